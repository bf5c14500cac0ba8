/*
 * Builds a full-screen page for choosing the transition that Launcher.instance.workspace uses, and
 * commits the choice when the page is left. buildView lays out a pager near the top and a
 * three-by-three grid of nine effect cells at the bottom. Each cell is made by createEffectCell,
 * and then the cell whose index is stored under the pager-animation preference is highlighted.
 * updateSelection recolours the nine icon and label pairs, so it can only run after all nine cells
 * exist. onBack and onHome hand the transition for animationIndex to the workspace and save that
 * index, but only while hasPendingChange is set; in both cases the page is then closed.
 */
package app.animation;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lwsipl.hitech.stunninglauncher.Launcher;
import com.lwsipl.hitech.stunninglauncher.R;

import java.lang.reflect.Field;

import androidx.viewpager.widget.ViewPager;

import actions.DeleteClickListener;
import base.BaseFragment;
import util.BackHandler;
import y6.LabelUtils;
import app.icons.LayoutUtils;
import app.listeners.EffectClickListener;
import app.preview.EffectPreviewView;
import mathutil.IntMath;
import app.widgets.SpacerView;

public final class AnimationPage extends BaseFragment implements BackHandler {
  /**
   * Created when the class loads, using the no-argument Handler constructor, so it is bound to the
   * Looper of the loading thread; that constructor throws if the thread has no Looper.
   */
  public static final Handler uiHandler = new Handler();

  public static int animationCount = 0;
  /**
   * Static, so it always refers to the pager of the most recently built page; each buildView call
   * replaces it with a new PagerView.
   */
  public static PagerView currentPager;

  public EffectPagerAdapter pagerAdapter;
  /**
   * While true, onBack and onHome apply and save animationIndex before closing; both clear it
   * first.
   */
  public boolean hasPendingChange = false;
  /**
   * The effect index from 1 to 9 that onBack and onHome commit. It starts at 0, which matches no
   * case in updateSelection.
   */
  public int animationIndex = 0;

  /**
   * Each icon and label pair below is created by one branch of createEffectCell and recoloured by
   * updateSelection: zoom is index 1, gate 2, depth 3, pop 4, vertical flip 5, horizontal flip 6,
   * clock 7, cube 8 and none 9.
   */
  public ImageView zoomIcon;
  public TextView zoomLabel;

  public ImageView gateIcon;
  public TextView gateLabel;

  public ImageView depthIcon;
  public TextView depthLabel;

  public ImageView popIcon;
  public TextView popLabel;

  public ImageView verticalFlipIcon;
  public TextView verticalFlipLabel;

  public ImageView horizontalFlipIcon;
  public TextView horizontalFlipLabel;

  public ImageView clockIcon;
  public TextView clockLabel;

  public ImageView cubeIcon;
  public TextView cubeLabel;

  public ImageView noneIcon;
  public TextView noneLabel;

  public final View buildView() {
    initLayout();
    // updateSelection uses this for the cells that are not selected. It is parsed with a leading
    // "#", so it must stay a valid hex colour string or Color.parseColor throws
    // IllegalArgumentException.
    inactiveColor = "787878";
    // Two thirds of the screen width, for example 1080 gives 720; pagerWidth then adds a third of
    // baseSize to the result of IntMath.mulDivAdd on baseSize, 3, 2 and this width.
    int containerWidth = screenWidth * 2 / 3;
    int pagerWidth = baseSize / 3 + IntMath.mulDivAdd(baseSize, 3, 2, containerWidth);
    // The grid height is listPadding, and each of the three rows gets a third of it. For example,
    // screenHeight 2000 gives pagerHeight 1100, listPadding 800 and rows of 266.
    int pagerHeight = screenHeight * 55 / 100;
    int listPadding = screenHeight * 40 / 100;
    // The width of one grid cell and the step between cell x offsets, so each row holds three
    // cells; screenWidth 1080 gives cells 360 wide at x 0, 360 and 720.
    final int innerPadding = screenWidth / 3;

    // Registers this page as the launcher's back handler, which is the object that exposes onBack
    // and onHome.
    Launcher.instance.backHandler = this;

    RelativeLayout mainContainer = new RelativeLayout(launcher);
    // The outer box is 10% wider than the pager and as tall as it, centred horizontally in
    // rootView.
    RelativeLayout.LayoutParams mainLayoutParams = new RelativeLayout.LayoutParams(pagerWidth * 110 / 100, pagerHeight);
    mainContainer.setLayoutParams(mainLayoutParams);
    mainLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
    mainContainer.setBackgroundColor(Color.TRANSPARENT);
    rootView.addView(mainContainer);

    RelativeLayout container = new RelativeLayout(launcher);
    RelativeLayout.LayoutParams containerLayoutParams = new RelativeLayout.LayoutParams(pagerWidth * 110 / 100, pagerHeight);
    container.setLayoutParams(containerLayoutParams);
    container.setBackgroundColor(Color.TRANSPARENT);
    // Same size as mainContainer and centred in it, then pushed down by topOffset so the pager
    // inside moves with it.
    containerLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
    container.setY(topOffset);
    mainContainer.addView(container);

    currentPager = new PagerView(launcher);
    // Cleared before the reflection block so that a failed swap leaves it null rather than
    // pointing at an earlier scroller.
    currentPager.scroller = null;
    currentPager.touchDisabled = true;
    // Swap the pager's internal scroller through reflection so its scroll speed can be tuned
    try {
      Field scrollerField = ViewPager.class.getDeclaredField("q");
      scrollerField.setAccessible(true);
      Field interpolatorField = ViewPager.class.getDeclaredField("m0");
      interpolatorField.setAccessible(true);
      // get(null) reads the interpolator as a static field of ViewPager. The new scroller is kept
      // on currentPager as well as written into the ViewPager field.
      PageTouchListener mScroller = new PageTouchListener(currentPager.getContext(), (Interpolator) interpolatorField.get(null));
      mScroller.scrollDurationFactor = 1.0;
      currentPager.scroller = mScroller;
      // Written last, so if a field lookup or read throws, the ViewPager keeps its own scroller;
      // the empty catch then hides the failure and currentPager.scroller stays null.
      scrollerField.set(currentPager, mScroller);
    } catch (Exception e) {
    }


    RelativeLayout.LayoutParams pagerLayoutParams = new RelativeLayout.LayoutParams(pagerWidth, pagerHeight);
    currentPager.setLayoutParams(pagerLayoutParams);
    pagerLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
    // The pager is pagerWidth wide, so about 10% narrower than its container, and it is centred
    // and then lifted by a quarter of topOffset as a float.
    currentPager.setY(topOffset / 4.0F);
    // Gives this pager a fresh id that does not clash with any other generated view id.
    currentPager.setId(View.generateViewId());
    currentPager.setScrollDurationFactor(6.0);
    container.addView(currentPager);

    // A new adapter is created on every build and is kept in pagerAdapter as well as set on the
    // pager.
    pagerAdapter = new EffectPagerAdapter();
    currentPager.setAdapter(pagerAdapter);

    // 10% wider than the pager. For example, pagerWidth 500 gives 550.
    View separator = new SpacerView(launcher, pagerWidth * 110 / 100);
    RelativeLayout.LayoutParams separatorLayoutParams = new RelativeLayout.LayoutParams(pagerWidth * 110 / 100, pagerHeight);
    separator.setLayoutParams(separatorLayoutParams);
    separatorLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
    separator.setBackgroundColor(Color.TRANSPARENT);
    // Computed in float so nothing is truncated; topOffset 100 gives a y of 110.0.
    separator.setY(topOffset * 110 / 100.0F);
    mainContainer.addView(separator);

    RelativeLayout topBar = new RelativeLayout(launcher);
    // Full screen width and listPadding tall, aligned to the bottom of rootView, so the grid
    // always fills the lower 40% of the screen.
    RelativeLayout.LayoutParams topBarLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, listPadding);
    topBar.setLayoutParams(topBarLayoutParams);
    topBarLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
    topBar.setBackgroundColor(Color.parseColor("#" + panelColor));
    topBar.setBackgroundColor(Color.TRANSPARENT);
    topBar.setGravity(Gravity.CENTER);
    rootView.addView(topBar);

    RelativeLayout topBarRow1 = new RelativeLayout(launcher);
    // With no rule the first row sits at the top of topBar; the second is centred vertically and
    // the third is aligned to the bottom. With listPadding 800 each row is 266 tall, at y 0, 267
    // and 534.
    topBarRow1.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, listPadding / 3));
    topBar.addView(topBarRow1);

    RelativeLayout topBarRow2 = new RelativeLayout(launcher);
    RelativeLayout.LayoutParams topBarRow2LayoutParams = new RelativeLayout.LayoutParams(screenWidth, listPadding / 3);
    topBarRow2.setLayoutParams(topBarRow2LayoutParams);
    topBar.addView(topBarRow2);
    topBarRow2.setBackgroundColor(Color.TRANSPARENT);
    topBarRow2LayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);

    RelativeLayout topBarRow3 = new RelativeLayout(launcher);
    RelativeLayout.LayoutParams topBarRow3LayoutParams = new RelativeLayout.LayoutParams(screenWidth, listPadding / 3);
    topBarRow3.setLayoutParams(topBarRow3LayoutParams);
    topBar.addView(topBarRow3);
    topBarRow3.setBackgroundColor(Color.TRANSPARENT);
    topBarRow3LayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

    // Each call passes the cell width, the row height, the x offset, baseSize as padding and the
    // effect index; indexes run 1 to 3 on the first row, 4 to 6 on the second and 7 to 9 on the
    // third.
    topBarRow1.addView(createEffectCell(launcher, innerPadding, listPadding / 3, 0, baseSize, 1));
    topBarRow1.addView(createEffectCell(launcher, innerPadding, listPadding / 3, innerPadding, baseSize, 2));
    topBarRow1.addView(createEffectCell(launcher, innerPadding, listPadding / 3, innerPadding * 2, baseSize, 3));

    topBarRow2.addView(createEffectCell(launcher, innerPadding, listPadding / 3, 0, baseSize, 4));
    topBarRow2.addView(createEffectCell(launcher, innerPadding, listPadding / 3, innerPadding, baseSize, 5));
    topBarRow2.addView(createEffectCell(launcher, innerPadding, listPadding / 3, innerPadding * 2, baseSize, 6));

    topBarRow3.addView(createEffectCell(launcher, innerPadding, listPadding / 3, 0, baseSize, 7));
    topBarRow3.addView(createEffectCell(launcher, innerPadding, listPadding / 3, innerPadding, baseSize, 8));
    topBarRow3.addView(createEffectCell(launcher, innerPadding, listPadding / 3, innerPadding * 2, baseSize, 9));

    // Must come after all nine createEffectCell calls, because it dereferences every icon and
    // label field. The default of 9 highlights the "none" cell when no preference has been saved.
    updateSelection(prefs.getInt(R.string.pref_key__pager_animation_number, 9));

    setTitle(launcher.getResources().getString(R.string.pager_animation));
    headerButton.setOnClickListener(new DeleteClickListener(this, 16));
    Launcher.instance.onPageOpened();
    return rootView;
  }

  /**
   * Paints all nine pairs with inactiveColor, then repaints only the pair for index in
   * activeColor. An index outside 1 to 9, such as the initial animationIndex of 0, leaves every
   * cell inactive. A null field throws NullPointerException, so this must not run before all nine
   * cells are built.
   */
  public final void updateSelection(int index) {
    zoomIcon.setColorFilter(Color.parseColor("#" + inactiveColor));
    zoomLabel.setTextColor(Color.parseColor("#" + inactiveColor));

    gateIcon.setColorFilter(Color.parseColor("#" + inactiveColor));
    gateLabel.setTextColor(Color.parseColor("#" + inactiveColor));

    depthIcon.setColorFilter(Color.parseColor("#" + inactiveColor));
    depthLabel.setTextColor(Color.parseColor("#" + inactiveColor));

    popIcon.setColorFilter(Color.parseColor("#" + inactiveColor));
    popLabel.setTextColor(Color.parseColor("#" + inactiveColor));

    verticalFlipIcon.setColorFilter(Color.parseColor("#" + inactiveColor));
    verticalFlipLabel.setTextColor(Color.parseColor("#" + inactiveColor));

    horizontalFlipIcon.setColorFilter(Color.parseColor("#" + inactiveColor));
    horizontalFlipLabel.setTextColor(Color.parseColor("#" + inactiveColor));

    clockIcon.setColorFilter(Color.parseColor("#" + inactiveColor));
    clockLabel.setTextColor(Color.parseColor("#" + inactiveColor));

    cubeIcon.setColorFilter(Color.parseColor("#" + inactiveColor));
    cubeLabel.setTextColor(Color.parseColor("#" + inactiveColor));

    noneIcon.setColorFilter(Color.parseColor("#" + inactiveColor));
    noneLabel.setTextColor(Color.parseColor("#" + inactiveColor));

    // A plain switch with no default, so any unmatched value simply leaves the reset colours in
    // place.
    switch (index) {
      case 1: {
        zoomIcon.setColorFilter(Color.parseColor("#" + activeColor));
        zoomLabel.setTextColor(Color.parseColor("#" + activeColor));
        break;
      }
      case 2: {
        gateIcon.setColorFilter(Color.parseColor("#" + activeColor));
        gateLabel.setTextColor(Color.parseColor("#" + activeColor));
        break;
      }
      case 3: {
        depthIcon.setColorFilter(Color.parseColor("#" + activeColor));
        depthLabel.setTextColor(Color.parseColor("#" + activeColor));
        break;
      }
      case 4: {
        popIcon.setColorFilter(Color.parseColor("#" + activeColor));
        popLabel.setTextColor(Color.parseColor("#" + activeColor));
        break;
      }
      case 5: {
        verticalFlipIcon.setColorFilter(Color.parseColor("#" + activeColor));
        verticalFlipLabel.setTextColor(Color.parseColor("#" + activeColor));
        break;
      }
      case 6: {
        horizontalFlipIcon.setColorFilter(Color.parseColor("#" + activeColor));
        horizontalFlipLabel.setTextColor(Color.parseColor("#" + activeColor));
        break;
      }
      case 7: {
        clockIcon.setColorFilter(Color.parseColor("#" + activeColor));
        clockLabel.setTextColor(Color.parseColor("#" + activeColor));
        break;
      }
      case 8: {
        cubeIcon.setColorFilter(Color.parseColor("#" + activeColor));
        cubeLabel.setTextColor(Color.parseColor("#" + activeColor));
        break;
      }
      case 9: {
        noneIcon.setColorFilter(Color.parseColor("#" + activeColor));
        noneLabel.setTextColor(Color.parseColor("#" + activeColor));
        break;
      }
    }
  }

  /**
   * Builds one grid cell: a black box of width by height at x, holding a wrapper with a square
   * preview and, for an index from 1 to 9, an icon and a label that are stored in that index's
   * fields. For example, height 266 makes height/3 + height/10 equal 88 + 26 = 114, so the wrapper
   * is 152 tall; the label is 114 tall and placed at y 114.
   */
  public final RelativeLayout createEffectCell(Launcher mainLauncher, int width, int height, int x, int padding, final int animIdx) {
    RelativeLayout item = new RelativeLayout(mainLauncher);
    item.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
    item.setBackgroundColor(Color.BLACK);
    item.setX(x);
    item.setY(0);

    RelativeLayout wrapper = new RelativeLayout(mainLauncher);
    // The wrapper takes what is left of the cell after height/3 + height/10; the integer divisions
    // truncate separately, so 266 gives 152, not an exact fraction.
    wrapper.setLayoutParams(new RelativeLayout.LayoutParams(width, height - (height / 3 + height / 10)));
    wrapper.setBackgroundColor(Color.TRANSPARENT);
    item.addView(wrapper);

    // The preview is a square whose side is the wrapper height minus half of padding; a 152
    // wrapper with baseSize 40 gives 132. For a small cell or a large padding, the side can reach
    // zero or below.
    View animCard = new EffectPreviewView(mainLauncher, height - (height / 3 + height / 10) - (padding / 2), height - (height / 3 + height / 10) - (padding / 2), previewStyle, prefs);
    RelativeLayout.LayoutParams animCardParams = new RelativeLayout.LayoutParams(height - (height / 3 + height / 10) - (padding / 2), height - (height / 3 + height / 10) - (padding / 2));
    animCard.setLayoutParams(animCardParams);
    animCard.setBackgroundColor(Color.TRANSPARENT);
    animCardParams.addRule(RelativeLayout.CENTER_IN_PARENT);
    wrapper.addView(animCard);

    // Only the branch for animIdx creates and assigns views. Any other value gives a cell with
    // just the preview, which still gets its click listener.
    if (animIdx == 1) {
      zoomIcon = new ImageView(mainLauncher);
      // The icon is a third of the cell width and half its height, centred in the wrapper on top
      // of the preview; a 360 by 266 cell gives 120 by 133.
      RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(width / 3, height / 2);
      iconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
      zoomIcon.setLayoutParams(iconParams);
      zoomIcon.setPadding(padding / 2, padding / 2, padding / 2, padding / 2);
      zoomIcon.setBackgroundColor(Color.TRANSPARENT);
      zoomIcon.setImageResource(R.drawable.ic_icon_pack);
      // Starts light grey, but updateSelection repaints every icon and label right after the grid
      // is built.
      zoomIcon.setColorFilter(Color.LTGRAY);
      wrapper.addView(zoomIcon);

      zoomLabel = new TextView(mainLauncher);
      RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams(width, height / 3 + height / 10);
      zoomLabel.setLayoutParams(labelParams);
      zoomLabel.setTextColor(Color.LTGRAY);
      // padding / 2 * 4 divides before multiplying, so baseSize 40 and 41 both give a top padding
      // of 80.
      zoomLabel.setPadding(padding / 2, padding / 2 * 4, padding / 2, padding / 2);
      zoomLabel.setGravity(Gravity.CENTER);
      zoomLabel.setY(height / 3 + height / 10);
      LabelUtils.styleText(zoomLabel, 12, textColor, "FFFFFF", typeface, Typeface.NORMAL);
      item.addView(zoomLabel);

      // The label text comes from the string resource passed to LayoutUtils.setLabelText after
      // styling, so styleText does not set the final text.
      LayoutUtils.setLabelText(mainLauncher, R.string.zoom_effect, zoomLabel);
    } else if (animIdx == 2) {
      gateIcon = new ImageView(mainLauncher);
      RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(width / 3, height / 2);
      iconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
      gateIcon.setLayoutParams(iconParams);
      gateIcon.setPadding(padding / 2, padding / 2, padding / 2, padding / 2);
      gateIcon.setBackgroundColor(Color.TRANSPARENT);
      gateIcon.setImageResource(R.drawable.ic_icon_pack);
      gateIcon.setColorFilter(Color.LTGRAY);
      wrapper.addView(gateIcon);

      gateLabel = new TextView(mainLauncher);
      RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams(width, height / 3 + height / 10);
      gateLabel.setLayoutParams(labelParams);
      gateLabel.setTextColor(Color.LTGRAY);
      gateLabel.setPadding(padding / 2, padding / 2 * 4, padding / 2, padding / 2);
      gateLabel.setGravity(Gravity.CENTER);
      gateLabel.setY(height / 3 + height / 10);
      LabelUtils.styleText(gateLabel, 12, textColor, "FFFFFF", typeface, Typeface.NORMAL);
      item.addView(gateLabel);

      LayoutUtils.setLabelText(mainLauncher, R.string.gate_effect, gateLabel);

    } else if (animIdx == 3) {
      depthIcon = new ImageView(mainLauncher);
      RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(width / 3, height / 2);
      iconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
      depthIcon.setLayoutParams(iconParams);
      depthIcon.setPadding(padding / 2, padding / 2, padding / 2, padding / 2);
      depthIcon.setBackgroundColor(Color.TRANSPARENT);
      depthIcon.setImageResource(R.drawable.ic_icon_pack);
      depthIcon.setColorFilter(Color.LTGRAY);
      wrapper.addView(depthIcon);

      depthLabel = new TextView(mainLauncher);
      RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams(width, height / 3 + height / 10);
      depthLabel.setLayoutParams(labelParams);
      depthLabel.setTextColor(Color.LTGRAY);
      depthLabel.setPadding(padding / 2, padding / 2 * 4, padding / 2, padding / 2);
      depthLabel.setGravity(Gravity.CENTER);
      depthLabel.setY(height / 3 + height / 10);
      LabelUtils.styleText(depthLabel, 12, textColor, "FFFFFF", typeface, Typeface.NORMAL);
      item.addView(depthLabel);

      LayoutUtils.setLabelText(mainLauncher, R.string.depth_effect, depthLabel);

    } else if (animIdx == 4) {
      popIcon = new ImageView(mainLauncher);
      RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(width / 3, height / 2);
      iconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
      popIcon.setLayoutParams(iconParams);
      popIcon.setPadding(padding / 2, padding / 2, padding / 2, padding / 2);
      popIcon.setBackgroundColor(Color.TRANSPARENT);
      popIcon.setImageResource(R.drawable.ic_icon_pack);
      popIcon.setColorFilter(Color.LTGRAY);
      wrapper.addView(popIcon);

      popLabel = new TextView(mainLauncher);
      RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams(width, height / 3 + height / 10);
      popLabel.setLayoutParams(labelParams);
      popLabel.setTextColor(Color.LTGRAY);
      popLabel.setPadding(padding / 2, padding / 2 * 4, padding / 2, padding / 2);
      popLabel.setGravity(Gravity.CENTER);
      popLabel.setY(height / 3 + height / 10);
      LabelUtils.styleText(popLabel, 12, textColor, "FFFFFF", typeface, Typeface.NORMAL);
      item.addView(popLabel);

      LayoutUtils.setLabelText(mainLauncher, R.string.pop_effect, popLabel);

    } else if (animIdx == 5) {
      verticalFlipIcon = new ImageView(mainLauncher);
      RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(width / 3, height / 2);
      iconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
      verticalFlipIcon.setLayoutParams(iconParams);
      verticalFlipIcon.setPadding(padding / 2, padding / 2, padding / 2, padding / 2);
      verticalFlipIcon.setBackgroundColor(Color.TRANSPARENT);
      verticalFlipIcon.setImageResource(R.drawable.ic_icon_pack);
      verticalFlipIcon.setColorFilter(Color.LTGRAY);
      wrapper.addView(verticalFlipIcon);

      verticalFlipLabel = new TextView(mainLauncher);
      RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams(width, height / 3 + height / 10);
      verticalFlipLabel.setLayoutParams(labelParams);
      verticalFlipLabel.setY(height / 3 + height / 10);
      verticalFlipLabel.setTextColor(Color.LTGRAY);
      verticalFlipLabel.setPadding(padding / 2, padding / 2 * 4, padding / 2, padding / 2);
      verticalFlipLabel.setGravity(Gravity.CENTER);
      LabelUtils.styleText(verticalFlipLabel, 12, textColor, "FFFFFF", typeface, Typeface.NORMAL);
      item.addView(verticalFlipLabel);

      LayoutUtils.setLabelText(mainLauncher, R.string.vertical_flip_effect, verticalFlipLabel);

    } else if (animIdx == 6) {
      horizontalFlipIcon = new ImageView(mainLauncher);
      RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(width / 3, height / 2);
      iconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
      horizontalFlipIcon.setLayoutParams(iconParams);
      horizontalFlipIcon.setPadding(padding / 2, padding / 2, padding / 2, padding / 2);
      horizontalFlipIcon.setBackgroundColor(Color.TRANSPARENT);
      horizontalFlipIcon.setImageResource(R.drawable.ic_icon_pack);
      horizontalFlipIcon.setColorFilter(Color.LTGRAY);
      wrapper.addView(horizontalFlipIcon);

      horizontalFlipLabel = new TextView(mainLauncher);
      RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams(width, height / 3 + height / 10);
      horizontalFlipLabel.setLayoutParams(labelParams);
      horizontalFlipLabel.setY(height / 3 + height / 10);
      horizontalFlipLabel.setTextColor(Color.LTGRAY);
      horizontalFlipLabel.setPadding(padding / 2, padding / 2 * 4, padding / 2, padding / 2);
      horizontalFlipLabel.setGravity(Gravity.CENTER);
      LabelUtils.styleText(horizontalFlipLabel, 12, textColor, "FFFFFF", typeface, Typeface.NORMAL);
      item.addView(horizontalFlipLabel);

      LayoutUtils.setLabelText(mainLauncher, R.string.horizontal_flip_effect, horizontalFlipLabel);
    } else if (animIdx == 7) {
      clockIcon = new ImageView(mainLauncher);
      RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(width / 3, height / 2);
      iconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
      clockIcon.setLayoutParams(iconParams);
      clockIcon.setPadding(padding / 2, padding / 2, padding / 2, padding / 2);
      clockIcon.setBackgroundColor(Color.TRANSPARENT);
      clockIcon.setImageResource(R.drawable.ic_icon_pack);
      clockIcon.setColorFilter(Color.LTGRAY);
      wrapper.addView(clockIcon);

      clockLabel = new TextView(mainLauncher);
      RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams(width, height / 3 + height / 10);
      clockLabel.setLayoutParams(labelParams);
      clockLabel.setY(height / 3 + height / 10);
      clockLabel.setTextColor(Color.LTGRAY);
      clockLabel.setPadding(padding / 2, padding / 2 * 4, padding / 2, padding / 2);
      clockLabel.setGravity(Gravity.CENTER);
      LabelUtils.styleText(clockLabel, 12, textColor, "FFFFFF", typeface, Typeface.NORMAL);
      item.addView(clockLabel);

      LayoutUtils.setLabelText(mainLauncher, R.string.clock_effect, clockLabel);
    } else if (animIdx == 8) {
      cubeIcon = new ImageView(mainLauncher);
      RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(width / 3, height / 2);
      iconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
      cubeIcon.setLayoutParams(iconParams);
      cubeIcon.setPadding(padding / 2, padding / 2, padding / 2, padding / 2);
      cubeIcon.setBackgroundColor(Color.TRANSPARENT);
      cubeIcon.setImageResource(R.drawable.ic_icon_pack);
      cubeIcon.setColorFilter(Color.LTGRAY);
      wrapper.addView(cubeIcon);

      cubeLabel = new TextView(mainLauncher);
      RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams(width, height / 3 + height / 10);
      cubeLabel.setLayoutParams(labelParams);
      cubeLabel.setY(height / 3 + height / 10);
      cubeLabel.setTextColor(Color.LTGRAY);
      cubeLabel.setPadding(padding / 2, padding / 2 * 4, padding / 2, padding / 2);
      cubeLabel.setGravity(Gravity.CENTER);
      LabelUtils.styleText(cubeLabel, 12, textColor, "FFFFFF", typeface, Typeface.NORMAL);
      item.addView(cubeLabel);

      LayoutUtils.setLabelText(mainLauncher, R.string.cube_effect, cubeLabel);
    } else if (animIdx == 9) {
      noneIcon = new ImageView(mainLauncher);
      RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(width / 3, (height / 2));
      iconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
      noneIcon.setLayoutParams(iconParams);
      noneIcon.setPadding(padding / 2, padding / 2, padding / 2, padding / 2);
      noneIcon.setBackgroundColor(Color.TRANSPARENT);
      noneIcon.setImageResource(R.drawable.ic_icon_pack);
      noneIcon.setColorFilter(Color.LTGRAY);
      wrapper.addView(noneIcon);

      noneLabel = new TextView(mainLauncher);
      RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams(width, height / 3 + height / 10);
      noneLabel.setLayoutParams(labelParams);
      noneLabel.setY(height / 3 + height / 10);
      noneLabel.setTextColor(Color.LTGRAY);
      noneLabel.setPadding(padding / 2, padding / 2 * 4, padding / 2, padding / 2);
      noneLabel.setGravity(Gravity.CENTER);
      LabelUtils.styleText(noneLabel, 12, textColor, "FFFFFF", typeface, Typeface.NORMAL);
      item.addView(noneLabel);

      LayoutUtils.setLabelText(mainLauncher, R.string.none, noneLabel);
    }

    // Every cell gets the same listener type, told its own index, the constant 2 and this page.
    item.setOnClickListener(new EffectClickListener(animIdx, 2, this));
    return item;
  }

  /**
   * With a pending change, it resets the preview, applies and saves animationIndex, closes the
   * page with a refresh, and returns true. Otherwise it only resets the preview and returns false,
   * so the back event is not consumed here.
   */
  @Override
  public final boolean onBack() {
    if (hasPendingChange) {
      // Cleared before anything else, so a second back or home event after this one takes the
      // no-change path.
      hasPendingChange = false;

      LabelUtils.resetPreview();

      Launcher launcher = Launcher.instance;
      // The transition is applied to the workspace before the index is saved under the same
      // preference key that buildView reads, and before the page closes.
      launcher.workspace.applyTransition(LabelUtils.transitionFor(animationIndex));
      prefs.putInt(R.string.pref_key__pager_animation_number, animationIndex);

      launcher.closePageAndRefresh();
      return true;
    } else {
      LabelUtils.resetPreview();
      return false;
    }
  }

  /**
   * Always returns true. A pending change is committed exactly as in onBack. Without one, the page
   * is closed with closePage, and unlike onBack neither resetPreview nor the refreshing close is
   * called.
   */
  @Override
  public final boolean onHome() {
    if (hasPendingChange) {
      hasPendingChange = false;

      LabelUtils.resetPreview();

      Launcher launcher = Launcher.instance;
      // Uses the same LabelUtils.transitionFor mapping as onBack, so both exits apply the same
      // transition for the same index.
      launcher.workspace.applyTransition(LabelUtils.transitionFor(animationIndex));
      prefs.putInt(R.string.pref_key__pager_animation_number, animationIndex);

      launcher.closePageAndRefresh();
    } else {
      Launcher.instance.closePage();
    }
    return true;
  }

}

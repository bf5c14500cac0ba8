/*
 * Builds the music page as a transparent full-screen RelativeLayout. It holds a menu icon, two
 * animated spinners, a dot ring and an album arc, plus the shared music player layout whose
 * buttons, labels, equalizer and seek bar are resized and repositioned. Every size is an integer
 * fraction of Launcher.instance's screen width, height and unit, so the layout scales with the
 * screen. The player views outlive this fragment, so each pass detaches the player from any old
 * parent and empties its button containers before filling them again. Tapping the album area
 * starts counterSpin on albumArc.
 */
package app.clock;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.dial.ArcSpinnerView;
import app.dial.CircleIndicatorView;
import app.dial.DotRingView;
import app.dial.PathIconView;
import app.dial.PathLabelView;
import app.dial.RingSpinnerView;
import app.dial.ShapeView;
import app.dial.TriangleIconView;
import app.icons.LayoutUtils;

import com.lwsipl.hitech.stunninglauncher.Launcher;
import com.lwsipl.hitech.stunninglauncher.R;

import listeners.RotationListener;
import music.EqualizerView;
import music.MusicPlayerLayout;
import registry.ViewRegistry;

import java.util.ArrayList;

/**
 * Music page of the pager. Its view is rebuilt from screen-relative sizes each time onCreateView runs. It
 * pulls the single shared MusicPlayerLayout and that layout's child containers into its own tree.
 */
public class NowPlayingFragment extends Fragment {
	/**
	 * Kept in fields after onCreateView builds them; albumArc is the view the tap rotation turns.
	 */
	public DotRingView visualizer;
	public TriangleIconView albumArc;
	/**
	 * Both rotations are created in onCreateView and stay null until it has run.
	 */
	public RotateAnimation clockwiseSpin;
	public RotateAnimation counterSpin;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * Builds a fresh root on each call; only the shared player views carry over between calls. The
	 * worked sizes below assume width 1080, height 1920 and unit 20.
	 */
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup rootContainer) {
		// Launcher.instance must already exist, since its screen width, height and unit feed every
		// size below.
		int width = Launcher.instance.screenWidth, height = Launcher.instance.screenHeight, unit = Launcher.instance.unit;
		String colorCode = Launcher.instance.getThemeColor();
		Context context = getContext();
		// The returned typeface is discarded here; the labels fetch it again where they use it.
		Launcher.instance.getTypeface();

		RelativeLayout layout = new RelativeLayout(context);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
		layout.setBackgroundColor(Color.TRANSPARENT);
		layout.setLayoutParams(layoutParams);
		layout.setOnLongClickListener(new LaunchLongClickListener(0));

		// The menu icon is a tenth of the width by an eighth of the height (108 by 240 in the
		// example), lowered by one unit.
		PathIconView menu = new PathIconView(width / 10, height / 8, 0, context, colorCode);
		RelativeLayout.LayoutParams menuParams = new RelativeLayout.LayoutParams(width / 10, height / 8);
		menu.setLayoutParams(menuParams);
		menu.setY(unit);
		menu.setBackgroundColor(Color.TRANSPARENT);
		Launcher.instance.viewRegistry.register(menu);
		layout.addView(menu);

		// Both spinners read the same animation preference, which defaults to on.
		boolean ringAnimated = DockBuilder.prefs.getBoolean(R.string.pref_key__animation_status, true);
		// The ring spans width minus a sixth (900) by a third of the height plus a unit (660); the
		// last two arguments work out to 450 and 720.
		RingSpinnerView ringSpinnerView = new RingSpinnerView(context, colorCode, width - width / 6, height / 3 + unit, ringAnimated, width / 2 - width / 12, height / 3 + unit * 4);
		RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(width, height / 3 + unit);
		ringSpinnerView.setLayoutParams(layoutParams2);
		// Prefixing 00 gives a fully transparent ARGB colour in the theme hue; colorCode must be
		// six hex digits or parseColor throws IllegalArgumentException.
		ringSpinnerView.setBackgroundColor(Color.parseColor("#00" + colorCode));
		ringSpinnerView.setY(height / 6 + unit * 4);
		ViewRegistry registry = Launcher.instance.viewRegistry;
		// The list is created on first use, and both spinners are appended to it on every run of
		// onCreateView.
		if (registry.animatedViews == null) {
			registry.animatedViews = new ArrayList<>();
		}
		registry.animatedViews.add(ringSpinnerView);
		// Each custom view is registered with viewRegistry as well as being added to the layout.
		Launcher.instance.viewRegistry.register(ringSpinnerView);
		layout.addView(ringSpinnerView);

		boolean arcAnimated = DockBuilder.prefs.getBoolean(R.string.pref_key__animation_status, true);
		// Same width and Y as the ring but a plain third of the height; its last argument is 320 +
		// 80 + 320 = 720.
		ArcSpinnerView arcSpinnerView = new ArcSpinnerView(context, colorCode, width - width / 6, height / 3, arcAnimated, width / 2 - width / 12, height / 6 + unit * 4 + height / 6);
		RelativeLayout.LayoutParams arcParams = new RelativeLayout.LayoutParams(width, height / 3);
		arcSpinnerView.setLayoutParams(arcParams);
		arcSpinnerView.setBackgroundColor(Color.TRANSPARENT);
		arcSpinnerView.setY(height / 6 + unit * 4);
		registry = Launcher.instance.viewRegistry;
		if (registry.animatedViews == null) {
			registry.animatedViews = new ArrayList<>();
		}
		registry.animatedViews.add(arcSpinnerView);
		Launcher.instance.viewRegistry.register(arcSpinnerView);
		layout.addView(arcSpinnerView);

		// Fields are set directly: green and unattached by default, then, for a box that is not
		// zero-sized, theme colour, a dot size of width/2/60 (9) and a centre at half the box
		// (270, 320).
		visualizer = new DotRingView(context);
		visualizer.color = "00FF00";
		visualizer.attached = false;
		// Only when both box sides are zero are paint, bounds and centre left unset.
		if (width / 2 != 0 || height / 3 != 0) {
			visualizer.size = width / 2 / 60;
			visualizer.color = colorCode;
			visualizer.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			visualizer.bounds = new RectF();
			visualizer.centerX = width / 2 / 2;
			visualizer.centerY = height / 3 / 2;
		}
		RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams(width / 2, height / 3);
		visualizer.setLayoutParams(params4);
		visualizer.setBackgroundColor(Color.parseColor("#00" + colorCode));
		visualizer.setY(height / 6 + unit * 4);
		// X is 540 - 270 - 90 = 180, so the 540-wide box sits left of centre.
		visualizer.setX(width / 2 - width / 4 - width / 12);
		Launcher.instance.viewRegistry.register(visualizer);
		layout.addView(visualizer);

		albumArc = new TriangleIconView(context);
		albumArc.color = "00FF00";
		albumArc.attached = false;
		// Same pattern as the visualizer, but the box is height/5 tall (384), which gives centreY
		// 192.
		if (width / 2 != 0 || height / 5 != 0) {
			albumArc.size = width / 2 / 60;
			albumArc.color = colorCode;
			albumArc.centerX = width / 2 / 2;
			albumArc.centerY = height / 5 / 2;
			albumArc.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			albumArc.path = new Path();
		}
		RelativeLayout.LayoutParams params5 = new RelativeLayout.LayoutParams(width / 2, height / 5);
		albumArc.setLayoutParams(params5);
		albumArc.setBackgroundColor(Color.parseColor("#00" + colorCode));
		// Y is 480 + 40 = 520 and X is width/6 (180).
		albumArc.setY(height / 4 + unit * 2);
		albumArc.setX(width / 6);
		Launcher.instance.viewRegistry.register(albumArc);
		// Both rotations pivot on (width/4 + width/6, 3 units + height/4 + height/10), here (450,
		// 732), and each runs once for two seconds at constant speed.
		counterSpin = new RotateAnimation(360.0f, 0.0f, (width / 2 / 2) + width / 6, unit * 3 + height / 4 + height / 10);
		counterSpin.setDuration(2000);
		counterSpin.setRepeatCount(0);
		counterSpin.setInterpolator(new LinearInterpolator());
		clockwiseSpin = new RotateAnimation(0.0f, 360.0f, (width / 2 / 2) + width / 6, unit * 3 + height / 4 + height / 10);
		clockwiseSpin.setDuration(2000);
		clockwiseSpin.setRepeatCount(0);
		clockwiseSpin.setInterpolator(new LinearInterpolator());
		// Only counterSpin gets a listener; the listener receives this fragment, whose public
		// fields expose clockwiseSpin.
		counterSpin.setAnimationListener(new RotationListener(this, 1));
		layout.addView(albumArc);

		// musicPlayer is one static instance shared across page rebuilds.
		MusicPlayerLayout musicPlayerLayout = DockBuilder.sharedPageViews.musicPlayer;
		// The player takes the full screen width and the parent's height, centred.
		RelativeLayout.LayoutParams params7 = new RelativeLayout.LayoutParams(Launcher.instance.screenWidth, RelativeLayout.LayoutParams.MATCH_PARENT);
		params7.addRule(RelativeLayout.CENTER_IN_PARENT);
		musicPlayerLayout.setLayoutParams(params7);
		musicPlayerLayout.setBackgroundColor(Color.TRANSPARENT);
		// A View may have only one parent and addView throws IllegalStateException otherwise, so
		// the player is first removed from whatever tree held it.
		if (musicPlayerLayout.getParent() != null) {
			((ViewGroup) musicPlayerLayout.getParent()).removeView(musicPlayerLayout);
		}

		layout.addView(musicPlayerLayout);

		// The base and song-list back views stay inside the player; only their params change, so
		// they fill it and centre within it.
		View musicBaseView = DockBuilder.sharedPageViews.musicPlayer.getMusicBaseView();
		RelativeLayout.LayoutParams params8 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		params8.addRule(RelativeLayout.CENTER_IN_PARENT);
		musicBaseView.setLayoutParams(params8);
		musicBaseView.setBackgroundColor(Color.TRANSPARENT);

		View baseBackView = DockBuilder.sharedPageViews.musicPlayer.getMusicSongListBackView();
		RelativeLayout.LayoutParams params9 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		params9.addRule(RelativeLayout.CENTER_IN_PARENT);
		baseBackView.setLayoutParams(params9);

		// A quarter of the width (270) sizes the album button and sets the left edge of the
		// previous and repeat buttons.
		int width2 = width / 4;

		// Each container is emptied before new children go in, so a rebuild leaves one set of
		// children instead of a growing stack.
		DockBuilder.sharedPageViews.musicPlayer.getAlbumButtonView().removeAllViews();
		RelativeLayout albumRelative = DockBuilder.sharedPageViews.musicPlayer.getAlbumButtonView();
		LayoutUtils.setSize(width2, width2, albumRelative);
		// The album box is centred on the pivot's X (450 - 135 = 315) and one unit above its Y (40
		// + 480 + 192 - 135 = 577).
		albumRelative.setY(unit * 2 + Launcher.instance.screenHeight / 4 + Launcher.instance.screenHeight / 10 - width2 / 2);
		albumRelative.setX(width / 2 / 2 + width / 6 - width2 / 2);
		albumRelative.setBackgroundColor(Color.TRANSPARENT);
		// A tap turns the album arc one way with counterSpin; its RotationListener then turns it back.
		albumRelative.setOnClickListener(v -> albumArc.startAnimation(counterSpin));

		// circleButton fills the album box and holds the album image.
		CircleIndicatorView circleButton = new CircleIndicatorView(context, colorCode, width2, width2);
		RelativeLayout.LayoutParams params11 = new RelativeLayout.LayoutParams(width2, width2);
		circleButton.setLayoutParams(params11);
		circleButton.setBackgroundColor(Color.TRANSPARENT);
		albumRelative.addView(circleButton);
		Launcher.instance.viewRegistry.register(circleButton);

		ImageView albumImageView = new ImageView(context);
		RelativeLayout.LayoutParams albumImgParam = new RelativeLayout.LayoutParams(width2, width2);
		albumImgParam.addRule(RelativeLayout.CENTER_IN_PARENT);
		albumImageView.setLayoutParams(albumImgParam);
		albumImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		albumImageView.setAdjustViewBounds(true);
		albumImageView.setImageResource(R.drawable.music_node);
		circleButton.addView(albumImageView);

		// Both labels are two-thirds of the width (720) and start at width/12 (90).
		int labelWidth = width - width / 3;
		TextView songNameTextView = DockBuilder.sharedPageViews.musicPlayer.getSongNameView();
		RelativeLayout.LayoutParams songNameParam = new RelativeLayout.LayoutParams(labelWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
		songNameTextView.setLayoutParams(songNameParam);
		songNameTextView.setPadding(unit / 2, unit / 2, unit * 2, unit / 2);
		songNameTextView.setY(unit / 2 + unit);
		songNameTextView.setX(width / 12);
		// A marquee scrolls only when the TextView is single-line and selected, which the next
		// calls provide; the repeat limit lets it run 5000 times.
		songNameTextView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		songNameTextView.setMarqueeRepeatLimit(5000);
		songNameTextView.setSingleLine(true);
		songNameTextView.setSelected(true);
		songNameTextView.setGravity(Gravity.CENTER_VERTICAL);
		songNameTextView.setMaxLines(1);
		songNameTextView.setTextColor(Color.WHITE);
		songNameTextView.setTypeface(Launcher.instance.getTypeface());

		TextView singerNameTextView = DockBuilder.sharedPageViews.musicPlayer.getSingerNameView();
		RelativeLayout.LayoutParams singerNameParam = new RelativeLayout.LayoutParams(labelWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
		singerNameTextView.setLayoutParams(singerNameParam);
		singerNameTextView.setPadding(unit / 2, unit / 2, unit * 2, unit / 2);
		singerNameTextView.setY(height / 12);
		singerNameTextView.setX(width / 12);
		// The singer text is reset to the Unknown string on each rebuild, while the song name
		// keeps whatever text it had.
		singerNameTextView.setText(context.getResources().getString(R.string.Unknown));
		singerNameTextView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		singerNameTextView.setMarqueeRepeatLimit(5000);
		singerNameTextView.setSingleLine(true);
		singerNameTextView.setSelected(true);
		singerNameTextView.setGravity(Gravity.CENTER_VERTICAL);
		singerNameTextView.setMaxLines(1);
		singerNameTextView.setTextColor(Color.WHITE);
		singerNameTextView.setTypeface(Launcher.instance.getTypeface());

		// The play button is width/7 (154) square, placed at X 540 - 154 = 386 and Y 6 units below
		// mid-height (1080).
		DockBuilder.sharedPageViews.musicPlayer.getPlayButtonView().removeAllViews();
		RelativeLayout playButton = DockBuilder.sharedPageViews.musicPlayer.getPlayButtonView();
		RelativeLayout.LayoutParams playButtonParam = new RelativeLayout.LayoutParams(width / 7, width / 7);
		playButton.setLayoutParams(playButtonParam);
		playButton.setX(width / 2 - width / 7);
		playButton.setY(unit * 6 + Launcher.instance.screenHeight / 2);
		ShapeView callButton = new ShapeView(context, width / 7, width / 7, colorCode);
		RelativeLayout.LayoutParams callParam = new RelativeLayout.LayoutParams(width / 7, width / 7);
		callButton.setLayoutParams(callParam);
		callButton.setBackgroundColor(Color.TRANSPARENT);
		playButton.addView(callButton);
		Launcher.instance.viewRegistry.register(callButton);
		ImageView playImageView = new ImageView(context);
		RelativeLayout.LayoutParams playImageParam = new RelativeLayout.LayoutParams(width / 9, width / 9);
		playImageView.setLayoutParams(playImageParam);
		// The centring rule is added after setLayoutParams, but to the same params object the view
		// holds, so it still applies at layout.
		playImageParam.addRule(RelativeLayout.CENTER_IN_PARENT);
		playImageView.setPadding(unit, unit, unit, unit);
		playImageView.setImageResource(R.drawable.play);
		callButton.addView(playImageView);


		DockBuilder.sharedPageViews.musicPlayer.getNextButtonView().removeAllViews();
		RelativeLayout nextButton = DockBuilder.sharedPageViews.musicPlayer.getNextButtonView();
		RelativeLayout.LayoutParams nextButtonParam = new RelativeLayout.LayoutParams(width / 8, width / 8);
		nextButton.setLayoutParams(nextButtonParam);
		// Next sits 3 units right of centre (600) and 3 units below mid-height (1020).
		nextButton.setX(width / 2 + unit * 3);
		nextButton.setY(Launcher.instance.screenHeight / 2 + unit * 3);
		ShapeView callButton2 = new ShapeView(context, width / 8, width / 8, colorCode);
		RelativeLayout.LayoutParams callParam2 = new RelativeLayout.LayoutParams(width / 8, width / 8);
		callButton2.setLayoutParams(callParam2);
		callButton2.setBackgroundColor(Color.TRANSPARENT);
		nextButton.addView(callButton2);
		Launcher.instance.viewRegistry.register(callButton2);
		ImageView nextImageView = new ImageView(context);
		RelativeLayout.LayoutParams nextImageParam = new RelativeLayout.LayoutParams(width / 10, width / 10);
		nextImageView.setLayoutParams(nextImageParam);
		nextImageParam.addRule(RelativeLayout.CENTER_IN_PARENT);
		nextImageView.setPadding(unit, unit, unit, unit);
		nextImageView.setImageResource(R.drawable.next);
		callButton2.addView(nextImageView);

		DockBuilder.sharedPageViews.musicPlayer.getPreviousButtonView().removeAllViews();
		RelativeLayout previousButton = DockBuilder.sharedPageViews.musicPlayer.getPreviousButtonView();
		RelativeLayout.LayoutParams previousButtonParam = new RelativeLayout.LayoutParams(width / 8, width / 8);
		previousButton.setLayoutParams(previousButtonParam);
		// Mirrors next: X is width/4 minus 4 units (190) and Y matches next.
		previousButton.setX(width2 - unit * 4);
		previousButton.setY(Launcher.instance.screenHeight / 2 + unit * 3);
		ShapeView callButton3 = new ShapeView(context, width / 8, width / 8, colorCode);
		RelativeLayout.LayoutParams callParam3 = new RelativeLayout.LayoutParams(width / 8, width / 8);
		callButton3.setLayoutParams(callParam3);
		callButton3.setBackgroundColor(Color.TRANSPARENT);
		previousButton.addView(callButton3);
		Launcher.instance.viewRegistry.register(callButton3);
		ImageView previousImageView = new ImageView(context);
		RelativeLayout.LayoutParams previousImageParam = new RelativeLayout.LayoutParams(width / 10, width / 10);
		previousImageView.setLayoutParams(previousImageParam);
		previousImageParam.addRule(RelativeLayout.CENTER_IN_PARENT);
		previousImageView.setPadding(unit, unit, unit, unit);
		previousImageView.setImageResource(R.drawable.previous);
		callButton3.addView(previousImageView);

		DockBuilder.sharedPageViews.musicPlayer.getShuffleButtonView().removeAllViews();
		RelativeLayout shuffleButton = DockBuilder.sharedPageViews.musicPlayer.getShuffleButtonView();
		RelativeLayout.LayoutParams shuffleButtonParam = new RelativeLayout.LayoutParams(width / 10, width / 10);
		shuffleButton.setLayoutParams(shuffleButtonParam);
		shuffleButton.setX(width / 2 + unit * 3);
		// Shuffle and repeat share a top row at height/7 + 4 units (274 + 80 = 354), with shuffle
		// at next's X and repeat at previous's X.
		shuffleButton.setY(Launcher.instance.screenHeight / 7 + unit * 4);
		ShapeView callButton4 = new ShapeView(context, width / 10, width / 10, colorCode);
		RelativeLayout.LayoutParams callParam4 = new RelativeLayout.LayoutParams(width / 10, width / 10);
		callButton4.setLayoutParams(callParam4);
		callButton4.setBackgroundColor(Color.TRANSPARENT);
		shuffleButton.addView(callButton4);
		Launcher.instance.viewRegistry.register(callButton4);
		ImageView shuffleButtonImageView = new ImageView(context);
		RelativeLayout.LayoutParams shuffleButtonImageParam = new RelativeLayout.LayoutParams(width / 10, width / 10);
		shuffleButtonImageView.setLayoutParams(shuffleButtonImageParam);
		shuffleButtonImageParam.addRule(RelativeLayout.CENTER_IN_PARENT);
		shuffleButtonImageView.setPadding(unit, unit, unit, unit);
		shuffleButtonImageView.setImageResource(R.drawable.shuffel_image);
		// Unlike the play, next and previous icons, this image and the repeat image go straight
		// into their button, beside the ShapeView rather than inside it.
		shuffleButton.addView(shuffleButtonImageView);
		// The tint shows the stored shuffle state: theme colour when on, white when off.
		if (DockBuilder.prefs.isShuffleOn())
			shuffleButtonImageView.setColorFilter(Color.parseColor("#" + Launcher.instance.getThemeColor()));
		else
			shuffleButtonImageView.setColorFilter(Color.WHITE);


		DockBuilder.sharedPageViews.musicPlayer.getRepeatButtonView().removeAllViews();
		RelativeLayout repeatButton = DockBuilder.sharedPageViews.musicPlayer.getRepeatButtonView();
		LayoutUtils.setSize(width / 10, width / 10, repeatButton);
		repeatButton.setY(Launcher.instance.screenHeight / 7 + unit * 4);
		repeatButton.setX(width2 - unit * 4);
		ShapeView callButton5 = new ShapeView(context, width / 10, width / 10, colorCode);
		RelativeLayout.LayoutParams callParam5 = new RelativeLayout.LayoutParams(width / 10, width / 10);
		callButton5.setLayoutParams(callParam5);
		callButton5.setBackgroundColor(Color.TRANSPARENT);
		repeatButton.addView(callButton5);
		Launcher.instance.viewRegistry.register(callButton5);
		ImageView repeatButtonImageView = new ImageView(context);
		RelativeLayout.LayoutParams repeatButtonImageParam = new RelativeLayout.LayoutParams(width / 10, width / 10);
		repeatButtonImageView.setLayoutParams(repeatButtonImageParam);
		repeatButtonImageParam.addRule(RelativeLayout.CENTER_IN_PARENT);
		repeatButtonImageView.setPadding(unit, unit, unit, unit);
		repeatButtonImageView.setImageResource(R.drawable.repeate_image);
		repeatButton.addView(repeatButtonImageView);
		// Repeat defaults to off when the preference is missing, which gives a white icon.
		if (!DockBuilder.prefs.getBoolean(R.string.pref_key__is_repeat_on, false))
			repeatButtonImageView.setColorFilter(Color.WHITE);
		else {
			repeatButtonImageView.setColorFilter(Color.parseColor("#" + Launcher.instance.getThemeColor()));
		}

		DockBuilder.sharedPageViews.musicPlayer.getSongsListButtonView().removeAllViews();
		RelativeLayout listButton = DockBuilder.sharedPageViews.musicPlayer.getSongsListButtonView();
		// The list button is a quarter of the width (270) by width/10 (108), pinned to the bottom
		// and placed at X 540 - 216 = 324.
		RelativeLayout.LayoutParams listButtonParam = new RelativeLayout.LayoutParams(width / 2 / 2, width / 10);
		listButton.setLayoutParams(listButtonParam);
		listButtonParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		listButton.setX(width / 2 - width / 5);
		ShapeView callButton6 = new ShapeView(context, width / 2 / 2, width / 10, colorCode);
		RelativeLayout.LayoutParams callParam6 = new RelativeLayout.LayoutParams(width / 2 / 2, width / 10);
		callButton6.setLayoutParams(callParam6);
		callButton6.setBackgroundColor(Color.TRANSPARENT);
		listButton.addView(callButton6);
		Launcher.instance.viewRegistry.register(callButton6);

		Typeface iconUITypeface = Launcher.instance.getTypeface();
		// Unlike the other icons, PathLabelView receives the launcher typeface instead of a
		// colour.
		PathLabelView listImageView = new PathLabelView(width / 9, width / 9, 0, context, iconUITypeface);
		RelativeLayout.LayoutParams listImageParam = new RelativeLayout.LayoutParams(width / 9, width / 9);
		listImageView.setLayoutParams(listImageParam);
		listImageParam.addRule(RelativeLayout.CENTER_IN_PARENT);
		listImageView.setBackgroundColor(Color.TRANSPARENT);
		Launcher.instance.viewRegistry.register(listImageView);
		callButton6.addView(listImageView);

		DockBuilder.sharedPageViews.musicPlayer.getEqualizerView().removeAllViews();
		EqualizerView equalizerView = DockBuilder.sharedPageViews.musicPlayer.getEqualizerView();
		// The equalizer is half the width less half a unit (530) by height/7 (274), placed at X
		// 216 - 20 = 196 and Y 960 + 320 = 1280.
		RelativeLayout.LayoutParams equalizerParam = new RelativeLayout.LayoutParams(width / 2 - unit / 2, height / 7);
		equalizerView.setLayoutParams(equalizerParam);
		equalizerView.setBackgroundColor(Color.TRANSPARENT);
		equalizerView.setX(width / 5 - unit);
		equalizerView.setY(height / 2 + height / 6);
		Launcher.instance.viewRegistry.register(equalizerView);

		// The seek bar is half the screen wide (540) and 3.5 units tall (70), bottom-aligned, with
		// Y -120 - 30 = -150 and X width/6 (180).
		RelativeLayout.LayoutParams seekLayoutParams = new RelativeLayout.LayoutParams(Launcher.instance.screenWidth - Launcher.instance.screenWidth / 2, unit * 3 + unit / 2);
		DockBuilder.sharedPageViews.musicPlayer.getSeekBarView().setLayoutParams(seekLayoutParams);
		seekLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		DockBuilder.sharedPageViews.musicPlayer.getSeekBarView().setY(-width / 9 - unit * 3 / 2);
		DockBuilder.sharedPageViews.musicPlayer.getSeekBarView().setX(width / 6);

		TextView songStartTimeTextView = DockBuilder.sharedPageViews.musicPlayer.getSongStartTimeView();
		// The start and end labels are width/8 by 3 units, pinned to the bottom-left and
		// bottom-right corners, given the seek bar's Y and reset to 00:00 on every rebuild.
		RelativeLayout.LayoutParams songStartTimeParam = new RelativeLayout.LayoutParams(width / 8, unit * 3);
		songStartTimeTextView.setLayoutParams(songStartTimeParam);
		songStartTimeParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		songStartTimeParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		songStartTimeTextView.setGravity(Gravity.CENTER);
		songStartTimeTextView.setText("00:00");
		songStartTimeTextView.setTextColor(Color.WHITE);
		songStartTimeTextView.setMaxLines(1);
		songStartTimeTextView.setEllipsize(TextUtils.TruncateAt.END);
		songStartTimeTextView.setTypeface(Launcher.instance.getTypeface());
		songStartTimeTextView.setY(-width / 9 - (unit * 3) / 2);

		TextView songEndTimeTextView = DockBuilder.sharedPageViews.musicPlayer.getSongEndTimeView();
		RelativeLayout.LayoutParams songEndTimeParam = new RelativeLayout.LayoutParams(width / 8, unit * 3);
		songEndTimeTextView.setLayoutParams(songEndTimeParam);
		songEndTimeParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		songEndTimeParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		songEndTimeTextView.setGravity(Gravity.CENTER);
		songEndTimeTextView.setText("00:00");
		songEndTimeTextView.setTextColor(Color.WHITE);
		songEndTimeTextView.setMaxLines(1);
		songEndTimeTextView.setEllipsize(TextUtils.TruncateAt.END);
		songEndTimeTextView.setTypeface(Launcher.instance.getTypeface());
		songEndTimeTextView.setX(0);
		songEndTimeTextView.setY(-width / 9 - (unit * 3) / 2);

		return layout;
	}

}

/*
 * Builds the launcher's notes screen as a fragment, sized to five sixths of the screen width and
 * the full screen height. onCreateView takes long-lived views from
 * DockBuilder.sharedPageViews.notesView, detaches or empties them, and sets their sizes and
 * positions again. It then refills them with newly created labels, icons, backgrounds and edit
 * texts, so the same shared views can be rebuilt each time the fragment creates its view. Most
 * sizes come from the width field and from one tenth of the screen height, which is the height of
 * the header, title and button rows. When the custom keyboard setting is on, a keyboard is created
 * first and both text fields are registered with it, and at the end the shared notes list in
 * AppState decides which entry view is made visible.
 */
package app.clock;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentHostCallback;
import androidx.fragment.app.FragmentActivity;

import com.lwsipl.hitech.stunninglauncher.Launcher;
import com.lwsipl.hitech.stunninglauncher.R;
import com.lwsipl.hitech.stunninglauncher.customkeyboard.CustomKeyboard;

import app.icons.LayoutUtils;
import app.dial.CircleIndicatorView;
import t6.NoteBackgroundLayout;
import t6.TitleView;
import y6.AppState;
import y6.LabelUtils;
import m5.MathUtils;

/**
 * The fields are assigned only in onCreateView, so they hold nothing before the view has been
 * created.
 */
public class NoteEditFragment extends Fragment {

    /**
     * Five sixths of the screen width, set in onCreateView. For a 1080-pixel-wide screen it is
     * 1080 - 1080 / 6 = 900, and most horizontal sizes below are taken from it.
     */
    public int width;

    /**
     * Taken from getContext() when the view is created; every view built here is constructed with
     * it.
     */
    public Context context;

    /**
     * Created only when the custom keyboard setting is on and null otherwise, which is why each
     * registerEditText call is guarded by the same check.
     */
    public CustomKeyboard keyboard;

    /**
     * The activity of the fragment host, passed to the keyboard constructor; it may be null as
     * noted below.
     */
    public FragmentActivity activity;

    /**
     * Only delegates to the base class; everything this fragment sets up happens in onCreateView.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    /**
     * Returns a transparent root that holds the shared full-screen notes view. The other shared
     * note views are resized and refilled in place but are not added to the root by this method.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        Launcher mainActivity = Launcher.instance;
        this.width = mainActivity.screenWidth - mainActivity.screenWidth / 6;

        // The full screen height sizes the root, the notes container and the dialog, and one tenth
        // of it gives the row height used further down.
        int height = Launcher.instance.screenHeight;
        mainActivity.getThemeColor();

        // host activity, null when the fragment is detached
        FragmentHostCallback host = mHost;
        this.activity = host == null ? null : (FragmentActivity) host.getActivity();

        this.context = getContext();
        // The two registerEditText calls below depend on this same check, so the keyboard exists
        // whenever it is used.
        if (LabelUtils.isCustomKeyboardEnabled()) {
            this.keyboard = new CustomKeyboard(this.activity, this.context, R.xml.qwerty_layout);
        }
        RelativeLayout frameLayoutMain = new RelativeLayout(this.context);
        RelativeLayout.LayoutParams frameLayoutParamsMain = new RelativeLayout.LayoutParams(width, height);
        frameLayoutMain.setLayoutParams(frameLayoutParamsMain);
        frameLayoutMain.setBackgroundColor(Color.TRANSPARENT);
        frameLayoutMain.setOnLongClickListener(new LaunchLongClickListener(1));

        // full-screen notes container
        View addNotesView = DockBuilder.sharedPageViews.notesView.getNotesFullScreenBV();
        RelativeLayout.LayoutParams addNotesViewParams = new RelativeLayout.LayoutParams(width, height);
        addNotesView.setLayoutParams(addNotesViewParams);

        // A view can have only one parent, so the shared view is detached from any parent a
        // previous build gave it before it is added to this root; without this, addView would
        // throw.
        if (DockBuilder.sharedPageViews.notesView.getNotesFullScreenBV().getParent() != null) {
            ((ViewGroup) DockBuilder.sharedPageViews.notesView.getNotesFullScreenBV().getParent()).removeView(DockBuilder.sharedPageViews.notesView.getNotesFullScreenBV());
        }
        frameLayoutMain.addView(addNotesView);

        // add note start button
        RelativeLayout noteStartFrameLayout = DockBuilder.sharedPageViews.notesView.getAddNoteStartButtonBV();
        // The start button is a square of 40 percent of width, centred in its parent, for example
        // 900 * 40 / 100 = 360 pixels.
        int noteStartWidth = width * 40 / 100;
        RelativeLayout.LayoutParams noteStartFrameLayoutParams = new RelativeLayout.LayoutParams(noteStartWidth, noteStartWidth);
        noteStartFrameLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        noteStartFrameLayout.setLayoutParams(noteStartFrameLayoutParams);
        // Emptied first, so a rebuild does not stack a second label and icon inside the button.
        noteStartFrameLayout.removeAllViews();

        LinearLayout linearLayout = new LinearLayout(this.context);
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        linearLayout.setLayoutParams(linearLayoutParams);
        // The vertical layout's CENTER gravity stacks the label above the round icon in the middle
        // of the square.
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.setPadding(Launcher.instance.spacing, Launcher.instance.spacing,  Launcher.instance.spacing,  Launcher.instance.spacing);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        noteStartFrameLayout.addView(linearLayout);

        // label
        TextView addText = new TextView(this.context);
        RelativeLayout.LayoutParams addTextParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        addTextParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        addText.setGravity(Gravity.CENTER);
        addText.setLayoutParams(addTextParams);
        addText.setPadding(5, Launcher.instance.spacing, 5, 5);
        addText.setText(this.context.getResources().getString(R.string.addnote));
        LabelUtils.styleText(addText, 20, Launcher.instance.getTextColor(), Launcher.instance.textShadow, Launcher.instance.getTypeface(), Typeface.BOLD);
        linearLayout.addView(addText);

        // center circle indicator
        CircleIndicatorView addOval = new CircleIndicatorView(this.context, Launcher.instance.getThemeColor(), width * 10 / 100, width * 10 / 100);
        // The indicator and its plus image are each 10 percent of width, 90 pixels for a width of
        // 900, and the image is placed inside the indicator.
        int addOvalWidth = width * 10 / 100;
        RelativeLayout.LayoutParams addOvalParams = new RelativeLayout.LayoutParams(addOvalWidth, addOvalWidth);
        addOval.setLayoutParams(addOvalParams);
        addOvalParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        addOval.setBackgroundColor(Color.TRANSPARENT);
        Launcher.viewRegistry.register(addOval);
        linearLayout.addView(addOval);

        // center image view
        ImageView addImage = new ImageView(this.context);
        int addImageWidth = width * 10 / 100;
        RelativeLayout.LayoutParams addImageParams = new RelativeLayout.LayoutParams(addImageWidth, addImageWidth);
        addImageParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        addImage.setLayoutParams(addImageParams);
        addImage.setImageResource(R.drawable.add);
        addImage.setPadding(Launcher.instance.spacing, Launcher.instance.spacing, Launcher.instance.spacing, Launcher.instance.spacing);
        addOval.addView(addImage);

        // The dialog's row height is one tenth of the screen height, for example 1920 / 10 = 192.
        // The header, the title field and the save button are each this tall, and the description
        // starts two rows down.
        int addNoteEditLayoutHeight = height / 10;
        // background
        RelativeLayout addNotesDialogBV = DockBuilder.sharedPageViews.notesView.getAddNotesDialogBV();
        // The dialog is one spacing unit narrower than width, is aligned to its parent's right
        // edge and gets a black base under the themed background added next.
        int addNoteEditWidth = width - Launcher.instance.spacing;
        RelativeLayout.LayoutParams frame1Params = new RelativeLayout.LayoutParams(addNoteEditWidth, height);
        addNotesDialogBV.setLayoutParams(frame1Params);
        frame1Params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        addNotesDialogBV.setBackgroundColor(Color.BLACK);
        // The dialog's own save, title and description containers come first; the background and
        // header that an earlier call added after them are removed.
        addNotesDialogBV.removeViews(3, addNotesDialogBV.getChildCount() - 3);

        // background
        NoteBackgroundLayout noteEditBackground = new NoteBackgroundLayout(this.context, Launcher.instance.getThemeColor());
        // The themed background matches the dialog's size so it covers the whole dialog.
        noteEditBackground.setLayoutParams(new RelativeLayout.LayoutParams(width - Launcher.instance.spacing, height));
        noteEditBackground.setBackgroundColor(Color.TRANSPARENT);
        Launcher.viewRegistry.register(noteEditBackground);
        addNotesDialogBV.addView(noteEditBackground);

        //foreground
        TitleView noteHeader = new TitleView(width - addNoteEditLayoutHeight,addNoteEditLayoutHeight,0 ,this.context, Launcher.instance.getTypeface());
        noteHeader.setLayoutParams(new RelativeLayout.LayoutParams(width - addNoteEditLayoutHeight,addNoteEditLayoutHeight));
        noteHeader.setBackgroundColor(Color.TRANSPARENT);
        Launcher.viewRegistry.register(noteHeader);
        addNotesDialogBV.addView(noteHeader);

        // tick mark for save button
        RelativeLayout editSaveButtonFrameLayout = DockBuilder.sharedPageViews.notesView.getSaveNoteButtonBV();
        // The save button is a square one row high, pinned to the right edge of the dialog.
        RelativeLayout.LayoutParams editSaveButtonFrameLayoutParams = new RelativeLayout.LayoutParams(addNoteEditLayoutHeight, addNoteEditLayoutHeight);
        editSaveButtonFrameLayout.setLayoutParams(editSaveButtonFrameLayoutParams);
        editSaveButtonFrameLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // Emptied first, so a rebuild shows one tick image.
        editSaveButtonFrameLayout.removeAllViews();

        // tick image
        ImageView saveImage = new ImageView(this.context);
        RelativeLayout.LayoutParams saveImageParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        saveImageParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        saveImage.setLayoutParams(saveImageParams);
        saveImage.setImageResource(R.drawable.right_check);
        saveImage.setPadding(Launcher.instance.spacing, Launcher.instance.spacing, Launcher.instance.spacing, Launcher.instance.spacing);
        editSaveButtonFrameLayout.addView(saveImage);

        // titleRL and titleEditTextFrameLayout are the same shared view fetched twice; it is
        // emptied and then sized to one row across the full width.
        RelativeLayout titleRL = DockBuilder.sharedPageViews.notesView.getTitleEditTextBV();
        titleRL.removeAllViews();
        RelativeLayout titleEditTextFrameLayout = DockBuilder.sharedPageViews.notesView.getTitleEditTextBV();
        RelativeLayout.LayoutParams titleEditTextFrameLayoutParams = new RelativeLayout.LayoutParams(width, addNoteEditLayoutHeight);
        titleEditTextFrameLayout.setLayoutParams(titleEditTextFrameLayoutParams);
        // Moved down one row so it sits below the header and the save button.
        titleEditTextFrameLayout.setY(addNoteEditLayoutHeight);

        //background
        NoteBackgroundLayout titleBackground = new NoteBackgroundLayout(this.context, Launcher.instance.getThemeColor());
        titleBackground.setLayoutParams(new RelativeLayout.LayoutParams(width, addNoteEditLayoutHeight));
        titleBackground.setBackgroundColor(Color.TRANSPARENT);
        Launcher.viewRegistry.register(titleBackground);
        titleEditTextFrameLayout.addView(titleBackground);

        EditText titleEditText = new EditText(this.context);
        titleEditText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        titleEditText.setHint(this.context.getResources().getString(R.string.title));
        titleEditText.setHintTextColor(Color.LTGRAY);
        // Shifted down by a quarter of spacing inside its background, with padding of two spacing
        // units on every side.
        titleEditText.setY(Launcher.instance.spacing / 4.0f);
        titleEditText.setTypeface(Launcher.instance.getTypeface());
        titleEditText.setBackgroundColor(Color.TRANSPARENT);
        titleEditText.setGravity(Gravity.CENTER_VERTICAL);
        titleEditText.setPadding(2 * Launcher.instance.spacing, 2 * Launcher.instance.spacing, 2 * Launcher.instance.spacing, 2 * Launcher.instance.spacing);
        titleEditText.setTextColor(Color.WHITE);
        titleBackground.addView(titleEditText);

        if (LabelUtils.isCustomKeyboardEnabled()) {
            this.keyboard.registerEditText(titleEditText);
        }

        // The same shared view is fetched twice here as well, emptied and then given the full
        // width.
        RelativeLayout descriptionRL = DockBuilder.sharedPageViews.notesView.getDescriptionEditTextBV();
        descriptionRL.removeAllViews();
        RelativeLayout descriptionEditTextFrameLayout = DockBuilder.sharedPageViews.notesView.getDescriptionEditTextBV();
        RelativeLayout.LayoutParams descriptionEditTextFrameLayoutParams = new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.MATCH_PARENT);
        descriptionEditTextFrameLayout.setLayoutParams(descriptionEditTextFrameLayoutParams);
        // Placed two rows down, below the header and title rows, and kept at least two rows tall.
        descriptionEditTextFrameLayout.setY(2 * addNoteEditLayoutHeight);
        descriptionEditTextFrameLayout.setMinimumHeight(2 * addNoteEditLayoutHeight);

        // The upper bound for the notes area is 71 percent of the screen height, for example 1920
        // * 71 / 100 = 1363 after integer division.
        int maxNotesHeight = Launcher.instance.screenHeight * 71 / 100;
        // Combines the screen width with that bound through MathUtils.scaledDifference and then
        // subtracts the bottom inset from LabelUtils. The result is both the height of the
        // description background and the largest height the edit text may grow to.
        int editTextHeight = (MathUtils.scaledDifference(Launcher.instance.screenWidth, 55, 100, maxNotesHeight)) - LabelUtils.getBottomInset();

        RelativeLayout descriptionBackgroundRL = new RelativeLayout(this.context);
        LayoutUtils.setSize(RelativeLayout.LayoutParams.MATCH_PARENT, editTextHeight, descriptionBackgroundRL);

        // Inserted at index 0; because the container was just emptied, it becomes the container's
        // only child.
        descriptionEditTextFrameLayout.addView(descriptionBackgroundRL, 0);
        descriptionBackgroundRL.setBackgroundColor(Color.TRANSPARENT);

        EditText descriptionEditText = new EditText(this.context);
        descriptionEditText.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        descriptionEditText.setHint(this.context.getResources().getString(R.string.description));
        descriptionEditText.setTypeface(Launcher.instance.getTypeface());
        descriptionEditText.setHintTextColor(Color.LTGRAY);
        descriptionEditText.setBackgroundColor(Color.TRANSPARENT);
        // Gravity.START has no vertical part, so TextView adds TOP and typed text starts at the
        // top left, unlike the vertically centred title.
        descriptionEditText.setGravity(Gravity.START);
        descriptionEditText.setPadding(2 * Launcher.instance.spacing, 2 * Launcher.instance.spacing, 2 * Launcher.instance.spacing, 2 * Launcher.instance.spacing);
        descriptionEditText.setTextColor(Color.WHITE);
        // The field stays between two rows tall and editTextHeight, so it grows with its text up
        // to the computed bound.
        descriptionEditText.setMinimumHeight((addNoteEditLayoutHeight) * 2);
        descriptionEditText.setMaxHeight(editTextHeight);
        descriptionBackgroundRL.addView(descriptionEditText);
        descriptionEditText.setBackgroundColor(Color.TRANSPARENT);

        if (LabelUtils.isCustomKeyboardEnabled()) {
            this.keyboard.registerEditText(descriptionEditText);
        }

        // This equals the row height, since height is also the screen height, and it sizes the
        // square heading button.
        int headerButtonLength = Launcher.instance.screenHeight / 10;
        // background
        View noDataHeaderBackgroundRL = DockBuilder.sharedPageViews.notesView.getShowNotesBV();
        // The width comes from MathUtils.scaledDifference of spacing and width, and the height is
        // the full screen height.
        RelativeLayout.LayoutParams noDataHeaderBackgroundRLParams = new RelativeLayout.LayoutParams( MathUtils.scaledDifference(Launcher.instance.spacing , 3, 2, width), Launcher.instance.screenHeight);
        noDataHeaderBackgroundRL.setLayoutParams(noDataHeaderBackgroundRLParams);

        // add note heading button
        RelativeLayout addNoteHeadingButtonFrameLayout = DockBuilder.sharedPageViews.notesView.getAddNoteHeadingButtonBV();
        RelativeLayout.LayoutParams addNoteHeadingButtonAFrameLayoutParams = new RelativeLayout.LayoutParams(headerButtonLength, headerButtonLength);
        addNoteHeadingButtonFrameLayout.setLayoutParams(addNoteHeadingButtonAFrameLayoutParams);
        addNoteHeadingButtonAFrameLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // Emptied first, so a rebuild shows one indicator and icon.
        addNoteHeadingButtonFrameLayout.removeAllViews();

        // center circle indicator
        CircleIndicatorView addOvalB = new CircleIndicatorView(this.context, Launcher.instance.getThemeColor(), headerButtonLength / 2, headerButtonLength / 2);
        int addOvalIndicatorWidth = headerButtonLength / 2;
        RelativeLayout.LayoutParams addOvalParamsB = new RelativeLayout.LayoutParams(addOvalIndicatorWidth, addOvalIndicatorWidth);
        addOvalB.setLayoutParams(addOvalParamsB);
        addOvalB.setX(-2*Launcher.instance.spacing);
        addOvalParamsB.addRule(RelativeLayout.CENTER_VERTICAL);
        addOvalParamsB.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        addOvalB.setBackgroundColor(Color.TRANSPARENT);
        Launcher.viewRegistry.register(addOvalB);
        addNoteHeadingButtonFrameLayout.addView(addOvalB);

        // center image view
        ImageView addImageB = new ImageView(this.context);
        RelativeLayout.LayoutParams addImageParamsB = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        addImageParamsB.addRule(RelativeLayout.CENTER_IN_PARENT);
        addImageB.setLayoutParams(addImageParamsB);
        addImageB.setImageResource(R.drawable.add);
        addImageB.setPadding(Launcher.instance.spacing, Launcher.instance.spacing, Launcher.instance.spacing, Launcher.instance.spacing);
        // The plus image fills the indicator and is inserted as its first child.
        addOvalB.addView(addImageB, 0);

        // Picks the entry view from the shared notes list: with no notes the start button is
        // shown, otherwise the notes list view. When the list is null neither is changed, and this
        // method never hides either one.
        if (AppState.notes != null) {
            if (AppState.notes.size() == 0) {
                DockBuilder.sharedPageViews.notesView.getAddNoteStartButtonBV().setVisibility(View.VISIBLE);
            } else {
                DockBuilder.sharedPageViews.notesView.getShowNotesBV().setVisibility(View.VISIBLE);
            }
        }

        // The notes container is the root's only direct child.
        return frameLayoutMain;
    }

}

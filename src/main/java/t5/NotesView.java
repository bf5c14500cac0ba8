/*
 * Builds the notes page's container tree once and keeps AppState.notes in step with the stored
 * preference. The constructor creates the containers, loads the stored notes and shows them. The
 * title and description fields are placed into their containers from outside this class, one
 * layout deep. openDialog hides the list and the start button and shows the dialog. saveNote
 * appends a note, rewrites the whole stored array and calls showNotes, which rebuilds every row
 * and chooses between the list and the start button. These three siblings are switched by
 * visibility, so only one shows at a time.
 */
package t5;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lwsipl.hitech.stunninglauncher.Launcher;

import org.json.JSONArray;
import org.json.JSONException;

import t6.NoteBackgroundLayout;
import y6.AppState;
import y6.FontStyle;

/**
 * The containers of the notes page, shared by every build of it, and the notes themselves: the
 * start button and the list header's "+" open the add-note dialog, its tick saves the note into
 * AppState.notes (each note a {title, description} pair) and the app's preferences, and shows the
 * list of every note.
 */
public final class NotesView {
    /** Preference the notes are kept under, as a JSON array of [title, description]. */
    public static final String NOTES_KEY = "NOTES";

    public final Context context;
    /**
     * Root of the page. Its children are added as start button, list, then dialog, so the dialog
     * is drawn above the other two.
     */
    public final RelativeLayout notesFullScreenBV;
    public final RelativeLayout addNoteStartButtonBV;
    public final RelativeLayout showNotesBV;
    public final RelativeLayout addNoteHeadingButtonBV;
    /**
     * One NoteBackgroundLayout row per note, rebuilt from scratch by showNotes.
     */
    public final LinearLayout notesListView;
    public final RelativeLayout addNotesDialogBV;
    public final RelativeLayout saveNoteButtonBV;
    /**
     * Empty here; field expects a ViewGroup at child 0 that holds the EditText as its own child 0.
     */
    public final RelativeLayout titleEditTextBV;
    public final RelativeLayout descriptionEditTextBV;

    public NotesView(Context context) {
        this.context = context;
        notesFullScreenBV = new RelativeLayout(context);

        addNoteStartButtonBV = new RelativeLayout(context);
        addNoteStartButtonBV.setVisibility(View.GONE);
        addNoteStartButtonBV.setOnClickListener(v -> openDialog());
        notesFullScreenBV.addView(addNoteStartButtonBV);

        // The list sits below the header row that holds the "+" button.
        showNotesBV = new RelativeLayout(context);
        showNotesBV.setVisibility(View.GONE);
        addNoteHeadingButtonBV = new RelativeLayout(context);
        // The generated id is the anchor that the scroll view's BELOW rule points at; without an
        // id the rule has nothing to place the list under.
        addNoteHeadingButtonBV.setId(View.generateViewId());
        addNoteHeadingButtonBV.setOnClickListener(v -> openDialog());
        showNotesBV.addView(addNoteHeadingButtonBV);
        ScrollView scroll = new ScrollView(context);
        RelativeLayout.LayoutParams scrollParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        scrollParams.addRule(RelativeLayout.BELOW, addNoteHeadingButtonBV.getId());
        scroll.setLayoutParams(scrollParams);
        notesListView = new LinearLayout(context);
        notesListView.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(notesListView);
        showNotesBV.addView(scroll);
        notesFullScreenBV.addView(showNotesBV);

        // Clickable, so taps on the open dialog do not reach the views beneath it.
        addNotesDialogBV = new RelativeLayout(context);
        addNotesDialogBV.setVisibility(View.GONE);
        addNotesDialogBV.setClickable(true);
        saveNoteButtonBV = new RelativeLayout(context);
        saveNoteButtonBV.setOnClickListener(v -> saveNote());
        addNotesDialogBV.addView(saveNoteButtonBV);
        titleEditTextBV = new RelativeLayout(context);
        addNotesDialogBV.addView(titleEditTextBV);
        descriptionEditTextBV = new RelativeLayout(context);
        addNotesDialogBV.addView(descriptionEditTextBV);
        notesFullScreenBV.addView(addNotesDialogBV);

        // Must run after every container exists, because showNotes sets the list's and the start
        // button's visibility.
        loadNotes();
        showNotes();
    }

    public final void loadNotes() {
        // Cleared first, so building the page again does not duplicate the notes already in
        // memory.
        AppState.notes.clear();
        try {
            // A missing key reads as "[]", giving no notes. A malformed value, or an entry with
            // fewer than two strings, raises JSONException, which is rethrown unchecked and so
            // fails the constructor.
            JSONArray stored = new JSONArray(FontStyle.instance.preferences.getString(NOTES_KEY, "[]"));
            for (int i = 0; i < stored.length(); i++) {
                JSONArray note = stored.getJSONArray(i);
                AppState.notes.add(new String[]{note.getString(0), note.getString(1)});
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The page puts each field one layout down in its container. */
    public static EditText field(RelativeLayout container) {
        // Fails if the container has no child yet or its first child is not a ViewGroup, so call
        // it only after the fields have been placed.
        return (EditText) ((ViewGroup) container.getChildAt(0)).getChildAt(0);
    }

    public final void openDialog() {
        // Guarded because the dialog can open before the fields are placed. The old text is
        // cleared so each new note starts empty.
        if (titleEditTextBV.getChildCount() > 0) {
            field(titleEditTextBV).setText("");
            field(descriptionEditTextBV).setText("");
        }
        addNoteStartButtonBV.setVisibility(View.GONE);
        showNotesBV.setVisibility(View.GONE);
        addNotesDialogBV.setVisibility(View.VISIBLE);
    }

    /** Saves the note unless both fields are empty, then closes the dialog. */
    public final void saveNote() {
        EditText title = field(titleEditTextBV);
        EditText description = field(descriptionEditTextBV);
        String titleText = title.getText().toString().trim();
        String descriptionText = description.getText().toString().trim();
        // A note with only a title or only a description is kept. Whitespace-only input trims to
        // empty, so the tick then just closes the dialog.
        if (titleText.length() > 0 || descriptionText.length() > 0) {
            AppState.notes.add(new String[]{titleText, descriptionText});
            // The whole list is written again rather than appended, so the stored array mirrors
            // AppState.notes in the same order. apply writes in the background.
            JSONArray stored = new JSONArray();
            // Every entry is cast to String[], so AppState.notes must hold only {title,
            // description} pairs.
            for (Object note : AppState.notes) {
                String[] pair = (String[]) note;
                stored.put(new JSONArray().put(pair[0]).put(pair[1]));
            }
            FontStyle.instance.preferences.edit().putString(NOTES_KEY, stored.toString()).apply();
        }
        // Losing focus closes whichever keyboard was typing.
        title.clearFocus();
        description.clearFocus();
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(title.getWindowToken(), 0);
        // Hidden before showNotes, which then shows the list or, while there are no notes, the
        // start button.
        addNotesDialogBV.setVisibility(View.GONE);
        showNotes();
    }

    /** Fills the list with every note and shows it, or the start button while there are none. */
    public final void showNotes() {
        // Cleared first, so repeated calls do not stack duplicate rows.
        notesListView.removeAllViews();
        int spacing = Launcher.instance.spacing;
        Typeface typeface = Launcher.instance.getTypeface();
        for (Object note : AppState.notes) {
            String[] pair = (String[]) note;
            // Each row outlines itself in the theme colour of the moment. Registering it lets
            // applyColor recolour that outline later.
            NoteBackgroundLayout row = new NoteBackgroundLayout(context, Launcher.instance.getThemeColor());
            LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Top and side margins only: rows are separated by one spacing, and the last row has
            // no margin below it.
            rowParams.setMargins(spacing, spacing, spacing, 0);
            row.setLayoutParams(rowParams);
            row.setBackgroundColor(Color.TRANSPARENT);
            Launcher.viewRegistry.register(row);
            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            // With spacing 8 the texts sit 16 in from the outline on every side.
            texts.setPadding(2 * spacing, 2 * spacing, 2 * spacing, 2 * spacing);
            texts.addView(text(pair[0], typeface, Typeface.BOLD));
            texts.addView(text(pair[1], typeface, Typeface.NORMAL));
            row.addView(texts);
            notesListView.addView(row);
        }
        // While there are no notes, the start button shows instead of an empty list under its
        // header.
        showNotesBV.setVisibility(AppState.notes.isEmpty() ? View.GONE : View.VISIBLE);
        addNoteStartButtonBV.setVisibility(AppState.notes.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * White text in the launcher typeface; the style is BOLD for titles and NORMAL for
     * descriptions.
     */
    public final TextView text(String value, Typeface typeface, int style) {
        TextView view = new TextView(context);
        view.setText(value);
        view.setTextColor(Color.WHITE);
        view.setTypeface(typeface, style);
        return view;
    }

    public final RelativeLayout getNotesFullScreenBV() {
        return notesFullScreenBV;
    }

    public final RelativeLayout getAddNoteStartButtonBV() {
        return addNoteStartButtonBV;
    }

    public final RelativeLayout getShowNotesBV() {
        return showNotesBV;
    }

    public final RelativeLayout getAddNoteHeadingButtonBV() {
        return addNoteHeadingButtonBV;
    }

    public final RelativeLayout getAddNotesDialogBV() {
        return addNotesDialogBV;
    }

    public final RelativeLayout getSaveNoteButtonBV() {
        return saveNoteButtonBV;
    }

    public final RelativeLayout getTitleEditTextBV() {
        return titleEditTextBV;
    }

    public final RelativeLayout getDescriptionEditTextBV() {
        return descriptionEditTextBV;
    }
}

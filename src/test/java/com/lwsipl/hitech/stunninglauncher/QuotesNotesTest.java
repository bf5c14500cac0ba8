/*
 * Drives the quotes page (widget pager item 3) and the notes page (item 4) of a set-up Launcher
 * through their buttons, then checks the stored state: the quote index in DockBuilder.prefs,
 * AppState.quotes and AppState.notes, the share chooser, the clipboard and the custom keyboard.
 * Each test reaches the page views through the static DockBuilder.sharedPageViews, so it selects
 * the pager item first and reads the holder after the Launcher that built it. The helpers unwrap
 * the two-level boxes that the holder's getters return.
 */
package com.lwsipl.hitech.stunninglauncher;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Intent;
import android.inputmethodservice.Keyboard;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import androidx.fragment.app.Fragment;

import app.clock.DockBuilder;
import app.clock.NoteEditFragment;
import t5.NotesView;
import v5.QuoteViewHolder;
import y6.AppState;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
public class QuotesNotesTest {
    /**
     * The holder's getters return containers whose first child wraps the real view as its own
     * first child; this returns that grandchild and fails if the first child is missing or isn't a
     * ViewGroup.
     */
    static View inner(ViewGroup box) {
        return ((ViewGroup) box.getChildAt(0)).getChildAt(0);
    }

    /**
     * Joins quote text and author name with " - ", the same form the share and copy tests expect
     * as one string.
     */
    static String shown(QuoteViewHolder quotes) {
        return ((TextView) inner(quotes.getQuoteDataBV())).getText() + " - " + ((TextView) inner(quotes.getAuthorNameBV())).getText();
    }

    /**
     * Returns the resource id the author image's drawable was created from, so portraits are
     * compared by R.drawable ids rather than by pixels.
     */
    static int portrait(QuoteViewHolder quotes) {
        return shadowOf(((ImageView) inner(quotes.getAuthorImageBV())).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void quotesPageShowsTheStoredQuoteAndStepsOn() {
        // The first launch makes DockBuilder.prefs exist so the index can be written; the second
        // launch then builds the quotes page from index 1.
        Robolectric.buildActivity(Launcher.class).setup();
        DockBuilder.prefs.setQuoteIndex(1);
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // Item 3 of the widget pager is the quotes page; it is selected before
        // sharedPageViews.viewHolder is read.
        launcher.dockBuilder.viewPager.setCurrentItem(3);
        QuoteViewHolder quotes = DockBuilder.sharedPageViews.viewHolder;
        assertEquals("Whatever you are, be a good one. - Abraham Lincoln", shown(quotes));
        assertEquals(R.drawable.quote_abraham_lincoln, portrait(quotes));
        // Next stores the index plus one (1 becomes 2) and redraws the text and portrait from that
        // entry.
        quotes.getNextButtonBV().performClick();
        assertEquals(2, DockBuilder.prefs.getQuoteIndex());
        assertEquals("Quality is not an act, it is a habit. - Aristotle", shown(quotes));
        assertEquals(R.drawable.quote_aristotle, portrait(quotes));
        // Previous steps back to index 1, so the Lincoln portrait returns.
        quotes.getPreviousButtonBV().performClick();
        assertEquals(R.drawable.quote_abraham_lincoln, portrait(quotes));
    }

    @Test
    public void nextAndPreviousWrapAtBothEnds() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        launcher.dockBuilder.viewPager.setCurrentItem(3);
        QuoteViewHolder quotes = DockBuilder.sharedPageViews.viewHolder;
        // With no index stored, the page starts at 0, so Previous must wrap to the last entry and
        // Next from there back to 0.
        int last = AppState.quotes.size() - 1;
        quotes.getPreviousButtonBV().performClick();
        assertEquals(last, DockBuilder.prefs.getQuoteIndex());
        assertEquals("A journey of a thousand miles begins with a single step. - Lao Tzu", shown(quotes));
        assertEquals(R.drawable.contacts, portrait(quotes));
        quotes.getNextButtonBV().performClick();
        assertEquals(0, DockBuilder.prefs.getQuoteIndex());
        assertEquals(R.drawable.quote_albert_einstein, portrait(quotes));
    }

    @Test
    public void shareAndCopyHandOnTheQuoteWithItsAuthor() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        launcher.dockBuilder.viewPager.setCurrentItem(3);
        QuoteViewHolder quotes = DockBuilder.sharedPageViews.viewHolder;
        // Index 0's quote and author joined by " - "; share and copy must both hand on this exact
        // string.
        String quote = "Life is like riding a bicycle. To keep your balance you must keep moving. - Albert Einstein";
        quotes.getShareButtonBV().performClick();
        // Share starts a chooser wrapping an ACTION_SEND intent; Robolectric records started
        // activities instead of launching them, and getNextStartedActivity takes the next one.
        Intent chooser = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(quote, send.getStringExtra(Intent.EXTRA_TEXT));
        quotes.getCopyButtonBV().performClick();
        // Copy is expected to put the same text into the first item of the primary clip.
        ClipboardManager clipboard = launcher.getSystemService(ClipboardManager.class);
        assertEquals(quote, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void aSavedNoteIsListedAndKeptOverARestart() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // Item 4 is the notes page.
        launcher.dockBuilder.viewPager.setCurrentItem(4);
        NotesView notes = DockBuilder.sharedPageViews.notesView;
        // With no notes stored, only the start button shows, and it opens the add dialog.
        assertEquals(View.VISIBLE, notes.getAddNoteStartButtonBV().getVisibility());
        notes.getAddNoteStartButtonBV().performClick();
        assertEquals(View.VISIBLE, notes.getAddNotesDialogBV().getVisibility());
        NotesView.field(notes.getTitleEditTextBV()).setText("Milk");
        NotesView.field(notes.getDescriptionEditTextBV()).setText("two litres");
        // Saving appends one entry to AppState.notes, hides the dialog and shows the list with one
        // row.
        notes.getSaveNoteButtonBV().performClick();
        assertEquals(1, AppState.notes.size());
        assertEquals(View.GONE, notes.getAddNotesDialogBV().getVisibility());
        assertEquals(View.VISIBLE, notes.getShowNotesBV().getVisibility());
        assertEquals(1, notes.notesListView.getChildCount());
        // The heading button reopens the dialog with the title cleared, so a second note starts
        // empty.
        notes.getAddNoteHeadingButtonBV().performClick();
        assertEquals(View.VISIBLE, notes.getAddNotesDialogBV().getVisibility());
        assertEquals("", NotesView.field(notes.getTitleEditTextBV()).getText().toString());

        // A second Launcher must read the note back as a String[] of title then description, and
        // show the list in place of the start button.
        launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        launcher.dockBuilder.viewPager.setCurrentItem(4);
        notes = DockBuilder.sharedPageViews.notesView;
        assertEquals(1, AppState.notes.size());
        assertArrayEquals(new String[]{"Milk", "two litres"}, (String[]) AppState.notes.get(0));
        assertEquals(View.VISIBLE, notes.getShowNotesBV().getVisibility());
        assertEquals(View.GONE, notes.getAddNoteStartButtonBV().getVisibility());
        // Counts TextViews under the list and halves the count, taking two text views per note;
        // here 2 / 2 = 1 row.
        assertEquals(1, LauncherTest.count(notes.notesListView, TextView.class) / 2);
    }

    @Test
    public void aNoteWithBothFieldsEmptyIsNotSaved() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        launcher.dockBuilder.viewPager.setCurrentItem(4);
        NotesView notes = DockBuilder.sharedPageViews.notesView;
        notes.getAddNoteStartButtonBV().performClick();
        // A title of only spaces with no description counts as empty, so save stores nothing,
        // closes the dialog and brings the start button back.
        NotesView.field(notes.getTitleEditTextBV()).setText("  ");
        notes.getSaveNoteButtonBV().performClick();
        assertEquals(0, AppState.notes.size());
        assertEquals(View.GONE, notes.getAddNotesDialogBV().getVisibility());
        assertEquals(View.VISIBLE, notes.getAddNoteStartButtonBV().getVisibility());
    }

    @Test
    public void theCustomKeyboardTypesIntoTheNoteFields() {
        // The CUSTOM_KEYBOARD flag is written to launcher_prefs before the Launcher is built, so
        // the notes page is created with the custom keyboard on.
        RuntimeEnvironment.getApplication().getSharedPreferences("launcher_prefs", 0).edit().putBoolean("CUSTOM_KEYBOARD", true).commit();
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        launcher.dockBuilder.viewPager.setCurrentItem(4);
        NotesView notes = DockBuilder.sharedPageViews.notesView;
        notes.getAddNoteStartButtonBV().performClick();
        EditText title = NotesView.field(notes.getTitleEditTextBV());
        assertTrue(title.requestFocus());
        shadowOf(launcher).setCurrentFocus(title); // the host's window focus follows the field
        // FragmentPagerAdapter tags its fragments "android:switcher:<pager id>:<position>";
        // position 4 is the notes page.
        NoteEditFragment page = (NoteEditFragment) launcher.getSupportFragmentManager().findFragmentByTag("android:switcher:" + launcher.dockBuilder.viewPager.getId() + ":4");
        assertEquals(View.VISIBLE, page.keyboard.keyboardView.getVisibility());
        // Keys are fed straight to onKey: 'h' and 'i' type into the focused title, then delete
        // removes the last character, leaving "h".
        page.keyboard.onKey('h', null);
        page.keyboard.onKey('i', null);
        page.keyboard.onKey(Keyboard.KEYCODE_DELETE, null);
        assertEquals("h", title.getText().toString());
        // The DONE key is found by its label and its first code is sent; this must keep the text
        // and hide the keyboard view.
        Keyboard.Key done = page.keyboard.keyboardView.getKeyboard().getKeys().stream().filter(k -> "DONE".contentEquals(k.label)).findFirst().get();
        page.keyboard.onKey(done.codes[0], done.codes);
        assertEquals("h", title.getText().toString());
        assertEquals(View.GONE, page.keyboard.keyboardView.getVisibility());
    }

    @Test
    public void pagesBuiltAgainKeepOneSetOfViewsInTheSharedContainers() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // the quotes and notes pages make their views a second time, as after a configuration change
        for (int page = 3; page < 5; page++) {
            Fragment fragment = launcher.getSupportFragmentManager().findFragmentByTag("android:switcher:" + launcher.dockBuilder.viewPager.getId() + ":" + page);
            fragment.onCreateView(LayoutInflater.from(launcher), null);
        }
        QuoteViewHolder quotes = DockBuilder.sharedPageViews.viewHolder;
        // Each button box of the shared holder must still hold exactly one child after the second
        // build, not one child per build.
        for (ViewGroup box : new ViewGroup[]{quotes.quoteHeadingBV, quotes.shareButtonBV, quotes.copyButtonBV, quotes.previousButtonBV, quotes.nextButtonBV}) {
            assertEquals(1, box.getChildCount());
        }
        NotesView notes = DockBuilder.sharedPageViews.notesView;
        assertEquals(1, notes.saveNoteButtonBV.getChildCount());
        assertEquals(1, notes.addNoteHeadingButtonBV.getChildCount());
        // the dialog's three containers, one background and one header
        assertEquals(5, notes.addNotesDialogBV.getChildCount());
        // The rebuilt notes page must still save a note through the shared views.
        notes.getAddNoteStartButtonBV().performClick();
        NotesView.field(notes.getTitleEditTextBV()).setText("Milk");
        notes.getSaveNoteButtonBV().performClick();
        assertEquals(1, AppState.notes.size());
    }
}

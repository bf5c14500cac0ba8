/*
 * Robolectric tests of the launcher's dock pages: tab switching, closing page dialogs when the
 * pager leaves a page, the music player, the spinners' animation setting and the custom-drawn
 * views. Most tests build a full Launcher activity and then reach its pages and settings through
 * static fields, so each read sees what the latest built launcher left there. The music tests use
 * startWithTwoSongs, which serves two fixed songs of 60 seconds each. Timed behaviour is advanced
 * by idling the main looper, and preferences saved under one build are read by the next.
 */
package com.lwsipl.hitech.stunninglauncher;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import anim.SpinningWidget;
import app.clock.ClockFragment;
import app.clock.DockBuilder;
import app.clock.NowPlayingFragment;
import app.dial.ArcSpinnerView;
import app.dial.CircleIndicatorView;
import app.dial.PathIconView;
import app.dial.StrokeIconView;
import app.dial.WeekDialView;
import app.theme.ThemeState;
import music.MusicPlayerLayout;
import t5.NotesView;

/**
 * All tests run on a 360 × 780 dp screen at xxhdpi, three pixels per dp, so 1080 × 2340 px.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
public class WidgetPagesTest {
    /** The device's audio store with two songs, as MediaStore gives them. */
    public static class Songs extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Ignores selection, arguments and sort order, so every query returns both rows in this
         * order. MatrixCursor.addRow throws unless exactly three columns were asked for; values
         * fill them by position, and the tests read the second as song name and the third as
         * singer.
         */
        @Override public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(columns);
            c.addRow(new Object[]{1, "Alpha", "Ann"});
            // Beta's artist is MediaStore's unknown marker, which the player shows as
            // R.string.Unknown (checked after Next).
            c.addRow(new Object[]{2, "Beta", MediaStore.UNKNOWN_STRING});
            return c;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String where, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
    }

    static MusicPlayerLayout startWithTwoSongs() {
        // Registers the provider under the media authority so MediaStore queries reach Songs; it
        // precedes the build because the first song is already shown once setup returns.
        Robolectric.buildContentProvider(Songs.class).create("media");
        // Every source prepares with no delay and lasts 60000 ms, which is why the repeat test
        // idles 61 s to reach a song's end.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        Robolectric.buildActivity(Launcher.class).setup();
        return DockBuilder.sharedPageViews.musicPlayer;
    }

    /**
     * True when the icon carries a SRC_ATOP filter of the current theme colour;
     * PorterDuffColorFilter.equals compares colour and mode, so a missing or other filter gives
     * false. getThemeColor gives bare hex digits, hence the added '#'.
     */
    static boolean tintedOn(View button) {
        return new PorterDuffColorFilter(Color.parseColor("#" + Launcher.instance.getThemeColor()), PorterDuff.Mode.SRC_ATOP)
                .equals(MusicPlayerLayout.icon((android.view.ViewGroup) button).getColorFilter());
    }

    @Test
    public void switchingPagesColoursTheTabAndShowsThePageName() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        DockBuilder dock = launcher.dockBuilder;
        // Clicking the tab's view makes the page change come through the tab listener rather than
        // setCurrentItem.
        dock.tabLayout.getTabAt(3).view.performClick();
        assertEquals(3, dock.viewPager.getCurrentItem());
        assertEquals(3, ThemeState.selected);
        assertEquals(launcher.getString(R.string.quotes), dock.titleLabel.labelText);
        for (int i = 0; i < 5; i++) {
            String color = ((PathIconView) dock.tabLayout.getTabAt(i).customView).color;
            // Tabs 0 to 4: only the selected one takes the theme colour, the others stay white.
            assertEquals(i == 3 ? launcher.getThemeColor() : "FFFFFF", color);
        }
        // Cleared first, so the assertSame below proves that moving to page 1 started spinCounter
        // rather than finding it left over from setup.
        ClockFragment.container.clearAnimation();
        dock.viewPager.setCurrentItem(1);
        assertSame(ClockFragment.spinCounter, ClockFragment.container.getAnimation());
        assertEquals(1, ThemeState.selected);
        assertEquals(launcher.getString(R.string.weather), dock.titleLabel.labelText);
        assertEquals(launcher.getThemeColor(), ((PathIconView) dock.tabLayout.getTabAt(1).customView).color);
        assertEquals("FFFFFF", ((PathIconView) dock.tabLayout.getTabAt(3).customView).color);
    }

    @Test
    public void leavingThePagesClosesTheNoteDialogAndTheSongList() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        NotesView notes = DockBuilder.sharedPageViews.notesView;
        MusicPlayerLayout music = DockBuilder.sharedPageViews.musicPlayer;
        launcher.dockBuilder.viewPager.setCurrentItem(4);
        notes.getAddNoteStartButtonBV().performClick();
        assertEquals(View.VISIBLE, notes.getAddNotesDialogBV().getVisibility());
        // Leaving the notes page for page 0 must close the open dialog and bring back its start
        // button.
        launcher.dockBuilder.viewPager.setCurrentItem(0);
        assertEquals(View.GONE, notes.getAddNotesDialogBV().getVisibility());
        assertEquals(View.VISIBLE, notes.getAddNoteStartButtonBV().getVisibility());
        music.getSongsListButtonView().performClick();
        assertEquals(View.VISIBLE, music.getMusicSongListBackView().getVisibility());
        launcher.dockBuilder.viewPager.setCurrentItem(4);
        assertEquals(View.GONE, music.getMusicSongListBackView().getVisibility());
    }

    @Test
    public void playNextPreviousAndTheSongListPlayTheStoredSongs() {
        MusicPlayerLayout music = startWithTwoSongs();
        assertEquals("Alpha", music.getSongNameView().getText().toString());
        // The first click starts playback and tints the play icon; the second pauses and clears
        // the tint.
        music.getPlayButtonView().performClick();
        assertTrue(music.player.isPlaying());
        assertTrue(tintedOn(music.getPlayButtonView()));
        assertEquals("Ann", music.getSingerNameView().getText().toString());
        music.getPlayButtonView().performClick();
        assertFalse(music.player.isPlaying());
        assertFalse(tintedOn(music.getPlayButtonView()));
        // Next moves to Beta and plays it although playback was paused.
        music.getNextButtonView().performClick();
        assertEquals("Beta", music.getSongNameView().getText().toString());
        assertEquals(Launcher.instance.getString(R.string.Unknown), music.getSingerNameView().getText().toString());
        assertTrue(music.player.isPlaying());
        // Next from the last song wraps to Alpha, and Previous from Alpha wraps back to Beta.
        music.getNextButtonView().performClick();
        assertEquals("Alpha", music.getSongNameView().getText().toString());
        music.getPreviousButtonView().performClick();
        assertEquals("Beta", music.getSongNameView().getText().toString());

        music.getSongsListButtonView().performClick();
        assertEquals(View.VISIBLE, music.getMusicSongListBackView().getVisibility());
        // One row per stored song; tapping row 0 closes the list and plays Alpha.
        assertEquals(2, music.songListView.getChildCount());
        music.songListView.getChildAt(0).performClick();
        assertEquals(View.GONE, music.getMusicSongListBackView().getVisibility());
        assertEquals("Alpha", music.getSongNameView().getText().toString());
        assertTrue(music.player.isPlaying());
    }

    @Test
    public void shuffleAndRepeatStayOnAfterARestart() {
        MusicPlayerLayout music = startWithTwoSongs();
        music.getShuffleButtonView().performClick();
        music.getRepeatButtonView().performClick();
        assertTrue(tintedOn(music.getShuffleButtonView()));
        // A second build registers Songs again and makes a new launcher, whose buttons must take
        // their state from the saved preferences.
        music = startWithTwoSongs();
        assertTrue(DockBuilder.prefs.isShuffleOn());
        assertTrue(DockBuilder.prefs.getBoolean(R.string.pref_key__is_repeat_on, false));
        assertTrue(tintedOn(music.getShuffleButtonView()));
        assertTrue(tintedOn(music.getRepeatButtonView()));
        music.getShuffleButtonView().performClick();
        assertFalse(DockBuilder.prefs.isShuffleOn());
        assertFalse(tintedOn(music.getShuffleButtonView()));
    }

    @Test
    public void repeatPlaysTheEndedSongAgainAndOtherwiseTheNextOne() {
        MusicPlayerLayout music = startWithTwoSongs();
        music.getPlayButtonView().performClick();
        // 61 s of looper time passes the 60000 ms song length by a second, so Alpha ends; with
        // repeat off the player moves on to Beta.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("Beta", music.getSongNameView().getText().toString());
        music.getRepeatButtonView().performClick();
        // With repeat on, Beta's end plays Beta again instead of wrapping to Alpha.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("Beta", music.getSongNameView().getText().toString());
        assertTrue(music.player.isPlaying());
    }

    @Test
    public void withNoSongsThePageSaysSoAndTheButtonsDoNothing() {
        // No Songs provider is registered in this test, so the launcher finds no songs.
        Robolectric.buildActivity(Launcher.class).setup();
        MusicPlayerLayout music = DockBuilder.sharedPageViews.musicPlayer;
        String none = Launcher.instance.getString(R.string.no_songs);
        assertEquals(none, music.getSongNameView().getText().toString());
        music.getPlayButtonView().performClick();
        music.getNextButtonView().performClick();
        music.getPreviousButtonView().performClick();
        // Play, Next and Previous must not create a MediaPlayer when there is nothing to play.
        assertNull(music.player);
        music.getSongsListButtonView().performClick();
        assertEquals(none, ((TextView) music.songListView.getChildAt(0)).getText().toString());
    }

    @Test
    public void theSpinnersTurnOnlyWhileTheAnimationSettingIsOn() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        assertEquals(2, Launcher.viewRegistry.animatedViews.size());
        for (SpinningWidget spinner : Launcher.viewRegistry.animatedViews) assertNotNull(((View) spinner).getAnimation());
        // a tap on the album button turns the album arc one way, then back
        NowPlayingFragment page = (NowPlayingFragment) launcher.getSupportFragmentManager().findFragmentByTag("android:switcher:" + launcher.dockBuilder.viewPager.getId() + ":0");
        DockBuilder.sharedPageViews.musicPlayer.getAlbumButtonView().performClick();
        assertSame(page.counterSpin, page.albumArc.getAnimation());
        // After 2100 ms counterSpin has ended and clockwiseSpin has started, so the first turn
        // must finish within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertTrue(page.counterSpin.hasEnded() && page.clockwiseSpin.hasStarted());
        // Saved before the next build, which reads it when setting up its spinners; that
        // launcher's spinners then carry no animation.
        DockBuilder.prefs.putBoolean(R.string.pref_key__animation_status, false);
        Robolectric.buildActivity(Launcher.class).setup();
        for (SpinningWidget spinner : Launcher.viewRegistry.animatedViews) assertNull(((View) spinner).getAnimation());
    }

    @Test
    public void drawnViewsDrawWithoutABackgroundAndAtZeroSizeDrawNothing() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        FrameLayout parent = new FrameLayout(launcher);
        // the zero-sized two get a background, as their pages give them
        View[] zeroSized = {new ArcSpinnerView(launcher, "FF0000", 0, 0, false, 0, 0), new CircleIndicatorView(launcher, "FF0000", 0, 0)};
        for (View view : zeroSized) {
            view.setBackgroundColor(Color.TRANSPARENT);
            parent.addView(view);
        }
        StrokeIconView frame = new StrokeIconView(launcher);
        frame.init(600, 800, "FF0000");
        parent.addView(frame);
        parent.addView(new WeekDialView(launcher, "FF0000", launcher.getTypeface(), 300, 300));
        // Exact 600 × 800 specs give every child its size, and draw works from the laid-out sizes.
        parent.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 600, 800);
        // A Canvas with no bitmap; Robolectric's shadow records each draw call, and the counts
        // below come from that history.
        Canvas canvas = new Canvas();
        parent.draw(canvas);
        // the frame's outline and corners, and the week dial's circles; none from the two zero-sized views
        assertEquals(9, shadowOf(canvas).getPathPaintHistoryCount());
        assertTrue(shadowOf(canvas).getCirclePaintHistoryCount() > 0);
    }
}

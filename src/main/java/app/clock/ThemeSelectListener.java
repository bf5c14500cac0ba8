package app.clock;

import android.view.View;

import com.lwsipl.hitech.stunninglauncher.Launcher;

import app.notes.NotesView;
import app.music.MusicPlayerLayout;
import app.pager.PageChangeListener;
import app.swatch.ColorSwatch;
import app.state.AppState;
import app.state.LabelUtils;
import app.theme.ThemeState;

/**
 * Keeps the five page swatches and the pages' open panels in step with the selected page.
 */
public final class ThemeSelectListener implements PageChangeListener {
    public final DockBuilder owner;
    public final ColorSwatch swatch0;
    public final ColorSwatch swatch1;
    public final ColorSwatch swatch2;
    public final ColorSwatch swatch3;
    public final ColorSwatch swatch4;

    public ThemeSelectListener(DockBuilder owner, ColorSwatch swatch0, ColorSwatch swatch1, ColorSwatch swatch2, ColorSwatch swatch3, ColorSwatch swatch4) {
        this.owner = owner;
        this.swatch0 = swatch0;
        this.swatch1 = swatch1;
        this.swatch2 = swatch2;
        this.swatch3 = swatch3;
        this.swatch4 = swatch4;
    }


    @Override
    public void onPageScrolled(float v, int i) {

    }

    @Override
    public void selectTheme(int position) {

        // The swatch of the chosen page takes the theme colour and the other four are set to
        // white; positions outside 0 to 4 change no swatch.
        if (position == 0) {
            ThemeState.selected = 0;
            swatch0.setColor(Launcher.instance.getThemeColor());
            swatch1.setColor("FFFFFF");
            swatch2.setColor("FFFFFF");
            swatch3.setColor("FFFFFF");
            swatch4.setColor("FFFFFF");
            owner.stateHolder.selectPage(0);
        }

        if (position == 1) {
            ThemeState.selected = 1;
            swatch1.setColor(Launcher.instance.getThemeColor());
            swatch0.setColor("FFFFFF");
            swatch2.setColor("FFFFFF");
            swatch3.setColor("FFFFFF");
            swatch4.setColor("FFFFFF");
            owner.stateHolder.selectPage(1);
        }

        if (position == 2) {
            ThemeState.selected = 2;
            swatch2.setColor(Launcher.instance.getThemeColor());
            swatch1.setColor("FFFFFF");
            swatch0.setColor("FFFFFF");
            swatch3.setColor("FFFFFF");
            swatch4.setColor("FFFFFF");
            owner.stateHolder.selectPage(2);
        }

        if (position == 3) {
            ThemeState.selected = 3;
            swatch3.setColor(Launcher.instance.getThemeColor());
            swatch1.setColor("FFFFFF");
            swatch2.setColor("FFFFFF");
            swatch0.setColor("FFFFFF");
            swatch4.setColor("FFFFFF");
            owner.stateHolder.selectPage(3);
        }

        if (position == 4) {
            ThemeState.selected = 4;
            swatch4.setColor(Launcher.instance.getThemeColor());
            swatch1.setColor("FFFFFF");
            swatch2.setColor("FFFFFF");
            swatch3.setColor("FFFFFF");
            swatch0.setColor("FFFFFF");
            owner.stateHolder.selectPage(4);
        }

        // Leaving the notes page closes an open add-note dialog and shows the note list if notes
        // exist, otherwise the start button.
        if (position != 0 && ((NotesView) DockBuilder.activityLauncher.notesPage).getAddNotesDialogBV().getVisibility() == View.VISIBLE) {
            ((NotesView) DockBuilder.activityLauncher.notesPage).getAddNotesDialogBV().setVisibility(View.GONE);
            if (AppState.notes.size() > 0) {
                ((NotesView) DockBuilder.activityLauncher.notesPage).getShowNotesBV().setVisibility(View.VISIBLE);
            } else {
                ((NotesView) DockBuilder.activityLauncher.notesPage).getAddNoteStartButtonBV().setVisibility(View.VISIBLE);
            }
        }

        // Any page but 4 hides an open song list.
        if (position != 4) {
            if (((MusicPlayerLayout) AppState.musicPlayer.layout).getMusicSongListBackView() != null && ((MusicPlayerLayout) AppState.musicPlayer.layout).getMusicSongListBackView().getVisibility() == View.VISIBLE) {
                ((MusicPlayerLayout) AppState.musicPlayer.layout).getMusicSongListBackView().setVisibility(View.GONE);
                LabelUtils.setColors("00000000", "00000000");
            }
        }

        // Page 1 restarts its animations each time it is selected; each view is checked for null
        // first.
        if (position == 1) {
            if (ClockPage.container != null)
                ClockPage.container.startAnimation(ClockPage.spinCounter);
            if (ClockPage.mainText != null)
                ClockPage.mainText.startAnimation(ClockPage.spinClockwise);
            if (ClockPage.secondaryText != null)
                ClockPage.secondaryText.startAnimation(ClockPage.zoomAnimation);
        }

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}

/*
 * Reacts to the dock's pager settling on a new page. It stores the page index in
 * ThemeState.selected, colors the matching one of five swatches with the theme color and the rest
 * white, and points the owner's title label at the same index. It then tidies other pages through
 * the shared page views: choosing any page but 4 closes an open add-note dialog, any page but 0
 * hides an open song list, and page 1 restarts the clock fragment's animations. Scroll progress
 * and scroll state callbacks are ignored.
 */
package app.clock;

import android.view.View;

import com.lwsipl.hitech.stunninglauncher.Launcher;

import androidx.viewpager.widget.ViewPager;
import app.dial.PathIconView;
import y6.AppState;
import y6.LabelUtils;
import app.theme.ThemeState;

public final class ThemeSelectListener implements ViewPager.OnPageChangeListener {
    public final DockBuilder owner;
    public final PathIconView swatch0;
    public final PathIconView swatch1;
    public final PathIconView swatch2;
    public final PathIconView swatch3;
    public final PathIconView swatch4;

    public ThemeSelectListener(DockBuilder owner, PathIconView swatch0, PathIconView swatch1, PathIconView swatch2, PathIconView swatch3, PathIconView swatch4) {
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
    public void onPageSelected(int position) {

        // Each branch gives one swatch the theme color and resets the other four; a position
        // outside 0 to 4 matches none, leaving swatches, label and ThemeState unchanged while the
        // cleanup below still runs.
        if (position == 0) {
            ThemeState.selected = 0;
            swatch0.setColor(Launcher.instance.getThemeColor());
            // Colors are bare hex strings, the same form getThemeColor returns.
            swatch1.setColor("FFFFFF");
            swatch2.setColor("FFFFFF");
            swatch3.setColor("FFFFFF");
            swatch4.setColor("FFFFFF");
            owner.titleLabel.updateLabelByIndex(0);
        }

        if (position == 1) {
            ThemeState.selected = 1;
            swatch1.setColor(Launcher.instance.getThemeColor());
            swatch0.setColor("FFFFFF");
            swatch2.setColor("FFFFFF");
            swatch3.setColor("FFFFFF");
            swatch4.setColor("FFFFFF");
            owner.titleLabel.updateLabelByIndex(1);
        }

        if (position == 2) {
            ThemeState.selected = 2;
            swatch2.setColor(Launcher.instance.getThemeColor());
            swatch1.setColor("FFFFFF");
            swatch0.setColor("FFFFFF");
            swatch3.setColor("FFFFFF");
            swatch4.setColor("FFFFFF");
            owner.titleLabel.updateLabelByIndex(2);
        }

        if (position == 3) {
            ThemeState.selected = 3;
            swatch3.setColor(Launcher.instance.getThemeColor());
            swatch1.setColor("FFFFFF");
            swatch2.setColor("FFFFFF");
            swatch0.setColor("FFFFFF");
            swatch4.setColor("FFFFFF");
            owner.titleLabel.updateLabelByIndex(3);
        }

        if (position == 4) {
            ThemeState.selected = 4;
            swatch4.setColor(Launcher.instance.getThemeColor());
            swatch1.setColor("FFFFFF");
            swatch2.setColor("FFFFFF");
            swatch3.setColor("FFFFFF");
            swatch0.setColor("FFFFFF");
            owner.titleLabel.updateLabelByIndex(4);
        }

        // Leaving the notes page (4) closes an open add-note dialog and shows the note list if
        // notes exist, otherwise the start button.
        if (position != 4 && DockBuilder.sharedPageViews.notesView.getAddNotesDialogBV().getVisibility() == View.VISIBLE) {
            DockBuilder.sharedPageViews.notesView.getAddNotesDialogBV().setVisibility(View.GONE);
            if (AppState.notes.size() > 0) {
                DockBuilder.sharedPageViews.notesView.getShowNotesBV().setVisibility(View.VISIBLE);
            } else {
                DockBuilder.sharedPageViews.notesView.getAddNoteStartButtonBV().setVisibility(View.VISIBLE);
            }
        }

        // Any page but the music page (0) hides an open song list.
        if (position != 0) {
            // The song-list view can be null, so it is checked before its visibility; hiding it
            // also sets both bar colors to fully transparent.
            if (DockBuilder.sharedPageViews.musicPlayer.getMusicSongListBackView() != null && DockBuilder.sharedPageViews.musicPlayer.getMusicSongListBackView().getVisibility() == View.VISIBLE) {
                DockBuilder.sharedPageViews.musicPlayer.getMusicSongListBackView().setVisibility(View.GONE);
                LabelUtils.setBarColors("00000000", "00000000");
            }
        }

        // Selecting page 1 starts three animations on the clock fragment's static views, each
        // skipped when its view is null.
        if (position == 1) {
            if (ClockFragment.container != null)
                ClockFragment.container.startAnimation(ClockFragment.spinCounter);
            if (ClockFragment.temperatureDial != null)
                ClockFragment.temperatureDial.startAnimation(ClockFragment.spinClockwise);
            if (ClockFragment.temperatureGauge != null)
                ClockFragment.temperatureGauge.startAnimation(ClockFragment.zoomAnimation);
        }

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}

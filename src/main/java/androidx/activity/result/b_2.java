package androidx.activity.result;

import android.content.Context;

import music.MusicPlayerLayout;
import t5.NotesView;
import v5.QuoteViewHolder;

/**
 * Holds the page views that the widget pages share and keep across rebuilds (DockBuilder.activityLauncher).
 */
public final class b_2 {
    public final NotesView notesView;
    public final MusicPlayerLayout musicPlayer;
    public final QuoteViewHolder viewHolder;

    public b_2(Context context) {
        notesView = new NotesView(context);
        musicPlayer = new MusicPlayerLayout(context);
        viewHolder = new QuoteViewHolder(context);
    }
}

/*
 * Builds the notes, music player and quote views together from one context, so every page that
 * holds this object reuses the same three instances.
 */
package androidx.activity.result;

import android.content.Context;

import music.MusicPlayerLayout;
import t5.NotesView;
import v5.QuoteViewHolder;

/**
 * Holds the page views that the widget pages share and keep across rebuilds (DockBuilder.sharedPageViews).
 */
public final class SharedPageViews {
    public final NotesView notesView;
    public final MusicPlayerLayout musicPlayer;
    public final QuoteViewHolder viewHolder;

    /**
     * All three are created eagerly in the constructor, and the fields are final, so they are
     * never replaced.
     */
    public SharedPageViews(Context context) {
        notesView = new NotesView(context);
        musicPlayer = new MusicPlayerLayout(context);
        viewHolder = new QuoteViewHolder(context);
    }
}

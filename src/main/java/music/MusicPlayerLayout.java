/*
 * Builds a fixed set of empty views inside musicBaseView: boxes for the buttons, the names, the
 * equalizer, the seek bar and the times. It also builds a hidden song list overlay and wires all
 * their clicks to a MediaPlayer. Songs are read from the MediaStore once, at construction. play
 * releases any previous player before it creates a new one, and a main-thread Runnable keeps the
 * seek bar and times in step while a song plays. Shuffle and repeat live in DockBuilder.prefs, so
 * every instance shares them.
 */
package music;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lwsipl.hitech.stunninglauncher.Launcher;
import com.lwsipl.hitech.stunninglauncher.R;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;

import app.clock.DockBuilder;
import y6.LabelUtils;

/**
 * The music player shared by every build of the music page: it holds the page's controls (the
 * music page lays them out and fills the buttons) and plays the songs found on the device's
 * external storage.
 */
public final class MusicPlayerLayout extends RelativeLayout {
    public final RelativeLayout musicBaseView;
    public final RelativeLayout musicSongListBackView;
    public final LinearLayout songListView;
    public final RelativeLayout albumButtonView;
    public final TextView songNameView;
    public final TextView singerNameView;
    public final RelativeLayout playButtonView;
    public final RelativeLayout nextButtonView;
    public final RelativeLayout previousButtonView;
    public final RelativeLayout shuffleButtonView;
    public final RelativeLayout repeatButtonView;
    public final RelativeLayout songsListButtonView;
    public final EqualizerView equalizerView;
    public final SeekBar seekBarView;
    public final TextView songStartTimeView;
    public final TextView songEndTimeView;

    /** Songs as {id, title, artist}. */
    public final ArrayList<String[]> songs = new ArrayList<>();
    /**
     * Stays -1 while there are no songs; set to 0 once songs load, before anything plays.
     */
    public int current = -1;
    /**
     * Null until the first play, after stop, and when a file cannot be opened.
     */
    public MediaPlayer player;
    /**
     * Uses the main looper, so the progress updates touch the views on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Random random = new Random();
    /** Moves the seek bar and time labels with the playing song, twice a second. */
    public final Runnable progress = new Runnable() {
        @Override
        public void run() {
            // The loop ends by itself once the song is paused, finished or released.
            if (player != null && player.isPlaying()) {
                showPosition();
                handler.postDelayed(this, 500);
            }
        }
    };

    public MusicPlayerLayout(Context context) {
        super(context);
        musicBaseView = new RelativeLayout(context);
        // musicBaseView is added first and the song list overlay last, so the overlay draws above
        // the controls.
        addView(musicBaseView);
        // The boxes start empty; tint later finds the first ImageView placed inside them.
        albumButtonView = addBox(context);
        songNameView = new TextView(context);
        musicBaseView.addView(songNameView);
        singerNameView = new TextView(context);
        musicBaseView.addView(singerNameView);
        playButtonView = addBox(context);
        nextButtonView = addBox(context);
        previousButtonView = addBox(context);
        shuffleButtonView = addBox(context);
        repeatButtonView = addBox(context);
        songsListButtonView = addBox(context);
        equalizerView = new EqualizerView(context);
        musicBaseView.addView(equalizerView);
        seekBarView = new SeekBar(context);
        musicBaseView.addView(seekBarView);
        songStartTimeView = new TextView(context);
        musicBaseView.addView(songStartTimeView);
        songEndTimeView = new TextView(context);
        musicBaseView.addView(songEndTimeView);

        // The song list covers the page while open; a tap beside the list closes it.
        musicSongListBackView = new RelativeLayout(context);
        musicSongListBackView.setBackgroundColor(Color.parseColor("#E6000000"));
        musicSongListBackView.setVisibility(View.GONE);
        // A tap on the shaded area outside the list closes it; the rows handle their own taps.
        musicSongListBackView.setOnClickListener(v -> hideSongList());
        ScrollView scroll = new ScrollView(context);
        scroll.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        songListView = new LinearLayout(context);
        songListView.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(songListView);
        musicSongListBackView.addView(scroll);
        addView(musicSongListBackView);

        playButtonView.setOnClickListener(v -> playOrPause());
        nextButtonView.setOnClickListener(v -> next());
        previousButtonView.setOnClickListener(v -> previous());
        shuffleButtonView.setOnClickListener(v -> {
            // The setting is flipped in the shared prefs and read back for the tint, so the icon
            // shows what was stored.
            DockBuilder.prefs.setShuffleOn(!DockBuilder.prefs.isShuffleOn());
            tint(shuffleButtonView, DockBuilder.prefs.isShuffleOn());
        });
        repeatButtonView.setOnClickListener(v -> {
            // The completion listener reads repeat again each time a song ends.
            boolean repeat = !DockBuilder.prefs.getBoolean(R.string.pref_key__is_repeat_on, false);
            DockBuilder.prefs.putBoolean(R.string.pref_key__is_repeat_on, repeat);
            tint(repeatButtonView, repeat);
        });
        songsListButtonView.setOnClickListener(v -> showSongList());
        seekBarView.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int position, boolean fromUser) {
                // Only drags by the user seek. setProgress from showPosition also fires this
                // listener and would otherwise seek twice a second.
                if (fromUser && player != null) {
                    player.seekTo(position);
                    songStartTimeView.setText(time(position));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // Loaded once; songs added to the device later appear only in a new instance.
        loadSongs(context);
        if (songs.isEmpty()) {
            songNameView.setText(R.string.no_songs);
        } else {
            // The first title is shown, but nothing plays until the play button is tapped.
            current = 0;
            songNameView.setText(songs.get(0)[1]);
        }
    }

    /** The page is built anew with a plain play icon, so the icon is set to the state once shown. */
    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        showState();
    }

    public final RelativeLayout addBox(Context context) {
        RelativeLayout box = new RelativeLayout(context);
        musicBaseView.addView(box);
        return box;
    }

    /** Reads the music on the external storage, by title; none (or no access) leaves the list empty. */
    public final void loadSongs(Context context) {
        String[] columns = {MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST};
        // try-with-resources closes the cursor, and the loop's check allows a null cursor.
        // IS_MUSIC != 0 leaves out ringtones and other audio that is not music.
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, columns,
                MediaStore.Audio.Media.IS_MUSIC + " != 0", null, MediaStore.Audio.Media.TITLE + " ASC")) {
            while (cursor != null && cursor.moveToNext()) {
                songs.add(new String[]{cursor.getString(0), cursor.getString(1), cursor.getString(2)});
            }
        } catch (SecurityException e) {
            // Without the audio permission the page shows that there are no songs.
        }
    }

    /**
     * Runs when a song ends: with repeat on it replays the same index; otherwise next picks the
     * following song or a random one.
     */
    public final MediaPlayer.OnCompletionListener completion = mp -> {
        if (DockBuilder.prefs.getBoolean(R.string.pref_key__is_repeat_on, false)) {
            play(current);
        } else {
            next();
        }
    };

    /** Plays song index from its start, showing its names, times and the playing state. */
    public final void play(int index) {
        // With no songs there is nothing to play; otherwise index must lie within songs.
        if (songs.isEmpty()) return;
        // The old player is released first, so two songs never play at once and its progress loop
        // stops.
        stop();
        current = index;
        String[] song = songs.get(index);
        songNameView.setText(song[1]);
        // A missing artist, or MediaStore's unknown marker, shows the localised Unknown label.
        singerNameView.setText(song[2] == null || MediaStore.UNKNOWN_STRING.equals(song[2]) ? getResources().getString(R.string.Unknown) : song[2]);
        Uri uri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, Long.parseLong(song[0]));
        // MediaPlayer.create prepares the player synchronously and returns null on failure.
        player = MediaPlayer.create(getContext(), uri);
        // A file that cannot be opened leaves the player stopped.
        if (player == null) {
            showState();
            return;
        }
        player.setOnCompletionListener(completion);
        player.start();
        // The seek bar counts milliseconds, so its progress is the player position as it stands.
        seekBarView.setMax(player.getDuration());
        showPosition();
        showState();
        // Starts the twice-a-second update loop.
        handler.post(progress);
    }

    public final void stop() {
        // The callbacks are removed before release, so the loop never reads a released player.
        handler.removeCallbacks(progress);
        if (player != null) {
            player.release();
            player = null;
        }
    }

    public final void playOrPause() {
        if (player == null) {
            // With no player yet, a current of -1 starts song 0; otherwise the selected song
            // starts.
            play(Math.max(current, 0));
        } else if (player.isPlaying()) {
            // When paused, the player is kept, so a later tap resumes from the same position.
            player.pause();
            handler.removeCallbacks(progress);
            showState();
        } else {
            player.start();
            showState();
            handler.post(progress);
        }
    }

    public final void next() {
        if (songs.isEmpty()) return;
        // E.g. with 5 songs and current 4, (4 + 1) % 5 = 0, the first song. Shuffle may pick the
        // current song again.
        play(DockBuilder.prefs.isShuffleOn() ? random.nextInt(songs.size()) : (current + 1) % songs.size());
    }

    public final void previous() {
        if (songs.isEmpty()) return;
        // Adding the size keeps the index positive: current 0 of 5 gives (0 - 1 + 5) % 5 = 4, the
        // last song.
        play(DockBuilder.prefs.isShuffleOn() ? random.nextInt(songs.size()) : (current - 1 + songs.size()) % songs.size());
    }

    /** Opens the list of every song; tapping one plays it and closes the list. */
    public final void showSongList() {
        // The rows are rebuilt on every open, so they match the loaded list.
        songListView.removeAllViews();
        int unit = Launcher.instance.unit;
        if (songs.isEmpty()) {
            // Without songs, a single row says so and has no click action.
            songListView.addView(row(getResources().getString(R.string.no_songs), unit));
        }
        for (int i = 0; i < songs.size(); i++) {
            // Copied to a final variable, so each row's lambda plays its own index.
            final int index = i;
            TextView row = row(songs.get(i)[1], unit);
            row.setOnClickListener(v -> {
                hideSongList();
                play(index);
            });
            songListView.addView(row);
        }
        musicSongListBackView.setVisibility(View.VISIBLE);
        // The bars take the list's shade while it is open; closing it clears them again.
        LabelUtils.setBarColors("E6000000", "E6000000");
    }

    public final void hideSongList() {
        musicSongListBackView.setVisibility(View.GONE);
        LabelUtils.setBarColors("00000000", "00000000");
    }

    public final TextView row(String text, int unit) {
        TextView row = new TextView(getContext());
        row.setText(text);
        row.setTextColor(Color.WHITE);
        row.setTypeface(Launcher.instance.getTypeface());
        row.setSingleLine(true);
        // Padding follows the launcher's unit, e.g. 40 px at the sides and 20 px above and below
        // at unit 20.
        row.setPadding(unit * 2, unit, unit * 2, unit);
        return row;
    }

    /** The play icon and the equalizer show whether a song is playing. */
    public final void showState() {
        // A paused player and a missing one both count as not playing.
        boolean playing = player != null && player.isPlaying();
        tint(playButtonView, playing);
        equalizerView.setPlaying(playing);
    }

    public final void showPosition() {
        // Needs a non-null player: callers reach it only after create succeeded, or through the
        // loop's null check.
        seekBarView.setProgress(player.getCurrentPosition());
        songStartTimeView.setText(time(player.getCurrentPosition()));
        songEndTimeView.setText(time(player.getDuration()));
    }

    public static String time(int millis) {
        // E.g. 125000 ms gives "02:05"; the minutes do not wrap, so 3725000 ms gives "62:05".
        return String.format(Locale.US, "%02d:%02d", millis / 60000, millis / 1000 % 60);
    }

    /** Tints a button's icon in the theme colour while its state is on, white while off. */
    public static void tint(ViewGroup button, boolean on) {
        ImageView icon = icon(button);
        if (icon != null) {
            // The theme colour is read at each call, so a tint shows the colour current at that
            // moment.
            icon.setColorFilter(on ? Color.parseColor("#" + Launcher.instance.getThemeColor()) : Color.WHITE);
        }
    }

    public static ImageView icon(ViewGroup group) {
        // Searches depth-first in child order and returns the first ImageView anywhere in the
        // tree, or null if there is none.
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ImageView) return (ImageView) child;
            if (child instanceof ViewGroup) {
                ImageView found = icon((ViewGroup) child);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Getters for the controls, so the music page can lay them out and fill them.
     */
    public final RelativeLayout getMusicBaseView() {
        return musicBaseView;
    }

    public final RelativeLayout getMusicSongListBackView() {
        return musicSongListBackView;
    }

    public final RelativeLayout getAlbumButtonView() {
        return albumButtonView;
    }

    public final TextView getSongNameView() {
        return songNameView;
    }

    public final TextView getSingerNameView() {
        return singerNameView;
    }

    public final RelativeLayout getPlayButtonView() {
        return playButtonView;
    }

    public final RelativeLayout getNextButtonView() {
        return nextButtonView;
    }

    public final RelativeLayout getPreviousButtonView() {
        return previousButtonView;
    }

    public final RelativeLayout getShuffleButtonView() {
        return shuffleButtonView;
    }

    public final RelativeLayout getRepeatButtonView() {
        return repeatButtonView;
    }

    public final RelativeLayout getSongsListButtonView() {
        return songsListButtonView;
    }

    public final EqualizerView getEqualizerView() {
        return equalizerView;
    }

    public final SeekBar getSeekBarView() {
        return seekBarView;
    }

    public final TextView getSongStartTimeView() {
        return songStartTimeView;
    }

    public final TextView getSongEndTimeView() {
        return songEndTimeView;
    }
}

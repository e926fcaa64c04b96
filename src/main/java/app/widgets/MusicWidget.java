/*
 * Plays the device's songs through one MediaPlayer, with play/pause, previous and next buttons and
 * an area for title, artist and art. The constructor registers the widget on MainActivity, builds
 * a Picasso instance that loads art through MusicThumbHandler, and sets a completion listener that
 * moves to the next song and wraps to the first. It then asks for storage permission. Once
 * permission is held, prepareWidget loads the songs on a worker thread and restores a stored song
 * on the UI thread. Tracks are loaded only in prepareMediaPlayer, which sets currentSongIndex to
 * -1 on failure; each caller checks for -1 before playback.
 */
package app.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.s9.launcher.theme.R;
import com.s9.launcher.theme.activity.MainActivity;
import com.s9.launcher.theme.handler.MusicThumbHandler;
import com.s9.launcher.theme.model.SongItem;
import com.s9.launcher.theme.util.FileUtils;
import com.s9.launcher.theme.util.LauncherPrefs;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class MusicWidget {
    View view;
    MediaPlayer mediaPlayer;
    Context mContext;
    List<SongItem> songsList = new ArrayList<>();
    /**
     * -1 means no track is loaded, and the buttons refuse to play in that state.
     */
    int currentSongIndex = -1;
    /**
     * Set by the worker thread when the song scan throws. The UI thread reads and clears it to
     * pick which toast to show.
     */
    boolean isExceptionOccurred;
    private final ImageView play_iv;
    private LinearLayout ll_bg;

    private Picasso mPicasso;
    private Picasso.Builder builder;
    /**
     * Kept so that a player recreated after releaseMediaPlayer gets the same listener.
     */
    private final OnCompletionListener completionListener;

    public MusicWidget(Context context) {
        mContext = context;
        mediaPlayer = new MediaPlayer();

        ((MainActivity) context).mMusicWidget = this;
        if (builder == null) {
            builder = new Picasso.Builder(context);
        }
        // The handler lets mPicasso load the URIs that MusicThumbHandler.getUri builds in
        // setSongDetails.
        builder.addRequestHandler(new MusicThumbHandler(mContext));
        mPicasso = builder.build();
        this.mediaPlayer.setOnCompletionListener(completionListener = new OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                // With 5 songs, finishing index 2 loads index 3. Finishing index 4 fails 4 < 4 and
                // wraps to 0.
                if (MusicWidget.this.songsList != null && MusicWidget.this.songsList.size() > 0) {
                    if (MusicWidget.this.currentSongIndex < MusicWidget.this.songsList.size() - 1) {
                        MusicWidget.this.prepareMediaPlayer(MusicWidget.this.currentSongIndex + 1);
                    } else {
                        MusicWidget.this.prepareMediaPlayer(0);
                    }
                    // Details and playback are skipped when preparing failed and the index went back
                    // to -1.
                    if (MusicWidget.this.currentSongIndex != -1) {
                        MusicWidget.this.setSongDetails(MusicWidget.this.songsList.get(MusicWidget.this.currentSongIndex));
                        MusicWidget.this.mediaPlayer.start();
                    }
                }
            }
        });
        view = LayoutInflater.from(mContext).inflate(R.layout.music_widget, null, false);
        this.play_iv = view.findViewById(R.id.play_iv);
        ll_bg = view.findViewById(R.id.ll_bg);
        // If permission is already held, this loads the songs now. Otherwise it sends the request
        // with RC_MUSIC_STORAGE.
        getStoragePermission();
        view.findViewById(R.id.play_iv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without permission the tap asks again. With no loaded track or no songs it shows
                // a toast. Otherwise it toggles playback.
                if (!FileUtils.hasPermissions(MusicWidget.this.mContext, MainActivity.STORAGE_PERMISSION)) {
                    getStoragePermission();
                } else if (MusicWidget.this.currentSongIndex == -1 || MusicWidget.this.songsList == null || MusicWidget.this.songsList.size() <= 0) {
                    Toast.makeText(context, "Songs not found", Toast.LENGTH_LONG).show();
                } else {
                    if (mediaPlayer.isPlaying()) {
                        pause();
                    } else {
                        // An empty title view means the details were never shown, so they are
                        // filled before the first play.
                        if (((TextView) MusicWidget.this.view.findViewById(R.id.music_tv)).getText().toString().isEmpty()) {
                            setSongDetails(MusicWidget.this.songsList.get(MusicWidget.this.currentSongIndex));
                        }
                        play();
                    }
                    // The icon follows the player's real state after the toggle.
                    setPlayPauseBtn();
                }
            }
        });

        view.findViewById(R.id.prev_iv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!FileUtils.hasPermissions(MusicWidget.this.mContext, MainActivity.STORAGE_PERMISSION)) {
                    getStoragePermission();
                } else {
                    previousTrack(context);
                }
            }
        });
        view.findViewById(R.id.next_iv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!FileUtils.hasPermissions(MusicWidget.this.mContext, MainActivity.STORAGE_PERMISSION)) {
                    getStoragePermission();
                } else {
                    nextTrack(context);
                }
            }
        });
    }

    /**
     * Glide decodes embedded art bytes into the icon. When the file has no embedded picture, the
     * bundled album_cover drawable is used.
     */
    private void getAlbumImage(String path) {
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        mediaMetadataRetriever.setDataSource(path);
        byte[] embeddedPicture = mediaMetadataRetriever.getEmbeddedPicture();
        if (embeddedPicture != null) {
            Glide.with(mContext).load(embeddedPicture).into((ImageView) view.findViewById(R.id.music_icon_iv));
        } else {
            ((ImageView) view.findViewById(R.id.music_icon_iv)).setImageResource(R.drawable.album_cover);
        }
    }

    final void getStoragePermission() {
        if (!FileUtils.hasPermissions(this.mContext, MainActivity.STORAGE_PERMISSION)) {
            // The cast requires an Activity context, and the rationale text is shown by
            // EasyPermissions.
            EasyPermissions.requestPermissions((Activity) this.mContext, mContext.getString(R.string.rationale_storage_widget), MainActivity.RC_MUSIC_STORAGE, MainActivity.STORAGE_PERMISSION);
        } else {
            prepareWidget();
        }
    }

    final void nextTrack(Context context) {
        if (songsList == null || songsList.size() <= 0) {
            Toast.makeText(context, "Songs not found", Toast.LENGTH_LONG).show();
        } else if (currentSongIndex >= songsList.size() - 1) {
            Toast.makeText(context, "Last song is already playing", Toast.LENGTH_LONG).show();
        } else {
            prepareMediaPlayer(currentSongIndex + 1);
            // A failed prepare sets the index to -1, so playback and the details update are
            // skipped.
            if (currentSongIndex != -1) {
                mediaPlayer.start();
                play_iv.setImageResource(R.drawable.pause);
                setSongDetails(songsList.get(currentSongIndex));
            }

        }
    }

    final void prepareMediaPlayer(int index) {
        try {
            // The player is null after releaseMediaPlayer and is rebuilt here with the stored
            // listener.
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setOnCompletionListener(completionListener);
            }

            // reset returns the player to idle, which MediaPlayer requires before setDataSource
            // can be called again.
            mediaPlayer.reset();
            // The index is set first, and the catch block puts it back to -1 on any failure,
            // including an index out of range.
            currentSongIndex = index;
            mediaPlayer.setDataSource(songsList.get(index).getmData());
            // prepare is synchronous and blocks the calling thread until the file is ready.
            mediaPlayer.prepare();
            // Runs only after a successful prepare, so only playable songs have their id stored
            // through LauncherPrefs.
            LauncherPrefs.setMusicId(mContext, songsList.get(index).getmId());
        } catch (Exception e) {
            currentSongIndex = -1;
            // After a failure the player is left reset, with no data source.
            e.printStackTrace();
        }
    }

    final void previousTrack(Context context) {
        if (songsList == null || songsList.size() <= 0) {
            Toast.makeText(context, "Songs not found", Toast.LENGTH_LONG).show();
        } else if (currentSongIndex <= 0) {
            Toast.makeText(context, "First song is already playing", Toast.LENGTH_LONG).show();
        } else {
            prepareMediaPlayer(currentSongIndex - 1);
            if (currentSongIndex != -1) {
                mediaPlayer.start();
                play_iv.setImageResource(R.drawable.pause);
                setSongDetails(songsList.get(currentSongIndex));
            }

        }
    }

    final void setPlayPauseBtn() {
        // A null player shows the play icon.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            play_iv.setImageResource(R.drawable.pause);
        } else {
            play_iv.setImageResource(R.drawable.play);
        }
    }

    final void setSongDetails(SongItem songItem) {

        // Title and artist are written only when non-empty; otherwise the views keep the text they
        // had.
        if (songItem.getmTitle() != null && !songItem.getmTitle().isEmpty())
            ((TextView) view.findViewById(R.id.music_tv)).setText(songItem.getmTitle());

        if (songItem.getmArtist() != null && !songItem.getmArtist().isEmpty())
            ((TextView) view.findViewById(R.id.tv_album_title)).setText(songItem.getmArtist());

        // Art is loaded asynchronously by Picasso from a URI built from the song's file path.
        mPicasso.load(MusicThumbHandler.getUri(
                songItem.getmData())).into((ImageView) view.findViewById(R.id.music_icon_iv));
    }

    public View getViewContainer() {
        return view;
    }

    public void pause() {
        // The null and state checks make repeated calls, or calls after release, do nothing.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    public void play() {
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
    }

    public void prepareWidget( ) {
        // The song scan runs off the main thread, and all view work is posted back through
        // runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    // If the scan throws, songsList keeps its earlier value (an empty list at
                    // first) and the flag is set.
                    songsList = FileUtils.getSongsList(mContext);
                } catch (Exception e) {
                    e.printStackTrace();
                    isExceptionOccurred = true;
                }

                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null or empty list leads to one of two toasts instead.
                        if (songsList != null && songsList.size() > 0) {

                            // This searches linearly for the stored id: with ids [7, 12, 30] and a
                            // stored 12, the index becomes 1. If no id matches, the index keeps
                            // its old value, which is -1 on a first run, and song 0 is loaded.
                            for (int i = 0; i < songsList.size(); i++) {
                                if (songsList.get(i).getmId() == LauncherPrefs.getMusicWidgetId(mContext)) {
                                    currentSongIndex = i;
                                    break;
                                }
                            }
                            if (currentSongIndex != -1) {
                                prepareMediaPlayer(currentSongIndex);
                            } else {
                                prepareMediaPlayer(0);
                            }
                            // Checked again because prepareMediaPlayer sets -1 when loading fails.
                            if (currentSongIndex != -1) {
                                setSongDetails(songsList.get(currentSongIndex));
                            }
                            setPlayPauseBtn();
                        } else {
                            if (isExceptionOccurred) {
                                Toast.makeText(mContext, mContext.getString(R.string.mobile_doesnt_allow), Toast.LENGTH_LONG).show();
                                // Cleared so that a later empty scan without an exception shows
                                // "Songs not found".
                                isExceptionOccurred = false;
                            } else {
                                Toast.makeText(mContext, "Songs not found", Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                });
            }
        }).start();
    }


    /**
     * After release the field is null, so pause, play and setPlayPauseBtn do nothing, and
     * prepareMediaPlayer creates a new player with the same completion listener.
     */
    public void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            // release frees the player's resources, and the null makes later calls skip it or
            // recreate it.
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }


    public void setBackground(GradientDrawable gradientDrawable) {
        // The background is applied to the inner ll_bg layout, not to the root view.
        ll_bg.setBackground(gradientDrawable);
    }
}

// Stand-in for the YouTube Android Player API (which cannot be had here). It fetches nothing: a playlist's
// video ids come from playlists.properties beside it, and each thumbnail is a plain solid placeholder.
package com.google.android.youtube.player;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.util.Properties;

public class YouTubeThumbnailView extends ImageView {
    private static final int[] COLOURS = {0xff1e88e5, 0xff43a047, 0xffe53935, 0xfffb8c00, 0xff8e24aa};
    /**
     * Callbacks arrive on the main thread, as from the real service.
     */
    private final Handler main = new Handler(Looper.getMainLooper());

    public interface OnInitializedListener {
        void onInitializationSuccess(YouTubeThumbnailView view, YouTubeThumbnailLoader loader);

        void onInitializationFailure(YouTubeThumbnailView view, YouTubeInitializationResult result);
    }

    public YouTubeThumbnailView(Context context) {
        super(context);
    }

    public void initialize(String developerKey, final OnInitializedListener listener) {
        // This always succeeds and ignores the key; the real view can report a failed
        // initialization.
        main.post(() -> listener.onInitializationSuccess(this, new PlaylistLoader()));
    }

    private class PlaylistLoader implements YouTubeThumbnailLoader {
        private OnThumbnailLoadedListener listener;
        private String[] videoIds = new String[0];
        private int position;

        @Override
        public void setOnThumbnailLoadedListener(OnThumbnailLoadedListener listener) {
            this.listener = listener;
        }

        @Override
        public void setPlaylist(String playlistId) {
            Properties playlists = new Properties();
            try (InputStream in = YouTubeThumbnailView.class.getResourceAsStream("/playlists.properties")) {
                playlists.load(in);
            } catch (Exception e) {
            }
            String ids = playlists.getProperty(playlistId);
            if (ids == null) {
                main.post(() -> listener.onThumbnailError(YouTubeThumbnailView.this, ErrorReason.UNKNOWN_PLAYLIST));
                return;
            }
            videoIds = ids.split(",");
            position = -1;
            next();
        }

        @Override
        public boolean hasNext() {
            return position + 1 < videoIds.length;
        }

        @Override
        public void next() {
            position++;
            final String videoId = videoIds[position];
            // Colours cycle by position, so the sixth video (position 5) takes the first colour
            // again.
            final int colour = COLOURS[position % COLOURS.length];
            main.post(() -> {
                setImageDrawable(new ColorDrawable(colour));
                listener.onThumbnailLoaded(YouTubeThumbnailView.this, videoId);
            });
        }

        /**
         * Ends the walk: the playlist has no next video from here on.
         */
        @Override
        public void release() {
            videoIds = new String[0];
        }
    }
}

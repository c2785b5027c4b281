// Stand-in for the YouTube Android Player API (which cannot be had here): the thumbnail loader members that the app calls.
package com.google.android.youtube.player;

/**
 * Walks the videos of a playlist one at a time: setPlaylist loads the first, next() each later one.
 */
public interface YouTubeThumbnailLoader {

    void setOnThumbnailLoadedListener(OnThumbnailLoadedListener listener);

    void setPlaylist(String playlistId);

    boolean hasNext();

    void next();

    void release();

    interface OnThumbnailLoadedListener {
        void onThumbnailLoaded(YouTubeThumbnailView view, String videoId);

        void onThumbnailError(YouTubeThumbnailView view, ErrorReason errorReason);
    }

    enum ErrorReason {
        /**
         * There is only one reason here; the real enum lists several others.
         */
        UNKNOWN_PLAYLIST
    }
}

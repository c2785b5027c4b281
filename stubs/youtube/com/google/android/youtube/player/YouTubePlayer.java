// Stand-in for the YouTube Android Player API (which cannot be had here): the player members that the app calls.
package com.google.android.youtube.player;

public interface YouTubePlayer {

    /**
     * Loads a video without playing it.
     */
    void cueVideo(String videoId);

    void setOnFullscreenListener(OnFullscreenListener listener);

    interface OnFullscreenListener {
        void onFullscreen(boolean fullscreen);
    }

    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }
}

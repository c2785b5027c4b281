// Stand-in for the YouTube Android Player API (which cannot be had here). Nothing is played: the fragment is a
// dark box that names the cued video, and its player keeps the cued video and the fullscreen listener.
package com.google.android.youtube.player;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class YouTubePlayerFragment extends Fragment implements YouTubePlayer.Provider {
    private TextView screen;
    private String cuedVideo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        screen = new TextView(getActivity());
        screen.setBackgroundColor(Color.BLACK);
        screen.setTextColor(Color.WHITE);
        screen.setGravity(Gravity.CENTER);
        show();
        return screen;
    }

    /**
     * Hands over the player on the main thread, as the real service does.
     */
    @Override
    public void initialize(String developerKey, final YouTubePlayer.OnInitializedListener listener) {
        // This always succeeds with a new player and wasRestored false, and the key is ignored;
        // the real fragment can report failure, for instance when the YouTube service is absent.
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationSuccess(this, new Player(), false));
    }

    private void show() {
        if (screen != null) {
            screen.setText(cuedVideo == null ? "Video" : "Cued: " + cuedVideo);
        }
    }

    private class Player implements YouTubePlayer {
        OnFullscreenListener fullscreenListener;

        @Override
        public void cueVideo(String videoId) {
            cuedVideo = videoId;
            show();
        }

        @Override
        public void setOnFullscreenListener(OnFullscreenListener listener) {
            // The listener is kept but never called, since nothing here enters fullscreen.
            fullscreenListener = listener;
        }
    }
}

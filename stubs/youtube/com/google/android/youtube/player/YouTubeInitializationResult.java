// Stand-in for the YouTube Android Player API (which cannot be had here): only the type that the app names.
package com.google.android.youtube.player;

/**
 * Why an initialization failed. The stand-in never fails, so it has no values.
 */
public enum YouTubeInitializationResult {
}

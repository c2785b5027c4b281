// Stand-in for the Mobile Ads SDK's AdRequest (which cannot be had here): an empty request and its builder.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}

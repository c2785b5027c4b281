// Stand-in for the Mobile Ads SDK's AdSize (which cannot be had here): the one size that the app names.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();
}

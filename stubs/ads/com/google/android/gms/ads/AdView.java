// Stand-in for the Mobile Ads SDK's AdView (which cannot be had here): a plain "Ad" placeholder, no network.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {
    public AdView(Context context) {
        this(context, null);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.LTGRAY);
        setTextColor(Color.DKGRAY);
        setMinHeight((int) (50 * context.getResources().getDisplayMetrics().density));
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /**
     * Requests nothing: the placeholder is all there is.
     */
    public void loadAd(AdRequest adRequest) {
    }

    /**
     * The listener is dropped, so no callback ever fires; the real AdView reports ad loading,
     * opening and closing to it.
     */
    public void setAdListener(AdListener adListener) {
    }
}

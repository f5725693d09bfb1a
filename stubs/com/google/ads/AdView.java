// Stand-in for the ad SDK's banner view: it keeps the banner's place, but loads and shows no ad.
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignores the request, unlike the SDK.
     */
    public void loadAd(AdRequest request) {
    }
}

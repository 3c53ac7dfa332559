/*
 * Stand-in for the Facebook Audience Network SDK, whose served build runs only on a device.
 */
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

public class NativeAdView
{

    /**
     * A plain placeholder view for the ad; its impression is logged at once.
     */
    public static View render(Context context, NativeAd nativeAd)
    {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setBackgroundColor(Color.LTGRAY);
        nativeAd.logImpression();
        return view;
    }
}

/*
 * Stand-in for the Facebook Audience Network SDK, whose served build runs only on a device.
 */
package com.facebook.ads;

import android.content.Context;
import android.util.Log;

/**
 * Loads at once when asked; show() displays nothing, logs that it showed and answers whether it
 * could.
 */
public class InterstitialAd implements Ad
{

    private boolean isLoaded = false;

    /**
     * Both arguments are ignored here, while the SDK uses the placement id to request an ad.
     */
    public InterstitialAd(Context context, String placementId)
    {
    }

    public void loadAd()
    {
        isLoaded = true;
    }

    public boolean isAdLoaded()
    {
        return isLoaded;
    }

    public boolean show()
    {
        if(isLoaded)
            Log.i("InterstitialAd", "shown");
        return isLoaded;
    }

    public void destroy()
    {
        isLoaded = false;
    }
}

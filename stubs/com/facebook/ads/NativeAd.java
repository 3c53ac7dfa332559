/*
 * Stand-in for the Facebook Audience Network SDK, whose served build runs only on a device.
 */
package com.facebook.ads;

import android.content.Context;

/**
 * Loads at once when asked and tells its listener; NativeAdView.render logs its impression.
 */
public class NativeAd implements Ad
{

    private NativeAdListener listener;
    private boolean isLoaded = false;

    public NativeAd(Context context, String placementId)
    {
    }

    public LoadConfigBuilder buildLoadAdConfig()
    {
        return new LoadConfigBuilder();
    }

    public void loadAd(LoadConfigBuilder config)
    {
        isLoaded = true;
        // The listener hears onAdLoaded before loadAd returns, while the SDK reports a load later,
        // once its network request finishes.
        listener.onAdLoaded(this);
    }

    public boolean isAdLoaded()
    {
        return isLoaded;
    }

    public void destroy()
    {
        isLoaded = false;
    }

    void logImpression()
    {
        listener.onLoggingImpression(this);
    }

    public class LoadConfigBuilder
    {

        public LoadConfigBuilder withAdListener(NativeAdListener adListener)
        {
            listener = adListener;
            return this;
        }

        public LoadConfigBuilder build()
        {
            return this;
        }
    }
}

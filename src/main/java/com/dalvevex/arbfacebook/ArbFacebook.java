/*
 * Wraps a single Facebook interstitial for one activity. executeInterstitial replaces the current
 * ad with a newly requested one, isLoadInterstitial reports whether it is ready,
 * showFaceInterstitialThread shows it after a short wait, and destroy releases it.
 */
package com.dalvevex.arbfacebook;

import android.app.Activity;
import android.app.ProgressDialog;

import com.facebook.ads.InterstitialAd;

/**
 * Loads and shows one Facebook interstitial for an activity.
 */
public class ArbFacebook
{

    private final Activity act;
    private InterstitialAd interstitialAd;

    public ArbFacebook(Activity act)
    {
        this.act = act;
    }

    /**
     * Replaces any earlier interstitial and requests a new one; shows it at once when isShow and
     * it is already loaded.
     */
    public void executeInterstitial(String id, boolean isShow)
    {
        // The earlier ad is destroyed first, so only one ad is held at a time.
        destroy();
        interstitialAd = new InterstitialAd(act, id);
        interstitialAd.loadAd();
        if(isShow && interstitialAd.isAdLoaded())
            interstitialAd.show();
    }

    public boolean isLoadInterstitial()
    {
        return interstitialAd != null && interstitialAd.isAdLoaded();
    }

    /**
     * Waits a moment on a worker thread, then shows the interstitial on the UI thread; with
     * isProgress a progress dialog covers the wait.
     */
    public void showFaceInterstitialThread(boolean isProgress)
    {
        final ProgressDialog progress = isProgress ? ProgressDialog.show(act, "", "Loading ADS", true) : null;
        new Thread()
        {
            @Override
            public void run()
            {
                try
                {
                    // The 350 ms wait runs off the UI thread; AdsTest sleeps 500 ms and then runs
                    // the main looper, so the posted step has run by its check.
                    sleep(350);
                    act.runOnUiThread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            interstitialAd.show();
                            if(progress != null)
                                progress.cancel();
                        }
                    });
                }
                catch (Exception e) {}
            }
        }.start();
    }

    public void destroy()
    {
        if(interstitialAd != null)
            interstitialAd.destroy();
        // The field is cleared so that isLoadInterstitial gives false until the next request.
        interstitialAd = null;
    }
}

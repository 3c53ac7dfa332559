/*
 * Loads Facebook banner and interstitial ads whenever the program is shown, and switches to the
 * AdMob methods inherited from the parent when a Facebook load fails. showProgram resets the shown
 * flag and starts both loads. The ad callbacks then set isErrorInterstitial, which showAdsDouble
 * reads to choose between a delayed Facebook interstitial, an AdMob interstitial or moreApps.
 * Progress and errors are appended as lines to mesFacebook rather than thrown, and onDestroy
 * releases both ads before the parent's teardown.
 */
package com.dalvevex.facebook;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.dalvevex.arblearn.ArbSpeechActivity;

public class FacebookActivity extends ArbSpeechActivity implements AdListener, InterstitialAdListener {
	private AdView adViewBanner;	
	private InterstitialAd interstitialAd;	
	/**
	 * Set by onError and cleared by onAdLoaded for the interstitial; it decides which network
	 * showAdsDouble uses.
	 */
	private boolean isErrorInterstitial = false;
	public String adsID = "";
	public String adsInterstitialID = "";
	public String facebookAdsID = "";
	public String facebookInterstitialID = "";
	/**
	 * Once true, showAdsDouble does nothing until showProgram runs again, so at most one
	 * interstitial is shown per showing of the program.
	 */
	private boolean isShowInterstitial = false;
	public String mesFacebook = "";
	
	@Override
	public void showProgram() {
		super.showProgram();			
		isShowInterstitial = false;
		loadFacebookBanner();
		loadFacebookInterstitial();
	}
	
	private void loadFacebookBanner() {
		try {
			addMes("loadFacebookBanner");
            boolean isTablet = getResources().getBoolean(R.bool.is_tablet);		
            // Instantiate an AdView view
            adViewBanner = new AdView(this, facebookAdsID, isTablet?AdSize.BANNER_HEIGHT_90:AdSize.BANNER_HEIGHT_50);
            adViewBanner.setAdListener(this);
            adViewBanner.loadAd();
            LinearLayout layout = (LinearLayout) findViewById(R.id.layoutADS);        
            layout.addView(adViewBanner);
		} 
		catch (Exception e) {
			addMes("Error: "+e.getMessage());
		}  
    }
	
	private void loadFacebookInterstitial() {
		try {
			addMes("loadFacebookInterstitial");
	    	// The previous ad is destroyed first, so repeated calls leave only one live
	    	// interstitial reporting to this listener.
	    	if(interstitialAd!=null) {
	    		interstitialAd.destroy();	
	    		interstitialAd = null;
	    	}	    	
	        // Instantiate an InterstitialAd view
	    	interstitialAd = new InterstitialAd(this, facebookInterstitialID);
	    	interstitialAd.setAdListener(this);
	        // Load a new ad
	    	interstitialAd.loadAd();
		} 
		catch (Exception e) {
			addMes("Error: "+e.getMessage());
		}  
	}	
	
	private void showFacebookThread(final int t){
		// The flag is set before the delay, so calls to showAdsDouble during the wait cannot start
		// a second thread.
		isShowInterstitial = true;
		
		final ProgressDialog ld = ProgressDialog.show(this, "", "Loading ADS", true);		
		new Thread() {
		    public void run() {
				try{
					// Waits t milliseconds (350 from showAdsDouble) behind the progress dialog,
					// then shows the ad on the UI thread unless a load error was recorded
					// meanwhile.
					sleep(t);
					runOnUiThread(new Runnable() {
						public void run() {
							if(!isErrorInterstitial) interstitialAd.show();
						}
					});
					ld.cancel();
				}				
				catch (Exception e) {}
		    }
		}.start();
	}
		
	public void showAdsDouble() {
		try {
			if(!isShowInterstitial) {
				if(isErrorInterstitial) {
					// An empty AdMob interstitial ID means there is no fallback to show, so
					// moreApps is called instead.
					if(adsInterstitialID.equals("")) moreApps();
					else showAdmobThread();
				}
				else {			
					// Without a loaded ad nothing happens, and the flag stays false, so a later
					// call can try again.
					if(interstitialAd != null && interstitialAd.isAdLoaded()) {
						showFacebookThread(350);
					}
				}
			}
		}	
		catch (Exception e) {
			addMes("Error: "+e.getMessage());
		} 	
	}
	
	public void moreApps() {}
	
	@Override
	public void onAdLoaded(Ad ad) {				
		try {
			// One listener serves both ads, so the ad is identified by reference.
			if (ad == adViewBanner) {
                // Ad loaded and ready to be displayed
				addMes("Ad loaded. Banner!");
            }
            if (ad == interstitialAd) {
                // Interstitial ad is loaded and ready to be displayed
            	addMes("Ad loaded. Interstitial!");
            	isErrorInterstitial = false;
            }
		} 
		catch (Exception e) {
			addMes("Error: "+e.getMessage());
		} 		
	}
	
	// Facebook ad failed to load: fall back to AdMob
	@Override
	public void onError(Ad ad, AdError error) {	
		try {
			if (ad == adViewBanner) {
				addMes("Ad failed to load: " + error.getErrorMessage());
				adViewBanner.setVisibility(View.GONE);	
				// The hidden Facebook banner gives way to an AdMob banner in the same layoutADS
				// container, using adsID.
				startAdmob(adsID, R.id.layoutADS, true);		
			}
			if(ad == interstitialAd) {				
				addMes("Interstitial ad failed to load: " + error.getErrorMessage());
				isErrorInterstitial = true;
				// Because isErrorInterstitial is now true, later showAdsDouble calls go to
				// showAdmobThread or moreApps.
				startAdmobInterstitial(adsInterstitialID, false); 	
			}
		} 
		catch (Exception e) {
			addMes("Error: "+e.getMessage());
		} 	
	}

	@Override
	public void onInterstitialDismissed(Ad ad) {
		
	}
	@Override
	public void onInterstitialDisplayed(Ad ad) {
		
	}
	
	@Override
	public void onAdClicked(Ad ad) {
		
	}
	
	@Override
	public void onDestroy() {
		try {
			if (adViewBanner != null) {
				adViewBanner.destroy();
				adViewBanner = null;
			}
			if (interstitialAd != null) {
				interstitialAd.destroy();
				interstitialAd = null;
			}
		} 
		catch (Exception e) {}		
		// Both ads are released before the parent's teardown runs.
		super.onDestroy();
	}	
	
	private void addMes(String mes) {
		// Each message is prefixed with a newline, so the log always starts with an empty line.
		mesFacebook += "\n" + mes;
	}
	
	
}

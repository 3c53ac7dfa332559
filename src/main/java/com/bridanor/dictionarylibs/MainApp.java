/*
 * Runs the dictionary's main screen. onCreate publishes the activity in Global.act and starts the
 * inherited timer. The overridden hooks then bind the views, choose the speech voices, open the
 * database and, in showProgram, swap the splash for the main layout and start autocomplete. A
 * search from the button, the keyboard's search action or an autocomplete pick ends in
 * executeSearch, which fills listWord, falls back to spelling suggestions, may speak the word and
 * counts toward an interstitial ad. faceAds and nativeAd hold the ad state shared by the ad
 * methods, and onDestroy releases both.
 */
package com.bridanor.dictionarylibs;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.dalvevex.arbactivity.ArbCompatActivity;
import com.dalvevex.arbads.ArbMoreOnline;
import com.dalvevex.arbfacebook.ArbFacebook;
import com.dalvevex.arbstandard.ArbDeveloper;

public class MainApp extends MainAutocomplete
{

    private ListView listWord;
    public ProgressBar progressBar;
    public TextView textProgress;
    /**
     * Replaced by the lookup's array in executeSearch before it is read; an empty first element
     * means the lookup found nothing.
     */
    private String[] wordHold = new String[100];
    /**
     * Filled by WordsCorrect.correctWord in executeSearch and listed by showSpelling, so it must
     * be set before the dialog opens.
     */
    private String[] correctHold = new String[100];



    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Both run before super.onCreate, so the developer options and app type are loaded before
        // the base activity's own creation code.
        ArbDeveloper.reloadDeveloperOption(this);
        TypeApp.StartTypeApp(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);

        try
        {
            // Global.act must point here early: showDropDownInput posts to the UI thread through
            // it, and executeSearch writes inputTextHold through it.
            Global.act = this;
            progressBar = findViewById(R.id.progressBar);
            textProgress = findViewById(R.id.textProgress);

            // A fast start passes 1 to startTimer; otherwise the no-argument overload is used.
            if(Global.isFastStart)
                startTimer(1);
            else
                startTimer();
        }
        catch(Exception e)
        {
            Global.addError(Mes.Error016, e);
        }
    }


    /**
     * Binds listWord and editInput after the inherited setup; showProgram and executeSearch
     * dereference both, so they depend on this having run.
     */
    @Override
    public void startSetting()
    {
        super.startSetting();
        try
        {
            listWord = findViewById(R.id.listAnswer);
            editInput = findViewById(R.id.editInput);
            editInput.setOnEditorActionListener(new edit_search());
        }
        catch(Exception e)
        {
            Global.addError(Mes.Error017, e);
        }
    }

    @Override
    public void reloadLanguageReg()
    {
        super.reloadLanguageReg();

        try
        {
            Setting.reloadRegister(this);
            // A French app (LangLatin "fr") takes priority over isSpeakUK and also turns off
            // English speech; otherwise the UK or US voice follows the setting.
            if(TypeApp.LangLatin.equals("fr"))
            {
                typeLang1 = SpeechLanguage.French;
                Setting.isViewEnglishSpeech = false;
            }
            else if(Setting.isSpeakUK)
                typeLang1 = SpeechLanguage.EnglishUK;
            else
                typeLang1 = SpeechLanguage.EnglishUS;
            // typeLang2 only changes when Arabic speech is on; with it off the previous value
            // stays, unlike changeSpeakLanguageAr, which sets None.
            if(Setting.isArabicSpeak)
                typeLang2 = SpeechLanguage.Arabic;

            Global.addMes("reloadLanguageReg:00");
            reloadSpeechLanguage();
            Global.addMes("reloadLanguageReg:01");

            // The rate is copied after reloadSpeechLanguage has applied both languages.
            rateSpeak = Setting.Rate;
        }
        catch(Exception e)
        {
            Global.addError(Mes.Error016, e);
        }

    }

    @Override
    public boolean openConnection()
    {
        // The superclass result is discarded; the caller gets Global.openConnection's result.
        super.openConnection();
        return Global.openConnection();
    }

    @Override
    public void showProgram()
    {
        super.showProgram();

        try
        {
            Global.addMes("showProgram");
            isDoubleClose = true;
            findViewById(R.id.include_splash).setVisibility(View.GONE);
            findViewById(R.id.include_main).setVisibility(View.VISIBLE);
            findViewById(R.id.linearMenu).setOnClickListener(new menu_click());

            Setting.startApp();


            if(ArbMoreOnline.isShowAds())
                new ArbMoreOnline(this, "general_new");

            // Focus and keyboard go to editInput, so startSetting must already have bound it.
            editInput.requestFocus();
            showKeyboard(editInput);
            if(Setting.IsKeepScreen)
                setKeepScreen();

            findViewById(R.id.imageSearchMain).setOnClickListener(new search_click());
            findViewById(R.id.textTitle).setOnLongClickListener(new ArbCompatActivity.show_mes_dialog());
            startAutocomplete();

            // Runs last. Besides requesting the native ad, it creates faceAds when a native ID is
            // set, and showInterstitial then reuses that instance.
            loadNativeAd();
        }
        catch(Exception e)
        {
            Global.addError(Mes.Error018, e);
        }

    }


    @Override
    public void executeSearch()
    {
        // Blank input does nothing here, but the finally block still calls hideComplete, so
        // suggestions close on every path, including the early return.
        super.executeSearch();
        try
        {
            String input = editInput.getText().toString().trim();
            if (!input.equals(""))
            {
                // Marks this text as handled for reloadComplete. After searching "cat", a text
                // change to "Cat" matches case-insensitively and only clears the suggestion
                // adapter.
                Global.act.inputTextHold = input;
                // Reset before the lookups; the adapter and the auto-speak branch read it
                // afterwards.
                WordsSearch.isRightDictioary = false;
                wordHold = WordsSearch.excuteDictioary(input, false);

                // When the first pass (false) leaves element 0 empty, a second pass with true
                // replaces the whole result.
                if(wordHold[0].equals(""))
                    wordHold = WordsSearch.excuteDictioary(input, true);

                // Set even when nothing was found, so a previous search's words do not stay
                // listed.
                listWord.setAdapter(new AdapterWord(this, null, wordHold, WordsSearch.isRightDictioary));
                if(wordHold[0].equals(""))
                {
                    if(Setting.isSpelling)
                    {
                        correctHold = WordsCorrect.correctWord(input);
                        // With no correction either, the not-found message is shown and the return
                        // skips showInterstitial. The not-found path without spelling still
                        // reaches it.
                        if(correctHold[0].equals(""))
                        {
                            Global.showMes(R.string.arb_not_found);
                            return;
                        }
                        else
                            showSpelling(editInput.getText().toString());
                    }
                    else
                        Global.showMes(R.string.arb_not_found);
                }
                else if(Setting.IsAutoSpeak)
                {
                    // Speech only follows a hit. The input is spoken in the primary voice when the
                    // lookup flagged the right dictionary; otherwise it goes to the Arabic
                    // overload, and only if Arabic speech is enabled.
                    if(WordsSearch.isRightDictioary)
                        speakOut(input);
                    else if(Setting.isArabicSpeak)
                        speakOut(input, true);
                }

                showInterstitial();
            }
        }
        catch(Exception e)
        {
            Global.addError(Mes.Error024, e);
        }
        finally
        {
            hideComplete();
        }
    }

    @Override
    public void changeSpeakLanguage()
    {
        try
        {
            // Only English apps switch voice here; for a French app the call changes nothing.
            if(TypeApp.LangLatin.equals("en"))
            {
                if (Setting.isSpeakUK)
                    typeLang1 = SpeechLanguage.EnglishUK;
                else
                    typeLang1 = SpeechLanguage.EnglishUS;
                reloadSpeechLanguage();
            }
        }
        catch(Exception e)
        {
            Global.addError(Mes.Error004, e);
        }
    }

    public void changeSpeakLanguageAr()
    {
        try
        {

            // Turning Arabic speech off sets typeLang2 to None before reloading, so the second
            // voice is dropped right away.
            if (Setting.isArabicSpeak)
                typeLang2 = SpeechLanguage.Arabic;
            else
                typeLang2 = SpeechLanguage.None;
            reloadSpeechLanguage();
        }
        catch(Exception e)
        {
            Global.addError(Mes.Error004, e);
        }
    }


    public void setKeepScreen()
    {
        try
        {
            // The flag stays on the window for the activity's life; nothing here clears it.
            getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        catch(Exception e)
        {
            Global.addError(Mes.Error021, e);
        }
    }


    /**
     * Lists correctHold in a title-less dialog and hands the dialog itself to AdapterWord. Returns
     * true once shown, or false after logging an exception.
     */
    public boolean showSpelling(String input)
    {
        try
        {
            Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            dialog.setContentView(R.layout.spelling);

            ListView listPreview = dialog.findViewById(R.id.listPreview);
            listPreview.setAdapter(new AdapterWord(this, dialog, correctHold, WordsCorrect.isRightCorrect));
            listPreview.setClickable(true);
            listPreview.setCacheColorHint(Color.TRANSPARENT);

            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
            return true;
        }
        catch(Exception e)
        {
            Global.addError(Mes.Error020, e);
            return false;
        }
    }



    /**
     * Counts searches and is never reset. Search 1 returns early. Search 2 creates faceAds, unless
     * loadNativeAd already did, and requests the interstitial. The ad is shown only once
     * isLoadInterstitial reports it loaded, on that search or a later one.
     */
    private int indexInterstitial = 0;

    private void showInterstitial()
    {
        // An empty interstitial ID disables the feature, and the counter does not advance.
        if(TypeApp.facebookInterstitialID.equals(""))
            return;

        indexInterstitial++;
        if(indexInterstitial <= 1)
            return;

        try
        {
            if(faceAds == null)
            {
                addMes("-----startInterstitial");
                AudienceNetworkAds.initialize(this);
                faceAds = new ArbFacebook(this);
            }
            if(indexInterstitial == 2)
                faceAds.executeInterstitial(TypeApp.facebookInterstitialID, false);

            if (!faceAds.isLoadInterstitial())
                return;
            addMes("-----showInterstitial");
            faceAds.showFaceInterstitialThread(true);
        }
        catch(Exception e)
        {
            Global.addError(Mes.Error021, e);
        }

    }



    /**
     * Created lazily by whichever of loadNativeAd or showInterstitial runs first; both check for
     * null, so one instance serves the activity until onDestroy destroys it.
     */
    private ArbFacebook faceAds = null;


    private class search_click implements View.OnClickListener
    {
        @Override
        public void onClick(View v)
        {
            try
            {
                executeSearch();
            }
            catch(Exception e)
            {
                Global.addError(Mes.Error024, e);
            }
        }
    }

    /**
     * Only the keyboard's search action is consumed. Other actions return false, so the view's
     * default handling runs; a failed search is logged and also reported as unhandled.
     */
    private class edit_search implements TextView.OnEditorActionListener
    {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
        {
            switch (actionId)
            {
                case EditorInfo.IME_ACTION_SEARCH:

                    try
                    {
                        executeSearch();
                        return true;
                    }
                    catch(Exception e)
                    {
                        Global.addError(Mes.Error019, e);
                        return false;
                    }
                default:
                    return false;
            }
        }
    }

    private class menu_click implements View.OnClickListener
    {
        @Override
        public void onClick(View v)
        {
            try
            {
                // A new AppMenu is built on each click and given this activity and the clicked
                // view.
                new AppMenu().execute(MainApp.this, v);
            }
            catch(Exception e)
            {
                Global.addError(Mes.Error023, e);
            }
        }
    }



    @Override
    public void onDestroy()
    {
        // Cleanup errors are swallowed so that super.onDestroy always runs. Each ad is destroyed
        // only when its ID is configured.
        try
        {
            if(!TypeApp.facebookInterstitialID.equals(""))
                if(faceAds != null)
                    faceAds.destroy();
            if(!TypeApp.facebookNativeID.equals(""))
                if(nativeAd != null)
                {
                    nativeAd.destroy();
                    nativeAd = null;
                }
        }
        catch(Exception e)
        {}

        super.onDestroy();
    }

    /**====================================================================
     * Facebook Native Ads
     ======================================================================*/
    public NativeAd nativeAd = null;
    /**
     * Set true by onAdLoaded and never reset in this class, so isLoadNative(int) also checks the
     * current ad's isAdLoaded.
     */
    public boolean isLoadNative = false;
    /**
     * Counts calls to isLoadNative(int); every tenth call re-arms isShowNativeAds.
     */
    private int indexNativeAds = 0;
    /**
     * Starts true, so the first eligible call may show an ad.
     */
    private boolean isShowNativeAds = true;
    /**
     * Set when an impression is logged; the next isLoadNative(int) call then requests a fresh ad.
     */
    private boolean isReloadNativeAds = false;

    private void loadNativeAd()
    {
        if(TypeApp.facebookNativeID.equals(""))
            return;
        try
        {
            Global.addMes("nativeAd: " + TypeApp.facebookNativeID);
            if(faceAds == null)
            {
                addMes("-----startInterstitial");
                AudienceNetworkAds.initialize(this);
                faceAds = new ArbFacebook(this);
            }

            // The old ad is destroyed before being replaced, so a reload does not leave two live
            // ads.
            if(nativeAd != null)
            {
                nativeAd.destroy();
                nativeAd = null;
            }

            nativeAd = new NativeAd(this, TypeApp.facebookNativeID);
            NativeAdListener nativeAdListener = new NativeAdListener()
            {
                @Override
                public void onMediaDownloaded(Ad ad)
                {
                    Global.addMes("------Native ad finished downloading all assets.");
                }

                @Override
                public void onError(Ad ad, AdError adError)
                {
                    Global.addMes("------Native ad failed to load: " + adError.getErrorMessage());
                }

                @Override
                public void onAdLoaded(Ad ad)
                {
                    // Called asynchronously by the ad library once the request completes; only
                    // this flag and the log record it.
                    isLoadNative = true;
                    Global.addMes("------Native ad is loaded and ready to be displayed!");
                }

                @Override
                public void onAdClicked(Ad ad)
                {
                    Global.addMes("------Native ad clicked!");
                }

                @Override
                public void onLoggingImpression(Ad ad)
                {
                    Global.addMes("------Native ad impression logged!");
                    isReloadNativeAds = true;
                }
            };
            // Request an ad
            nativeAd.loadAd(nativeAd.buildLoadAdConfig()
                    .withAdListener(nativeAdListener)
                    .build());
        }
        catch(Exception e)
        {
            Global.addError(Mes.Error021, e);
        }
    }

    /**
     * Decides whether a native ad may be shown now. It counts every call, even those that return
     * early. It returns true only when an ad exists and is loaded, indexShow is at least 3 and
     * showing is armed. A true result disarms and zeroes the counter. Example: after a show the
     * counter is 0, the next nine calls return false, and the tenth (10 % 10 == 0) re-arms, so
     * that call can return true.
     */
    public boolean isLoadNative(int indexShow)
    {
        try
        {
            indexNativeAds++;
            Global.addMes("indexNativeAds: " + indexNativeAds);
            if(indexNativeAds % 10 == 0)
            {
                isShowNativeAds = true;
                indexNativeAds = 0;
            }

            if(nativeAd == null)
                return false;

            // The reload replaces the ad that logged an impression, so the isAdLoaded check below
            // fails until the new ad arrives.
            if(isReloadNativeAds)
            {
                isReloadNativeAds = false;
                Global.addMes("************loadAd");
                loadNativeAd();
            }

            if(!isLoadNative)
                return false;

            if(!nativeAd.isAdLoaded())
                return false;

            if(indexShow < 3)
                return false;

            if(isShowNativeAds)
            {
                Global.addMes("******isShowNativeAds");
                isShowNativeAds = false;
                indexNativeAds = 0;
                return true;
            }
        }
        catch(Exception e)
        {
            Global.addError(Mes.Error021, e);
        }

        return false;
    }

    public void addNativeAds(LinearLayout linear)
    {
        try
        {
            if(nativeAd == null)
                return;

            // Renders whatever nativeAd currently holds; this method does not check whether it has
            // loaded.
            View adView = NativeAdView.render(this, nativeAd);
            Global.addMes("------------------------------addNativeAds");
            linear.addView(adView);
        }
        catch(Exception e)
        {
            Global.addError(Mes.Error021, e);
        }

    }


}

/*
 * Holds one TextToSpeech engine for the activity and speaks text in one of two chosen languages.
 * The engine exists only after reloadSpeechLanguage and is shut down in onDestroy. speakOut does
 * nothing before the engine exists or when the chosen language is None.
 */
package com.dalvevex.arbactivity;

import android.speech.tts.TextToSpeech;

import java.util.Locale;

/**
 * Adds a text-to-speech engine with two languages: typeLang1 for speakOut(text) and typeLang2
 * for speakOut(text, true).
 */
public class ArbSpeechActivity extends ArbCompatActivity
{

    public enum SpeechLanguage
    {
        /**
         * None carries no locale; speakOut returns before it would use it.
         */
        None(null), EnglishUS(Locale.US), EnglishUK(Locale.UK), French(Locale.FRANCE), Arabic(new Locale("ar"));

        private final Locale locale;

        SpeechLanguage(Locale locale)
        {
            this.locale = locale;
        }
    }

    public SpeechLanguage typeLang1 = SpeechLanguage.EnglishUS;
    public SpeechLanguage typeLang2 = SpeechLanguage.None;
    public float rateSpeak = 1.0f;
    private TextToSpeech textToSpeech;

    /**
     * Starts the engine on first use; each speakOut sets the language it speaks in.
     */
    public void reloadSpeechLanguage()
    {
        if(textToSpeech == null)
            textToSpeech = new TextToSpeech(this, null);
    }

    /**
     * Hook for a change of typeLang1.
     */
    public void changeSpeakLanguage() {}

    public void speakOut(String text)
    {
        speakOut(text, typeLang1);
    }

    public void speakOut(String text, boolean isLang2)
    {
        speakOut(text, isLang2 ? typeLang2 : typeLang1);
    }

    private void speakOut(String text, SpeechLanguage lang)
    {
        if(lang == SpeechLanguage.None || textToSpeech == null)
            return;
        textToSpeech.setLanguage(lang.locale);
        // The rate is applied on every call, so a change to rateSpeak takes effect at the next
        // word.
        textToSpeech.setSpeechRate(rateSpeak);
        // QUEUE_FLUSH drops anything still being spoken, and the text also serves as the utterance
        // id.
        textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, text);
    }

    @Override
    public void onDestroy()
    {
        if(textToSpeech != null)
            textToSpeech.shutdown();
        super.onDestroy();
    }
}

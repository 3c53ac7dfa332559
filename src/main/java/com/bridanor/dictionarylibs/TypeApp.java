/*
 * Static values keep their defaults until StartTypeApp replaces each one with a string resource,
 * so code must read them after that call to get the edition's values.
 */
package com.bridanor.dictionarylibs;

import android.app.Activity;

/**
 * What differs between the app's editions, read from its string resources.
 */
public class TypeApp
{

    public static String LangLatin = "en";
    public static String facebookInterstitialID = "";
    public static String facebookNativeID = "";

    public static void StartTypeApp(Activity act)
    {
        LangLatin = act.getString(R.string.lang_latin);
        facebookInterstitialID = act.getString(R.string.facebook_interstitial_id);
        facebookNativeID = act.getString(R.string.facebook_native_id);
    }
}

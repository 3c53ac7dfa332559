/*
 * Keeps the user's choices in static fields and moves them to and from a private SharedPreferences
 * file named "setting", each under its field's name. reloadRegister reads the values back with the
 * same defaults the fields start with, and saveRegister writes them all. Rate is neither read nor
 * written here.
 */
package com.bridanor.dictionarylibs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user's choices, stored in SharedPreferences under the fields' names.
 */
public class Setting
{

    public static boolean isAutocomplete = true;
    public static boolean isSpelling = true;
    public static boolean IsAutoSpeak = true;
    public static boolean IsKeepScreen = false;
    public static boolean isSpeakUK = false;
    public static boolean isArabicSpeak = false;
    public static float Rate = 1.0f;
    /**
     * Not stored: reloadRegister sets it back to true and a French edition turns it off.
     */
    public static boolean isViewEnglishSpeech = true;

    private static SharedPreferences getRegister(Context context)
    {
        // The test helper MainTestBase.store writes this same file with mode 0, which is
        // MODE_PRIVATE.
        return context.getSharedPreferences("setting", Context.MODE_PRIVATE);
    }

    public static void reloadRegister(Context context)
    {
        SharedPreferences register = getRegister(context);
        isAutocomplete = register.getBoolean("isAutocomplete", true);
        isSpelling = register.getBoolean("isSpelling", true);
        IsAutoSpeak = register.getBoolean("IsAutoSpeak", true);
        IsKeepScreen = register.getBoolean("IsKeepScreen", false);
        isSpeakUK = register.getBoolean("isSpeakUK", false);
        isArabicSpeak = register.getBoolean("isArabicSpeak", false);
        isViewEnglishSpeech = true;
    }

    public static void saveRegister(Context context)
    {
        // apply updates the in-memory preferences at once and writes the file in the background.
        getRegister(context).edit()
                .putBoolean("isAutocomplete", isAutocomplete)
                .putBoolean("isSpelling", isSpelling)
                .putBoolean("IsAutoSpeak", IsAutoSpeak)
                .putBoolean("IsKeepScreen", IsKeepScreen)
                .putBoolean("isSpeakUK", isSpeakUK)
                .putBoolean("isArabicSpeak", isArabicSpeak)
                .apply();
    }

    /**
     * Marks the program as shown.
     */
    public static void startApp()
    {
        Global.isFastStart = true;
    }
}

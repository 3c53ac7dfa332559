/*
 * Stand-in for the cross-promotion client, whose server can't be reached here: it shows nothing.
 */
package com.dalvevex.arbads;

import android.app.Activity;

public class ArbMoreOnline
{

    public static boolean isShowAds()
    {
        return true;
    }

    public ArbMoreOnline(Activity act, String type)
    {
    }
}

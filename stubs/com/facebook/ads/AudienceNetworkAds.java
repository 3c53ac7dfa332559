/*
 * Stand-in for the Facebook Audience Network SDK, whose served build runs only on a device.
 */
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds
{

    /**
     * Nothing to set up: the stand-in has no network.
     */
    public static void initialize(Context context)
    {
    }
}

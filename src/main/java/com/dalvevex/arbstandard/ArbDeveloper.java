/*
 * Caches whether the device's developer options are on. The value stays false until
 * reloadDeveloperOption reads the system setting, where a missing value counts as off.
 */
package com.dalvevex.arbstandard;

import android.content.Context;
import android.provider.Settings;

public class ArbDeveloper
{

    /**
     * Whether the device's developer options are on, as last read by reloadDeveloperOption.
     */
    public static boolean isDeveloper = false;

    public static void reloadDeveloperOption(Context context)
    {
        isDeveloper = Settings.Global.getInt(context.getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) != 0;
    }
}

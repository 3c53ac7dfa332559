/*
 * Stand-in for the Facebook Audience Network SDK, whose served build runs only on a device.
 */
package com.facebook.ads;

public class AdError
{

    private String errorMessage = "";

    public String getErrorMessage()
    {
        // Always empty in this stub, while the SDK's AdError carries the reason a request failed.
        return errorMessage;
    }
}

/*
 * Checks how Main places ads, through its result list and the Robolectric log: which rows receive
 * a native ad, when the interstitial shows, and that destroying Main clears its native ad.
 */
package com.bridanor.dictionarydefree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.ListView;

import com.bridanor.dictionarylibs.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

public class AdsTest extends MainTestBase
{

    @Test
    public void aResultRowFromTheFourthHoldsAnAdAndTheSecondSearchShowsTheInterstitial() throws Exception
    {
        Main main = start();
        search(main, "appl");
        ListView list = main.findViewById(R.id.listAnswer);
        List<Integer> ads = new ArrayList<Integer>();
        for(int i = 0; i < list.getChildCount(); i++)
            ads.add(((ViewGroup) list.getChildAt(i).findViewById(R.id.linearAds)).getChildCount());
        // Of the first four rows, only index 3 holds an ad view.
        assertEquals(List.of(0, 0, 0, 1), ads.subList(0, 4));
        // The real wait lets another thread post any delayed ad step before idle(0) runs it on the
        // main looper.
        Thread.sleep(500);
        idle(0);
        assertTrue(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());

        search(main, "apple");
        Thread.sleep(500);
        idle(0);
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());

        controller.pause().stop().destroy();
        assertNull(main.nativeAd);
    }

    @Test
    public void aNativeAdIsOfferedFromTheFourthRowAtMostOncePerTenCalls()
    {
        Main main = start();
        assertFalse(main.isLoadNative(2));
        assertTrue(main.isLoadNative(3));
        // After the true at position 3, the next nine calls give false and the tenth gives true,
        // so the limit counts calls, not positions.
        for(int i = 0; i < 9; i++)
            assertFalse(main.isLoadNative(5));
        assertTrue(main.isLoadNative(5));
    }
}

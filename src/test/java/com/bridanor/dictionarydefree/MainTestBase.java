/*
 * A Robolectric harness for Main: each test starts a new Main with start, waits past its start-up
 * delay, then acts through views and listeners and reads back lists, dialogs and adapters. The
 * main looper is paused, so helpers that trigger work call idle to run what was posted.
 */
package com.bridanor.dictionarydefree;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.Menu;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupMenu;

import com.bridanor.dictionarylibs.Global;
import com.bridanor.dictionarylibs.R;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Starts Main as the launcher does and drives it as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class MainTestBase
{

    /**
     * The controller is kept so a test can drive the lifecycle of the latest Main, as AdsTest does
     * to destroy it; each call to start replaces it.
     */
    static ActivityController<Main> controller;

    @Before
    public void freshStart()
    {
        // Each test goes through the full splash path, since a true value left by an earlier test
        // would let Main skip the delay.
        Global.isFastStart = false;
    }

    static void idle(long ms)
    {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Main past its splash.
     */
    static Main start()
    {
        controller = Robolectric.buildActivity(Main.class).setup();
        // 2000 ms is more than ArbCompatActivity's default 1500 ms delay, so the start-up steps
        // have run by the time Main is returned.
        idle(2000);
        return controller.get();
    }

    /**
     * A setting as a choice from an earlier run left it.
     */
    static void store(String key, boolean value)
    {
        // commit writes synchronously, so the value is stored before the next Main reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("setting", 0).edit().putBoolean(key, value).commit();
    }

    /**
     * Types text and waits for the dropdown.
     */
    static void type(Main main, String text) throws InterruptedException
    {
        main.editInput.setText(text);
        // The real wait gives other threads time to post their results; idle(0) then runs what is
        // due on the main looper without moving its clock.
        Thread.sleep(300);
        idle(0);
    }

    /**
     * Taps Menu and then the item with that title.
     */
    static void choose(Main main, int title)
    {
        main.findViewById(R.id.linearMenu).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        Menu menu = popup.getMenu();
        for(int i = 0; i < menu.size(); i++)
            if(menu.getItem(i).getTitle().equals(main.getString(title)))
                shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(menu.getItem(i));
    }

    /**
     * The spelling dialog last shown, or null.
     */
    static Dialog spellingDialog()
    {
        List<Dialog> dialogs = new ArrayList<Dialog>(ShadowDialog.getShownDialogs());
        // The list is reversed so the newest dialog comes first, and the most recent one holding
        // listPreview is returned.
        Collections.reverse(dialogs);
        for(Dialog dialog : dialogs)
            if(dialog.findViewById(R.id.listPreview) != null)
                return dialog;
        return null;
    }

    /**
     * Types the word and presses the search icon.
     */
    static void search(Main main, String word)
    {
        main.editInput.setText(word);
        main.findViewById(R.id.imageSearchMain).performClick();
        // Unlike type, this has no real wait before running the looper.
        idle(0);
    }

    static List<String> items(ListAdapter adapter)
    {
        List<String> items = new ArrayList<String>();
        // A null adapter gives an empty list rather than an exception.
        for(int i = 0; adapter != null && i < adapter.getCount(); i++)
            items.add((String) adapter.getItem(i));
        return items;
    }

    static List<String> results(Main main)
    {
        return items(((ListView) main.findViewById(R.id.listAnswer)).getAdapter());
    }
}

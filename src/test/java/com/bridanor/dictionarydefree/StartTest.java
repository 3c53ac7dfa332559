/*
 * Checks what the Main activity does on start and on exit. These are the splash hand-off, keyboard
 * focus, keep-screen and speech settings read from stored choices, a dictionary file that can't
 * open, the developer-only log on a title long press, and the two-step back. Stored choices and
 * system settings are written before start() so the new activity sees them.
 */
package com.bridanor.dictionarydefree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.bridanor.dictionarylibs.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

public class StartTest extends MainTestBase
{

    @Test
    public void opensOnTheSplashThenTheMainScreenReadyForAWord()
    {
        // Built directly rather than through start() so the splash can be seen before it gives
        // way.
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        assertEquals(View.VISIBLE, main.findViewById(R.id.include_splash).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.include_main).getVisibility());
        // After 2000 ms of idling, the main screen replaces the splash.
        idle(2000);
        assertEquals(View.GONE, main.findViewById(R.id.include_splash).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.include_main).getVisibility());
        // The input is focused with the soft keyboard up, and the keep-screen flag is off by
        // default.
        assertTrue(main.editInput.hasFocus());
        assertTrue(shadowOf(main.getSystemService(InputMethodManager.class)).isSoftInputVisible());
        assertEquals(0, main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        search(main, "apple");
        ShadowTextToSpeech speech = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // A search speaks the typed word itself in US English by default.
        assertEquals("apple", speech.getLastSpokenText());
        assertEquals(Locale.US, speech.getCurrentLanguage());
    }

    @Test
    public void storedChoicesKeepTheScreenOnAndSpeakInTheUKVoice()
    {
        // The keys are stored with this exact case, "IsKeepScreen" and "isSpeakUK".
        store("IsKeepScreen", true);
        store("isSpeakUK", true);
        Main main = start();
        assertTrue((main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        search(main, "apple");
        assertEquals(Locale.UK, shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getCurrentLanguage());
    }

    @Test
    public void aDictionaryThatCannotOpenKeepsTheSplash()
    {
        // A directory at the database path means no database file can open there, so the splash
        // stays and the main screen never shows.
        RuntimeEnvironment.getApplication().getDatabasePath("dictionary.db").mkdirs();
        Main main = start();
        assertEquals(View.VISIBLE, main.findViewById(R.id.include_splash).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.include_main).getVisibility());
    }

    @Test
    public void titleLongPressShowsTheLogOnlyWithDeveloperOptionsOn()
    {
        start().findViewById(R.id.textTitle).performLongClick();
        // With developer options off, a long press shows no dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // After the setting turns on, a freshly started activity shows a dialog whose message
        // includes "showProgram".
        Settings.Global.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 1);
        start().findViewById(R.id.textTitle).performLongClick();
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("showProgram"));
    }

    @Test
    public void backAsksOnceThenACloseFollows()
    {
        Main main = start();
        // The first back press only toasts and leaves the activity open; the second one finishes
        // it.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        assertEquals("Press back again to close", ShadowToast.getTextOfLatestToast());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}

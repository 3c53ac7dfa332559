/*
 * Walks the settings menu of Main. It reads each item's title and check mark, toggles the options
 * one by one and checks each effect on autocomplete, spelling, speech and the window. It then
 * starts a new Main and expects the check marks to have survived.
 */
package com.bridanor.dictionarydefree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.Menu;
import android.view.WindowManager;

import com.bridanor.dictionarylibs.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MenuTest extends MainTestBase
{

    /**
     * The menu's items as title=checked.
     */
    private static List<String> menuStates(Main main)
    {
        // Each opening builds a new popup from the current settings.
        main.findViewById(R.id.linearMenu).performClick();
        Menu menu = ShadowPopupMenu.getLatestPopupMenu().getMenu();
        List<String> states = new ArrayList<String>();
        for(int i = 0; i < menu.size(); i++)
            states.add(menu.getItem(i).getTitle() + "=" + menu.getItem(i).isChecked());
        return states;
    }

    @Test
    public void eachChoiceTakesEffectAndOutlastsARestart() throws Exception
    {
        Main main = start();
        assertEquals(List.of("Autocomplete=true", "Spelling suggestions=true", "Speak the word searched=true",
                "Keep the screen on=false", "British voice instead of American=false", "Speak Arabic=false"), menuStates(main));

        choose(main, R.string.menu_autocomplete);
        type(main, "ap");
        assertNull(main.editInput.getAdapter());

        // With spelling off, a misspelled search shows only the not-found toast and no dialog.
        choose(main, R.string.menu_spelling);
        search(main, "aple");
        assertNull(spellingDialog());
        assertEquals("Word not found", ShadowToast.getTextOfLatestToast());

        choose(main, R.string.menu_speak_uk);
        search(main, "apple");
        ShadowTextToSpeech speech = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        assertEquals(Locale.UK, speech.getCurrentLanguage());

        // Arabic speech is turned on, so the Arabic word is spoken with the Arabic locale; it is
        // then turned off again, after which nothing is spoken.
        choose(main, R.string.menu_arabic_speak);
        search(main, "بيت");
        assertEquals("بيت", speech.getLastSpokenText());
        assertEquals(new Locale("ar"), speech.getCurrentLanguage());
        choose(main, R.string.menu_arabic_speak);
        speech.clearLastSpokenText();
        search(main, "بيت");
        assertNull(speech.getLastSpokenText());

        choose(main, R.string.menu_keep_screen);
        assertTrue((main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);

        // Items chosen once are now the opposite of their defaults; Speak Arabic, chosen twice,
        // and Speak the word searched, never chosen, keep their defaults.
        assertEquals(List.of("Autocomplete=false", "Spelling suggestions=false", "Speak the word searched=true",
                "Keep the screen on=true", "British voice instead of American=true", "Speak Arabic=false"), menuStates(start()));
    }
}

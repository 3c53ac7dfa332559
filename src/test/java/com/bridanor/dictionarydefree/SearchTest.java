/*
 * Checks word lookup in both directions: through the Main activity under Robolectric, and by
 * calling WordsSearch, ArbTextAES and ArbInfo directly. The activity tests get a started screen
 * from the shared base, type a word and compare the rows listed in order. The direct WordsSearch
 * test calls start() first because lookups need the dictionary the activity opens.
 */
package com.bridanor.dictionarydefree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.inputmethod.EditorInfo;
import android.widget.ListView;

import com.bridanor.dictionarylibs.R;
import com.bridanor.dictionarylibs.WordsSearch;
import com.dalvevex.arbstandard.ArbInfo;
import com.dalvevex.arbstandard.ArbTextAES;

import org.junit.Test;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.List;

public class SearchTest extends MainTestBase
{

    @Test
    public void searchListsTheMeaningsOfAWordOrOfTheWordsItStarts()
    {
        Main main = start();
        // Upper-case input finds the same entry as lower case, so matching ignores case.
        search(main, "APPLE");
        assertEquals(List.of("تفاحة"), results(main));
        search(main, "appl");
        // A prefix lists the meanings of every word it starts, five here, in exactly this order.
        assertEquals(List.of("تفاحة", "يطبق", "يتقدم بطلب", "تطبيق", "طلب"), results(main));
        // A blank search leaves five rows listed, the same count the previous search left.
        search(main, "  ");
        assertEquals(5, results(main).size());

        // The keyboard's search action on its own runs the lookup, and Arabic input gives the
        // English meanings.
        main.editInput.setText("بيت");
        main.editInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(List.of("House", "Home"), results(main));
        ListView list = main.findViewById(R.id.listAnswer);
        // Tapping the row at index 1 speaks that row's text rather than the typed word.
        list.getAdapter().getView(1, null, list).performClick();
        assertEquals("Home", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
    }

    @Test
    public void encryptionIsRepeatableKeepsPrefixesAndComesBack() throws Exception
    {
        // Encryption must give the same output every time and keep prefixes, so a prefix's cipher
        // text starts the full word's; "Apple", five letters, gives ten hex digits.
        assertEquals(ArbTextAES.encrypt("Apple"), ArbTextAES.encrypt("Apple"));
        assertTrue(ArbTextAES.encrypt("Apple").startsWith(ArbTextAES.encrypt("App")));
        assertTrue(ArbTextAES.encrypt("Apple").matches("[0-9a-f]{10}"));
        // Mixed English and Arabic text decrypts back unchanged.
        assertEquals("Home بيت", ArbTextAES.decrypt(ArbTextAES.encrypt("Home بيت")));
    }

    @Test
    public void aWordIsArabicWhenItHoldsArabicLetters()
    {
        // One Arabic letter is enough, even beside Latin letters; the empty string is not Arabic.
        assertTrue(ArbInfo.isWordArabic("بيت"));
        assertTrue(ArbInfo.isWordArabic("a بيت"));
        assertFalse(ArbInfo.isWordArabic("Apple"));
        assertFalse(ArbInfo.isWordArabic(""));
    }

    @Test
    public void anExactSearchMissesAPrefixThatALikeSearchFinds()
    {
        start();
        // Slot 0 of the result is empty on a miss: the exact search misses "app" while the like
        // search returns the first "apple…" meaning.
        assertEquals("", WordsSearch.excuteDictioary("app", false)[0]);
        assertEquals("تفاحة", WordsSearch.excuteDictioary("app", true)[0]);
        // isRightDictioary is true after a hit and false after the Arabic exact miss below.
        assertTrue(WordsSearch.isRightDictioary);
        assertEquals("", WordsSearch.excuteDictioary("zebra", true)[0]);
        assertEquals("", WordsSearch.excuteDictioary("قطار", false)[0]);
        assertFalse(WordsSearch.isRightDictioary);
    }
}

/*
 * Checks the spelling help that follows a missed search: a dialog of nearby words whose rows
 * search when tapped, and a toast when nothing is near. WordsCorrect.correctWord is also called
 * directly to pin down how many edits a suggestion may be away and in what order suggestions come.
 */
package com.bridanor.dictionarydefree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.widget.ListView;

import com.bridanor.dictionarylibs.R;
import com.bridanor.dictionarylibs.WordsCorrect;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Set;

public class SpellingTest extends MainTestBase
{

    @Test
    public void aMisspeltWordOffersNearbyWordsAndATapSearchesOne()
    {
        Main main = start();
        // "aple" has no entry, so a dialog offers "Apple" then "Apply".
        search(main, "aple");
        Dialog dialog = spellingDialog();
        ListView list = dialog.findViewById(R.id.listPreview);
        assertEquals(List.of("Apple", "Apply"), items(list.getAdapter()));
        // A tap closes the dialog, puts the word in the input and searches it at once.
        list.getAdapter().getView(0, null, list).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("Apple", main.editInput.getText().toString());
        assertEquals(List.of("تفاحة"), results(main));

        search(main, "قلب");
        // Arabic gets suggestions too: "قلب" is one letter off "قلم".
        assertEquals("قلم", ((ListView) spellingDialog().findViewById(R.id.listPreview)).getAdapter().getItem(0));
    }

    @Test
    public void aWordWithNothingNearShowsNotFound()
    {
        search(start(), "xyz");
        // With no word near, a toast shows and spellingDialog() gives null.
        assertEquals("Word not found", ShadowToast.getTextOfLatestToast());
        assertNull(spellingDialog());
    }

    @Test
    public void suggestionsAreAtMostTwoEditsAwayNearestFirst()
    {
        start();
        String[] bok = WordsCorrect.correctWord("bok");
        // "bok" is one edit from Book and Boy and two from Boot and Bold; sets compare each
        // distance group because order within a group isn't fixed.
        assertEquals(Set.of("Book", "Boy"), Set.of(bok[0], bok[1]));
        assertEquals(Set.of("Boot", "Bold"), Set.of(bok[2], bok[3]));
        // "tr" reaches "Tree" by two insertions; "t" gets nothing, leaving slot 0 empty.
        assertEquals("Tree", WordsCorrect.correctWord("tr")[0]);
        assertEquals("", WordsCorrect.correctWord("t")[0]);
    }
}

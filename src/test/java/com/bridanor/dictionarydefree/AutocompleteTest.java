/*
 * Checks the dropdown of the word input. It shows the words for a Latin and for an Arabic prefix,
 * and picking one searches for it. The word just searched, retyped in another case, brings up no
 * list at all.
 */
package com.bridanor.dictionarydefree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bridanor.dictionarylibs.R;

import org.junit.Test;

import java.util.List;

public class AutocompleteTest extends MainTestBase
{

    @Test
    public void typingDropsDownTheWordsItStartsAndPickingOneSearchesIt() throws Exception
    {
        Main main = start();
        type(main, "ap");
        assertTrue(main.editInput.isPopupShowing());
        assertEquals(List.of("Apple", "Application", "Apply", "Apricot"), items(main.editInput.getAdapter()));
        // Index 1 is "Application", whose two meanings then form the results.
        main.editInput.setListSelection(1);
        main.editInput.performCompletion();
        assertEquals(List.of("تطبيق", "طلب"), results(main));
        type(main, "كت");
        assertEquals(List.of("كتاب", "كتب"), items(main.editInput.getAdapter()));
    }

    @Test
    public void theLastSearchedWordTypedInAnotherCaseShowsNoList() throws Exception
    {
        Main main = start();
        type(main, "Apple");
        main.findViewById(R.id.imageSearchMain).performClick();
        type(main, "apple");
        assertNull(main.editInput.getAdapter());
        assertFalse(main.editInput.isPopupShowing());
    }
}

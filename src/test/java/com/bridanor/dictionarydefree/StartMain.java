/*
 * Prints what one search leaves on screen to standard output and asserts nothing, so it passes
 * whatever the dictionary answers. It prints the title, the input, each result row, the latest
 * toast and the rows of any spelling dialog.
 */
package com.bridanor.dictionarydefree;

import android.app.Dialog;
import android.widget.ListView;
import android.widget.TextView;

import com.bridanor.dictionarylibs.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Starts the app under Robolectric, searches -Dword and prints the screen:
 * mvn -q test -Dtest=StartMain -Dword=apple
 */
public class StartMain extends MainTestBase
{

    @Test
    public void printScreen()
    {
        Main main = start();
        // Without -Dword the search uses "apple".
        search(main, System.getProperty("word", "apple"));

        System.out.println("== " + ((TextView) main.findViewById(R.id.textTitle)).getText() + " ==");
        System.out.println("> " + main.editInput.getText());
        print(results(main));
        // ShadowToast gives null when no toast has shown, so the line prints only after one did.
        if(ShadowToast.getTextOfLatestToast() != null)
            System.out.println("[toast] " + ShadowToast.getTextOfLatestToast());
        Dialog dialog = spellingDialog();
        // spellingDialog() gives null when the search opened none.
        if(dialog != null)
        {
            System.out.println("[did you mean]");
            print(items(((ListView) dialog.findViewById(R.id.listPreview)).getAdapter()));
        }
    }

    /**
     * Prints each line indented by two spaces.
     */
    private static void print(List<String> lines)
    {
        for(String line : lines)
            System.out.println("  " + line);
    }
}

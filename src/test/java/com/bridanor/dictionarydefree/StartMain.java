package com.bridanor.dictionarydefree;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bridanor.dictionarylibs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Starts the app under Robolectric, searches -Dword and prints the screen:
 * mvn -q test -Dtest=StartMain -Dword=apple
 */
@RunWith(RobolectricTestRunner.class)
public class StartMain
{

    @Test
    public void start()
    {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        main.editInput.setText(System.getProperty("word", "apple"));
        main.findViewById(R.id.imageSearchMain).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("== " + ((TextView) main.findViewById(R.id.textTitle)).getText() + " ==");
        System.out.println("> " + main.editInput.getText());
        print(((ListView) main.findViewById(R.id.listAnswer)).getAdapter());
        if(ShadowToast.getTextOfLatestToast() != null)
            System.out.println("[toast] " + ShadowToast.getTextOfLatestToast());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if(dialog != null && dialog.isShowing() && dialog.findViewById(R.id.listPreview) != null)
        {
            System.out.println("[did you mean]");
            print(((ListView) dialog.findViewById(R.id.listPreview)).getAdapter());
        }
    }

    private static void print(ListAdapter adapter)
    {
        for(int i = 0; adapter != null && i < adapter.getCount(); i++)
            System.out.println("  " + adapter.getItem(i));
    }
}

/*
 * A base activity whose startTimer runs a fixed start-up sequence after a delay, through hooks
 * that subclasses override. It also keeps a text log that addMes appends to and show_mes_dialog
 * displays. With isDoubleClose set, Back must be pressed twice within two seconds to close the
 * activity.
 */
package com.dalvevex.arbactivity;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.dalvevex.arbstandard.ArbDeveloper;

/**
 * Base activity: a splash delay that runs the start-up steps in order, a message log, and an
 * optional confirmation before Back closes the activity.
 */
public class ArbCompatActivity extends Activity
{

    /**
     * When true, Back only shows a toast; a second Back within two seconds closes.
     */
    public boolean isDoubleClose = false;
    /**
     * Uptime of the last Back that only showed the toast, or 0 before any such press.
     */
    private long timeBack = 0;
    private final StringBuilder mes = new StringBuilder();

    public void startTimer()
    {
        // MainTestBase.start idles the main looper for 2000 ms, which is longer than this default
        // delay.
        startTimer(1500);
    }

    /**
     * After ms milliseconds, on the main looper: startSetting, reloadLanguageReg, openConnection
     * and, only when that returned true, showProgram.
     */
    public void startTimer(int ms)
    {
        // The task is posted to the main looper, so the steps run on the UI thread wherever
        // startTimer is called from.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                startSetting();
                reloadLanguageReg();
                if(openConnection())
                    showProgram();
            }
        }, ms);
    }

    public void startSetting() {}

    public void reloadLanguageReg() {}

    public boolean openConnection()
    {
        // The default reports success, so an activity that does not override this still reaches
        // showProgram.
        return true;
    }

    public void showProgram() {}

    public void showKeyboard(View view)
    {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public void addMes(String text)
    {
        mes.append(text).append('\n');
    }

    @Override
    public void onBackPressed()
    {
        // For example, a Back at uptime 10000 ms shows the toast and stores 10000. Another Back at
        // 11500 falls within 2000 ms and closes, while one at 12500 would show the toast again.
        if(isDoubleClose && SystemClock.uptimeMillis() - timeBack > 2000)
        {
            timeBack = SystemClock.uptimeMillis();
            Toast.makeText(this, "Press back again to close", Toast.LENGTH_SHORT).show();
        }
        else
            super.onBackPressed();
    }

    /**
     * Shows the activity's message log on a long press, only while developer options are on.
     */
    public static class show_mes_dialog implements View.OnLongClickListener
    {
        @Override
        public boolean onLongClick(View v)
        {
            if(!ArbDeveloper.isDeveloper)
                return false;
            // The view must belong to an ArbCompatActivity, or this cast fails.
            ArbCompatActivity act = (ArbCompatActivity) v.getContext();
            new AlertDialog.Builder(act).setMessage(act.mes.toString()).show();
            return true;
        }
    }
}

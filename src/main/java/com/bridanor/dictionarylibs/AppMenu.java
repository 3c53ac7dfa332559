/*
 * Shows a popup with one checkable item per field of Setting, each checked from the field's
 * current value. A tap flips the item, writes the new value into Setting, runs the MainApp step
 * tied to that option and then stores every setting with Setting.saveRegister. The British voice
 * item is added only while Setting.isViewEnglishSpeech is true.
 */
package com.bridanor.dictionarylibs;

import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

/**
 * The settings menu: one checkable item a setting; a change is applied and saved at once.
 */
public class AppMenu
{

    /**
     * These numbers are both the menu item ids and the cases of the click switch, so each must
     * stay unique.
     */
    private static final int AUTOCOMPLETE = 1;
    private static final int SPELLING = 2;
    private static final int AUTO_SPEAK = 3;
    private static final int KEEP_SCREEN = 4;
    private static final int SPEAK_UK = 5;
    private static final int ARABIC_SPEAK = 6;

    public void execute(final MainApp act, View v)
    {
        PopupMenu popup = new PopupMenu(act, v);
        Menu menu = popup.getMenu();
        addItem(menu, AUTOCOMPLETE, R.string.menu_autocomplete, Setting.isAutocomplete);
        addItem(menu, SPELLING, R.string.menu_spelling, Setting.isSpelling);
        addItem(menu, AUTO_SPEAK, R.string.menu_auto_speak, Setting.IsAutoSpeak);
        addItem(menu, KEEP_SCREEN, R.string.menu_keep_screen, Setting.IsKeepScreen);
        if(Setting.isViewEnglishSpeech)
            addItem(menu, SPEAK_UK, R.string.menu_speak_uk, Setting.isSpeakUK);
        addItem(menu, ARABIC_SPEAK, R.string.menu_arabic_speak, Setting.isArabicSpeak);
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener()
        {
            @Override
            public boolean onMenuItemClick(MenuItem item)
            {
                // A PopupMenu does not flip a checkable item by itself, so the new state is taken
                // as the opposite of the current one and set here.
                boolean isCheck = !item.isChecked();
                item.setChecked(isCheck);
                switch(item.getItemId())
                {
                    case AUTOCOMPLETE:
                        Setting.isAutocomplete = isCheck;
                        act.restartSetting();
                        break;
                    case SPELLING:
                        Setting.isSpelling = isCheck;
                        break;
                    case AUTO_SPEAK:
                        Setting.IsAutoSpeak = isCheck;
                        break;
                    case KEEP_SCREEN:
                        Setting.IsKeepScreen = isCheck;
                        // Only turning the option on calls MainApp; turning it off changes and
                        // stores the field alone.
                        if(isCheck)
                            act.setKeepScreen();
                        break;
                    case SPEAK_UK:
                        Setting.isSpeakUK = isCheck;
                        act.changeSpeakLanguage();
                        break;
                    case ARABIC_SPEAK:
                        Setting.isArabicSpeak = isCheck;
                        act.changeSpeakLanguageAr();
                        break;
                }
                // This runs for every tap, so each change is written at once; MenuTest finds the
                // choices again after a restart.
                Setting.saveRegister(act);
                return true;
            }
        });
        popup.show();
    }

    private void addItem(Menu menu, int id, int title, boolean isCheck)
    {
        menu.add(Menu.NONE, id, Menu.NONE, title).setCheckable(true).setChecked(isCheck);
    }
}

/*
 * Offers word suggestions under editInput as the user types. Each text change goes through
 * reloadComplete, which runs a prefix query in getTextComplete, binds the sorted words as the
 * dropdown adapter and shows it 100 ms later on the UI thread. Picking a suggestion runs
 * executeSearch, which is empty here and overridden by MainApp, then hides the keyboard.
 * inputTextHold is shared with the subclass's search, so text that was just searched brings up no
 * suggestions.
 */
package com.bridanor.dictionarylibs;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.dalvevex.arbactivity.ArbSpeechActivity;
import com.dalvevex.arbsqlserver.ArbDbCursor;
import com.dalvevex.arbstandard.ArbInfo;
import com.dalvevex.arbstandard.ArbTextAES;

public class MainAutocomplete extends ArbSpeechActivity
{

    /**
     * Bound by MainApp.startSetting; startAutocomplete and every suggestion method dereference it.
     */
    public DictionaryEdit editInput;

    //======================================================
    //                Start Autocomplete
    //======================================================
    public String inputTextHold = "";
    /**
     * Set by a suggestion pick and cleared when new suggestions are bound. The delayed
     * showDropDown checks it, so the list does not reopen after a pick.
     */
    private boolean isItemClick = false;
    /**
     * Each call registers another text watcher and replaces the item listener, so it should run
     * once per screen.
     */
    public void startAutocomplete()
    {
        try
        {
            editInput.addTextChangedListener(new TextWatcher()
            {
                @Override
                public void afterTextChanged(Editable s)
                {
                    // The setting is read on every change, so switching autocomplete off takes
                    // effect without removing the listeners.
                    if(!Setting.isAutocomplete)
                        return;
                    reloadComplete();
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after)
                {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count)
                {

                }
            });

            editInput.setOnItemClickListener(new AdapterView.OnItemClickListener()
            {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id)
                {
                    if(!Setting.isAutocomplete)
                        return;
                    try
                    {
                        // Set before the search so that a dropdown scheduled by the picked text's
                        // own change is skipped when its 100 ms delay ends.
                        isItemClick = true;
                        executeSearch();
                        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                    catch (Exception e)
                    {
                        Global.addError(Mes.Error043, e);
                    }
                }
            });
        }
        catch(Exception e)
        {
            Global.addError(Mes.Error048, e);
        }

    }

    public void restartSetting()
    {
        try
        {
            // Only drops the adapter; the listeners stay attached but return early while
            // autocomplete is off.
            if(!Setting.isAutocomplete)
                editInput.setAdapter(null);
        }
        catch(Exception e)
        {
            Global.addError(Mes.Error049, e);
        }

    }

    public void hideComplete()
    {
        if(!Setting.isAutocomplete)
            return;

        try
        {
            editInput.setAdapter(null);
            editInput.dismissDropDown();
        }
        catch(Exception e)
        {
            Global.addError(Mes.Error044, e);
        }
    }

    private void reloadComplete()
    {
        try
        {
            String txt = editInput.getText().toString();

            // Text equal to the last handled text, ignoring case, clears the suggestions instead
            // of querying again.
            if(inputTextHold.toLowerCase().equals(txt.toLowerCase()))
            {
                editInput.setAdapter(null);
                return;
            }

            // Updated before the query, so the next change is compared against this text.
            inputTextHold = txt;
            String[] word = getTextComplete(txt);
            // Null means blank text, no matching rows or a failed query; each case clears the
            // adapter.
            if(word == null)
            {
                editInput.setAdapter(null);
                return;
            }

            editInput.setAdapter(new ArrayAdapter<String>(this, R.layout.complete_adapter, word));
            isItemClick = false;
            showDropDownInput();
        }
        catch(Exception e)
        {
            Global.addError(Mes.Error044, e);
        }
    }

    /**
     * Sleeps 100 ms on a background thread, then shows the list through Global.act on the UI
     * thread, so it relies on MainApp.onCreate having set Global.act.
     */
    private void showDropDownInput()
    {
        new Thread()
        {
            @Override
            public void run()
            {
                try
                {
                    sleep(100);
                    Global.act.runOnUiThread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            try
                            {
                                if(isItemClick)
                                    return;
                                editInput.showDropDown();
                            }
                            catch (Exception e) { Global.addError(Mes.Error045, e); }
                        }
                    });
                }
                catch (Exception e)
                {
                    Global.addError(Mes.Error046, e);
                }

            }

        }.start();
    }

    private String[] getTextComplete(String txt)
    {
        // Blank input returns null without touching the database.
        if(txt.trim().equals(""))
            return null;

        String word = WordsSearch.normalWord(txt);

        try
        {
            boolean isArabic = ArbInfo.isWordArabic(word);
            // single quotes are doubled so the typed text cannot break out of the SQL string
            String sql;
            // LIMIT 25 caps the suggestions, which are sorted by word once decrypted.
            if(isArabic)
                sql = "select word from Arabic where word like '" + word.replace("'", "''") + "%' order by word LIMIT 25";
            else
                sql = "select word from Latin where word like '" + ArbTextAES.encrypt(word).replace("'", "''") + "%' order by word LIMIT 25";

            // Global.con is expected to be open already, since this method never opens it.
            ArbDbCursor cur = Global.con.rawQuery(sql);
            try
            {
                cur.moveToFirst();
                if(cur.getCountRow() > 0)
                {
                    // Starts at -1 so the first row lands in words[0]; the array is sized by
                    // the row count.
                    int index = -1;
                    String[] words = new String[cur.getCountRow()];
                    while (!cur.isAfterLast())
                    {
                        index++;
                        // Latin words are stored encrypted, Arabic words as plain text
                        if(isArabic)
                            words[index] = cur.getStr("word");
                        else
                            words[index] = ArbTextAES.decrypt(cur.getStr("word"));
                        cur.moveToNext();
                    }
                    java.util.Arrays.sort(words);
                    return words;
                }
            }
            finally
            {
                if(cur != null)
                    cur.close();
            }
        }
        catch(Exception e)
        {
            Global.addError(Mes.Error047, e);
        }

        return null;
    }
    /**
     * Empty default for the suggestion-pick path; MainApp supplies the real search.
     */
    public void executeSearch(){}



}

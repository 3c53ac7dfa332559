/*
 * Builds the rows for a list of words and ties each row's tap to MainApp. In the spelling dialog a
 * tap puts the word in the input, closes the dialog and searches for it. In the results list a tap
 * speaks the word, and MainApp.isLoadNative decides, position by position, which rows also receive
 * a native ad.
 */
package com.bridanor.dictionarylibs;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The rows of the results list, or of the spelling dialog when a dialog is given.
 */
public class AdapterWord extends ArrayAdapter<String>
{

    private final MainApp act;
    private final Dialog dialog;
    private final boolean isRight;

    public AdapterWord(MainApp act, Dialog dialog, String[] words, boolean isRight)
    {
        // An empty ArrayList is passed because an adapter built straight from an array cannot
        // grow, and add() is called below.
        super(act, R.layout.word_adapter, R.id.textWord, new ArrayList<String>());
        // Null and empty entries are skipped. An array from WordsSearch or WordsCorrect is "" at
        // element 0 when nothing matched and null past its last result, so such an array gives an
        // empty list.
        for(String word : words)
            if(word != null && !word.equals(""))
                add(word);
        this.act = act;
        this.dialog = dialog;
        this.isRight = isRight;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // Never reuses a row, which may hold an ad.
        View view = super.getView(position, null, parent);
        final String word = getItem(position);
        ((TextView) view.findViewById(R.id.textWord)).setGravity(isRight ? Gravity.RIGHT : Gravity.LEFT);
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                try
                {
                    if(dialog != null)
                    {
                        // The input text is set before executeSearch runs, so the search sees the
                        // picked word.
                        act.editInput.setText(word);
                        dialog.dismiss();
                        act.executeSearch();
                    }
                    else if(isRight)
                        act.speakOut(word, true);
                    else
                        act.speakOut(word);
                }
                catch(Exception e)
                {
                    Global.addError(Mes.Error005, e);
                }
            }
        });
        // Ads go only into the results list, at the positions MainApp.isLoadNative accepts;
        // AdsTest finds the first one at index 3.
        if(dialog == null && act.isLoadNative(position))
            act.addNativeAds(view.findViewById(R.id.linearAds));
        return view;
    }
}

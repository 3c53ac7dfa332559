package com.bridanor.dictionarylibs;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

/**
 * The word input. MainAutocomplete fills its list from the dictionary as the user types, so the
 * list is shown as it is, from the first letter on.
 */
public class DictionaryEdit extends AutoCompleteTextView
{

    public DictionaryEdit(Context context)
    {
        super(context);
    }

    public DictionaryEdit(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public DictionaryEdit(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void performFiltering(CharSequence text, int keyCode)
    {
    }
}

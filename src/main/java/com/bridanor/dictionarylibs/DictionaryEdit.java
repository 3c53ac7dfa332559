/*
 * An autocomplete input whose own filtering is switched off, so its dropdown shows exactly the
 * items its adapter holds.
 */
package com.bridanor.dictionarylibs;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

/**
 * The word input. MainAutocomplete fills and shows its list from the dictionary as the user types,
 * from the first letter on, so the list is not filtered again here.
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

    /**
     * With this left empty, the adapter's Filter never runs on typing, where it would otherwise
     * narrow the list by the typed text.
     */
    @Override
    protected void performFiltering(CharSequence text, int keyCode)
    {
    }
}

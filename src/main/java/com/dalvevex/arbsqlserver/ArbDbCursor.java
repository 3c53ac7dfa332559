/*
 * A cursor wrapper with shorthand readers; getStr reads a string column by name and throws
 * IllegalArgumentException when the column is absent.
 */
package com.dalvevex.arbsqlserver;

import android.database.Cursor;
import android.database.CursorWrapper;

public class ArbDbCursor extends CursorWrapper
{

    public ArbDbCursor(Cursor cursor)
    {
        super(cursor);
    }

    public int getCountRow()
    {
        return getCount();
    }

    public String getStr(String column)
    {
        return getString(getColumnIndexOrThrow(column));
    }
}

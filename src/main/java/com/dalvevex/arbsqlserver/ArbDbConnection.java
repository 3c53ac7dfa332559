/*
 * A thin wrapper over an open SQLiteDatabase whose queries return ArbDbCursor, so callers can read
 * columns by name through getStr.
 */
package com.dalvevex.arbsqlserver;

import android.database.sqlite.SQLiteDatabase;

public class ArbDbConnection
{

    private final SQLiteDatabase db;

    public ArbDbConnection(SQLiteDatabase db)
    {
        this.db = db;
    }

    /**
     * Each ? in sql takes the next of args.
     */
    public ArbDbCursor rawQuery(String sql, String... args)
    {
        return new ArbDbCursor(db.rawQuery(sql, args));
    }
}

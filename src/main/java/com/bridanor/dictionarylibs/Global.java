/*
 * Holds the state the dictionary classes share through static fields: the running MainApp, which
 * the message and toast helpers need, and the connection that WordsSearch and WordsCorrect query.
 * The connection is first set by openConnection, so that call must succeed before any lookup.
 */
package com.bridanor.dictionarylibs;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.Toast;

import com.dalvevex.arbsqlserver.ArbDbConnection;

import java.io.IOException;
import java.util.Scanner;

public class Global
{

    public static MainApp act;
    /**
     * Set once the program has been shown, so that a Main created again skips the splash delay.
     */
    public static boolean isFastStart = false;
    public static ArbDbConnection con;

    public static void addMes(String mes)
    {
        act.addMes(mes);
    }

    public static void addError(String code, Exception e)
    {
        // The text is "Error", then the code, then ": ", then the exception's toString, which
        // names its class and message.
        addMes("Error" + code + ": " + e);
    }

    public static void showMes(int resId)
    {
        Toast.makeText(act, resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * Opens the dictionary into con, creating it from the SQL asset on first open. False, logged,
     * when it can't.
     */
    public static boolean openConnection()
    {
        try
        {
            SQLiteDatabase db = new SQLiteOpenHelper(act, "dictionary.db", null, 1)
            {
                @Override
                public void onCreate(SQLiteDatabase db)
                {
                    // This runs only when the database has not been created yet. The asset is cut
                    // at each ";", so no statement may hold a ";" inside a literal, and empty
                    // pieces, such as the one after the last ";", are skipped.
                    try(Scanner sql = new Scanner(act.getAssets().open("dictionary.sql"), "UTF-8").useDelimiter(";"))
                    {
                        while(sql.hasNext())
                        {
                            String statement = sql.next().trim();
                            if(!statement.equals(""))
                                db.execSQL(statement);
                        }
                    }
                    catch(IOException e)
                    {
                        // The error is rethrown unchecked so that it leaves onCreate.
                        // SQLiteOpenHelper then does not record the database as created, and the
                        // error reaches the catch below.
                        throw new SQLException("dictionary.sql", e);
                    }
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}
            }.getWritableDatabase();
            con = new ArbDbConnection(db);
            return true;
        }
        catch(Exception e)
        {
            addError(Mes.Error001, e);
            return false;
        }
    }
}

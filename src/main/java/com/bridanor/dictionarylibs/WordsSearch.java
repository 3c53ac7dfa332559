/*
 * Looks up meanings in the Arabic or the Latin table, chosen by whether the input holds Arabic
 * script. A Latin word is normalized and encrypted with ArbTextAES before matching; an Arabic word
 * is matched as typed and its stored meanings are decrypted. Each row's meanings are split into
 * one array element per meaning.
 */
package com.bridanor.dictionarylibs;

import com.dalvevex.arbsqlserver.ArbDbCursor;
import com.dalvevex.arbstandard.ArbInfo;
import com.dalvevex.arbstandard.ArbTextAES;

public class WordsSearch
{

    /**
     * True when the last search was of a Latin word, so its meanings are Arabic and read from the
     * right.
     */
    public static boolean isRightDictioary = false;

    /**
     * First letter upper case, the rest lower, as the Latin words are stored.
     */
    public static String normalWord(String word)
    {
        // An empty word throws here; "aPPLE" gives "Apple".
        return word.substring(0, 1).toUpperCase() + word.substring(1).toLowerCase();
    }

    /**
     * The meanings of input, or with isLike of every word that starts with it: at most 100, and
     * element 0 is "" when nothing matched.
     */
    public static String[] excuteDictioary(String input, boolean isLike)
    {
        String[] meaning = new String[100];
        meaning[0] = "";
        try
        {
            boolean isArabic = ArbInfo.isWordArabic(input);
            String word = isArabic ? input : ArbTextAES.encrypt(normalWord(input));
            // With isLike the encrypted prefix still matches, because ArbTextAES keeps the prefix
            // of a text as a prefix of its hex.
            String sql = "select meaning from " + (isArabic ? "Arabic" : "Latin") + " where word " + (isLike ? "like ?" : "= ?");
            ArbDbCursor cur = Global.con.rawQuery(sql, isLike ? word + "%" : word);
            try
            {
                int index = 0;
                for(cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext())
                {
                    // A word's meanings are stored in one row, split by |.
                    String meanings = isArabic ? ArbTextAES.decrypt(cur.getStr("meaning")) : cur.getStr("meaning");
                    // Meanings past the hundredth are dropped without notice.
                    for(String m : meanings.split("\\|"))
                        if(index < meaning.length)
                            meaning[index++] = m;
                }
            }
            finally
            {
                cur.close();
            }
            // This is set only after a successful query. A failure leaves the previous value and
            // returns whatever meanings were filled before it.
            isRightDictioary = !isArabic;
        }
        catch(Exception e)
        {
            Global.addError(Mes.Error002, e);
        }
        return meaning;
    }
}

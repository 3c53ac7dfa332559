/*
 * Suggests spellings for a word by fetching every dictionary word that shares the input's first
 * letter, measuring each against the input by edit distance and keeping the closest. Latin input
 * is normalized with WordsSearch.normalWord so that it compares in the stored case; Arabic input
 * is used as typed.
 */
package com.bridanor.dictionarylibs;

import com.dalvevex.arbsqlserver.ArbDbCursor;
import com.dalvevex.arbstandard.ArbInfo;
import com.dalvevex.arbstandard.ArbTextAES;

import java.util.ArrayList;

public class WordsCorrect
{

    /**
     * True when the last suggestions were Arabic words.
     */
    public static boolean isRightCorrect = false;
    private static final int MAX_DISTANCE = 2;
    private static final int MAX_WORDS = 5;

    /**
     * The dictionary's words at most two edits from input, nearest first, at most five; element 0
     * is "" when there are none. Latin words are stored encrypted, so only the words that share
     * input's first letter can be fetched.
     */
    public static String[] correctWord(String input)
    {
        // The array has room for 100, but at most MAX_WORDS entries are filled; the rest stay
        // null, and AdapterWord skips them.
        String[] correct = new String[100];
        correct[0] = "";
        try
        {
            boolean isArabic = ArbInfo.isWordArabic(input);
            String word = isArabic ? input : WordsSearch.normalWord(input);
            // An empty input throws here; the catch logs the error and the array comes back with
            // only "" at element 0.
            String first = word.substring(0, 1);
            String sql = "select word from " + (isArabic ? "Arabic" : "Latin") + " where word like ?";
            ArbDbCursor cur = Global.con.rawQuery(sql, (isArabic ? first : ArbTextAES.encrypt(first)) + "%");
            ArrayList<String> words = new ArrayList<String>();
            try
            {
                for(cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext())
                    words.add(isArabic ? cur.getStr("word") : ArbTextAES.decrypt(cur.getStr("word")));
            }
            finally
            {
                cur.close();
            }
            int index = 0;
            // Scanning the words once per distance (0, then 1, then 2) puts nearer words first and
            // keeps database order among equal ones. For "aple", normalized to "Aple", "Apple" at
            // distance 1 comes before "Apply" at distance 2.
            for(int distance = 0; distance <= MAX_DISTANCE; distance++)
                for(String w : words)
                    if(index < MAX_WORDS && distance(word, w) == distance)
                        correct[index++] = w;
            // This is set only after a successful query, so a failed call leaves the previous
            // value.
            isRightCorrect = isArabic;
        }
        catch(Exception e)
        {
            Global.addError(Mes.Error003, e);
        }
        return correct;
    }

    /**
     * The fewest insertions, deletions and substitutions that turn a into b.
     */
    private static int distance(String a, String b)
    {
        // Only one row of the edit-distance table is kept: row[j] holds the distance from the
        // first i letters of a to the first j letters of b. For "ab" and "b" the row goes [0,1],
        // then [1,1], then [2,1], so the result is 1.
        int[] row = new int[b.length() + 1];
        for(int j = 0; j <= b.length(); j++)
            row[j] = j;
        for(int i = 1; i <= a.length(); i++)
        {
            int diagonal = row[0];
            row[0] = i;
            for(int j = 1; j <= b.length(); j++)
            {
                int above = row[j];
                // Before this write, row[j] is the cell above and row[j - 1] is the cell to the
                // left, already updated for this i; diagonal is the above-left cell saved in the
                // previous step.
                row[j] = Math.min(Math.min(row[j] + 1, row[j - 1] + 1), diagonal + (a.charAt(i - 1) == b.charAt(j - 1) ? 0 : 1));
                diagonal = above;
            }
        }
        return row[b.length()];
    }
}

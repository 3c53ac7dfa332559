/*
 * Decides whether text is Arabic: true when any character anywhere in it, line breaks included,
 * lies in U+0600 to U+06FF.
 */
package com.dalvevex.arbstandard;

public class ArbInfo
{

    /**
     * True when the text holds a letter of the Arabic block.
     */
    public static boolean isWordArabic(String word)
    {
        return word.matches("(?s).*[\\u0600-\\u06FF].*");
    }
}

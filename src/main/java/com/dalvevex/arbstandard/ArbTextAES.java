/*
 * Converts UTF-8 text to lowercase hex and back, so WordsSearch and WordsCorrect can match and
 * read the encrypted dictionary columns.
 */
package com.dalvevex.arbstandard;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES in counter mode with a fixed key and IV, written as lowercase hex. The same text always
 * gives the same hex, and the hex of a prefix is a prefix of the hex of the whole text, so
 * encrypted columns can be searched with "like 'encrypt(prefix)%'".
 */
public class ArbTextAES
{

    private static final byte[] KEY = "ArbDictionaryKey".getBytes(StandardCharsets.UTF_8);
    private static final byte[] IV = "ArbDictionaryIV0".getBytes(StandardCharsets.UTF_8);

    private static byte[] cipher(int mode, byte[] data) throws Exception
    {
        // Counter mode XORs the bytes with a keystream that is the same on every call from this
        // fixed IV, so output byte i depends only on input byte i. For example, "A" gives 2 hex
        // digits and "Apple" gives 10, with the same first 2.
        Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
        cipher.init(mode, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
        return cipher.doFinal(data);
    }

    public static String encrypt(String text) throws Exception
    {
        StringBuilder hex = new StringBuilder();
        for(byte b : cipher(Cipher.ENCRYPT_MODE, text.getBytes(StandardCharsets.UTF_8)))
            hex.append(String.format("%02x", b));
        return hex.toString();
    }

    public static String decrypt(String hex) throws Exception
    {
        // Every two hex digits make one byte; an odd trailing digit is left out.
        byte[] data = new byte[hex.length() / 2];
        for(int i = 0; i < data.length; i++)
            data[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        return new String(cipher(Cipher.DECRYPT_MODE, data), StandardCharsets.UTF_8);
    }
}

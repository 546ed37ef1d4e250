/*
 * Wraps android.util.Base64. Encoding gives one line with no breaks. Decoding with DEFAULT also
 * accepts line breaks and throws IllegalArgumentException on bad input.
 */
package com.fenriza.util;

/**
 * 标准Base64（RFC 4648，带=补齐，不换行）
 */
public class Base64 {
    public static String encode(byte[] data) {
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }

    public static byte[] decode(String text) {
        return android.util.Base64.decode(text, android.util.Base64.DEFAULT);
    }
}

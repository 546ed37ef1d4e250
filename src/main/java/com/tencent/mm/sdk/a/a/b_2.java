/*
 * Joins str (skipped if null), i, str2 and a fixed nine-character suffix, then returns the bytes
 * of aw.a_2.a applied to characters 1 through 8 of the result.
 */
package com.tencent.mm.sdk.a.a;

public final class b_2 {
    public static byte[] a(String str, int i, String str2) {
        StringBuffer stringBuffer = new StringBuffer();
        if (str != null) {
            stringBuffer.append(str);
        }
        return aw.a_2.a(stringBuffer.append(i).append(str2).append("mMcShCsTr").toString().substring(1, 9).getBytes()).getBytes();
    }
}

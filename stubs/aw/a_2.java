/*
 * Stand-in for an outside library class that the bundled WeChat SDK code (com.tencent.mm.sdk.a.a.b_2)
 * calls under an obfuscated name: it turns bytes into their digest text, which MD5.toMd5 makes.
 */
package aw;

import http.DataUtil.md5.MD5;

public final class a_2 {
    private a_2() {
    }

    public static String a(byte[] bytes) {
        return MD5.toMd5(bytes);
    }
}

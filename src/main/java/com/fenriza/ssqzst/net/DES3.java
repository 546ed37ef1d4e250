/*
 * Encrypts and decrypts text for the old command protocol. encode turns a UTF-8 string into Base64
 * text of the DESede ciphertext, and decode reverses it. Both derive the same key from UrlDef.key
 * on every call. Bad Base64 or a padding failure reaches the caller as an exception.
 */
package com.fenriza.ssqzst.net;

import com.fenriza.util.Base64;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 旧协议（command + json）的3DES加解密：DESede/ECB/PKCS5Padding，密文为Base64文本。
 * 24字节的密钥由UrlDef.key的MD5（16字节）加上它的前8字节组成。
 */
public class DES3 {
    private static SecretKeySpec key() throws Exception {
        byte[] md5 = MessageDigest.getInstance("MD5").digest(UrlDef.key.getBytes("UTF-8"));
        byte[] key = new byte[24];
        // Bytes 0–15 hold the digest and bytes 16–23 repeat its first 8 bytes, so the third DES
        // key part equals the first.
        System.arraycopy(md5, 0, key, 0, 16);
        System.arraycopy(md5, 0, key, 16, 8);
        return new SecretKeySpec(key, "DESede");
    }

    public static String encode(String plainText) throws Exception {
        Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key());
        return Base64.encode(cipher.doFinal(plainText.getBytes("UTF-8")));
    }

    public static String decode(String encryptText) throws Exception {
        Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, key());
        return new String(cipher.doFinal(Base64.decode(encryptText)), "UTF-8");
    }
}

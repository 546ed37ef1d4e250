/*
 * Encrypts and decrypts UTF-8 text with a string key. Both directions hash the key the same way,
 * so Decrypt needs the same key string that Encrypt used. Errors from Base64 decoding or the
 * cipher are not caught here and reach the caller.
 */
package com.fenriza.util;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/ECB/PKCS5Padding，密文为Base64文本。
 * 密钥串不一定是16字节，取它UTF-8字节的MD5作为128位密钥。
 */
public class ToolsAesCrypt {
    private static SecretKeySpec keySpec(String key) throws Exception {
        byte[] raw = MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"));
        return new SecretKeySpec(raw, "AES");
    }

    public static String Encrypt(String content, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, keySpec(key));
        return Base64.encode(cipher.doFinal(content.getBytes("UTF-8")));
    }

    public static String Decrypt(String content, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, keySpec(key));
        return new String(cipher.doFinal(Base64.decode(content)), "UTF-8");
    }
}

/*
 * Encrypts and decrypts strings with a caller-supplied Key and Cipher algorithm name, using UTF-8
 * for the text and Base64 for the ciphertext; getDESKey builds a matching Key from raw bytes.
 */
package com.belvaren.bjchangping.utils;

import android.util.Base64;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * 对称加解密：密文以 Base64 文本保存。
 */
public class CipherUtils {

    /**
     * 由密钥字节生成 DES 密钥（只用前 8 个字节，至少要 8 个）。
     */
    public static Key getDESKey(byte[] key) throws Exception {
        DESKeySpec spec = new DESKeySpec(key);
        return SecretKeyFactory.getInstance("DES").generateSecret(spec);
    }

    /**
     * 加密 UTF-8 明文，返回 Base64 文本。algorithm 如 "DES"。
     */
    public static String encrypt(String data, Key key, String algorithm) throws Exception {
        Cipher cipher = Cipher.getInstance(algorithm);
        cipher.init(Cipher.ENCRYPT_MODE, key);
        byte[] out = cipher.doFinal(data.getBytes("UTF-8"));
        // NO_WRAP leaves out line breaks, and decrypt decodes with the same flag, so the text
        // round-trips as a single line.
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    /**
     * 解密 encrypt 得到的 Base64 文本。
     */
    public static String decrypt(String data, Key key, String algorithm) throws Exception {
        Cipher cipher = Cipher.getInstance(algorithm);
        cipher.init(Cipher.DECRYPT_MODE, key);
        // Exceptions from decoding or doFinal are not caught here and propagate to the caller.
        byte[] out = cipher.doFinal(Base64.decode(data, Base64.NO_WRAP));
        return new String(out, "UTF-8");
    }
}

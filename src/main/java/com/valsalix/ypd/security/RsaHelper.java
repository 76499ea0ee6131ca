/*
 * RSA encryption, decryption, signing and verification over UTF-8 text, with Base64 on both ends.
 * The keys are static strings set by setKeys and rebuilt into key objects on every call. So
 * setKeys must run before any other method, and a later setKeys takes effect at once for all
 * callers. The public key encrypts and verifies, and the private key decrypts and signs.
 */
package com.valsalix.ypd.security;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA 加解密和签名（AesHelper 的配套），密钥不写在代码里：用 setKeys 传入
 * 公钥 X.509、私钥 PKCS#8，都是 Base64 字符串；密文和签名也是 Base64
 */
public class RsaHelper {
    private static final String CIPHER = "RSA/ECB/PKCS1Padding";
    private static final String SIGN = "SHA256withRSA";
    private static String publicKey = "";
    private static String privateKey = "";

    public static void setKeys(String publicKeyBase64, String privateKeyBase64) {
        publicKey = publicKeyBase64;
        privateKey = privateKeyBase64;
    }

    /**
     * PKCS#1 v1.5 padding limits plaintext to the key size in bytes minus 11, and longer UTF-8
     * input makes doFinal throw. For a 2048-bit key that is 256 - 11 = 245 bytes.
     */
    public static String RsaEncryptWithPublic(String content) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance(CIPHER);
        cipher.init(Cipher.ENCRYPT_MODE, publicKey());
        return encode(cipher.doFinal(content.getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * The input must be Base64 of a whole ciphertext block. Bytes that fail to decrypt under this
     * padding throw instead of returning text.
     */
    public static String RsaDecryptWithPrivate(String content) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance(CIPHER);
        cipher.init(Cipher.DECRYPT_MODE, privateKey());
        return new String(cipher.doFinal(decode(content)), StandardCharsets.UTF_8);
    }

    /**
     * Signs a SHA-256 digest with the private key; RsaVerifyWithPublic can check the Base64 result
     * with the matching public key.
     */
    public static String RsaSignWithPrivate(String content) throws GeneralSecurityException {
        Signature signature = Signature.getInstance(SIGN);
        signature.initSign(privateKey());
        signature.update(content.getBytes(StandardCharsets.UTF_8));
        return encode(signature.sign());
    }

    /**
     * Returns false for a wrong signature over the same bytes. A sign that is not valid Base64
     * makes decode throw IllegalArgumentException.
     */
    public static boolean RsaVerifyWithPublic(String content, String sign) throws GeneralSecurityException {
        Signature signature = Signature.getInstance(SIGN);
        signature.initVerify(publicKey());
        signature.update(content.getBytes(StandardCharsets.UTF_8));
        return signature.verify(decode(sign));
    }

    /**
     * Parsed fresh on each call; a key string that is not X.509 DER throws
     * InvalidKeySpecException.
     */
    private static PublicKey publicKey() throws GeneralSecurityException {
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(decode(publicKey)));
    }

    /**
     * Parsed fresh on each call; a key string that is not PKCS#8 DER throws
     * InvalidKeySpecException.
     */
    private static PrivateKey privateKey() throws GeneralSecurityException {
        return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(decode(privateKey)));
    }

    /**
     * NO_WRAP keeps the output on one line with no newlines, so the text travels as a single
     * value.
     */
    private static String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    private static byte[] decode(String text) {
        return Base64.decode(text, Base64.NO_WRAP);
    }
}

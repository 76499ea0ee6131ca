/*
 * Encrypts strings with AES in CBC mode with PKCS5 padding through the BouncyCastle provider, and
 * decrypts them again. Text keys are taken as UTF-8 bytes and, when autoHandle is true, padded by
 * GetAesKey. The same bytes then serve as both key and IV. The string variants always set
 * autoHandle to true and add Base64 on the way out or strip it on the way in.
 */
package com.valsalix.ypd.security

import org.bouncycastle.jce.provider.BouncyCastleProvider
import java.nio.charset.StandardCharsets
import java.security.SecureRandom
import java.util.Base64
import java.util.Random
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object AesHelper {

    private val securityProvider = BouncyCastleProvider()
    /**
     * 生成随机AES Key
     * @param length
     * @return
     */
    fun GenRandomAesKey(length: Int): String {
        // Each character is a digit half the time, otherwise an upper- or lowercase ASCII letter
        // with equal odds, so 16 characters give exactly 16 UTF-8 bytes.
        val random: Random = SecureRandom()
        val builder = StringBuilder()
        for (i in 0 until length) {
            if (random.nextInt(2) % 2 == 0) {
                val baseNum = if (random.nextInt(2) % 2 == 0) 65 else 97
                builder.append((baseNum + random.nextInt(26)).toChar())
            } else {
                builder.append(random.nextInt(10))
            }
        }
        return builder.toString()
    }

    /**
     * 按字节数组生成AES Key
     * @param keyArray
     * @return
     */
    fun GetAesKey(keyArray: ByteArray): ByteArray {
        val newArray = ByteArray(16)

        // Keys of 16 bytes or more are returned unchanged, not truncated. Shorter keys are
        // zero-padded: "abc" becomes 61 62 63 followed by 13 zero bytes.
        if (keyArray.size >= 16) {
            return keyArray
        } else {
            for (i in 0..15) {
                if (i >= keyArray.size) {
                    newArray[i] = 0
                } else {
                    newArray[i] = keyArray[i]
                }
            }
            return newArray
        }
    }

    /**
     * AES加密
     * @param content 待加密内容
     * @param key Aes密钥
     * @return 加密后的Base64字符串
     */
    fun AesEncryptAsString(content: String, key: String): String {
        // For example, 5 bytes of content pad to one 16-byte block, which is 24 Base64 characters.
        return String(Base64.getEncoder().encode(AesEncrypt(content, key, true)), StandardCharsets.UTF_8)
    }

    /**
     * AES加密
     * @param content 待加密内容
     * @param key Aes密钥
     * @param autoHandle Aes密钥自动算法处理标志，如果为true，使用Aes密钥生成算法生成Aes密钥，否则直接拿key当密钥
     * @return 加密后的目标串（尚未使用Base64处理的目标数组）
     */
    fun AesEncrypt(content: String, key: String, autoHandle: Boolean): ByteArray {
        var k = key.toByteArray(StandardCharsets.UTF_8)
        if (autoHandle) {
            k = GetAesKey(k)
        }
        val cKey = k
        val dataBytes = content.toByteArray(StandardCharsets.UTF_8)
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding", securityProvider)
        val secretKeySpec = SecretKeySpec(cKey, "AES")
        // Key and IV are the same bytes, and CBC needs a 16-byte IV, so init throws for any other
        // key length.
        val iv = IvParameterSpec(cKey)
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, iv)

        return cipher.doFinal(dataBytes)
    }

    /**
     * AES解密
     * @param content 待解密内容
     * @param key Aes密钥
     * @return 解密后的内容
     */
    fun AesDecryptAsString(content: String, key: String): String {
        return String(AesDecrypt(content, key, true), StandardCharsets.UTF_8)
    }

    /**
     * AES解密
     * @param content 待解密内容
     * @param key Aes密钥
     * @param autoHandle Aes密钥自动算法处理标志，如果为true，使用Aes密钥生成算法生成Aes密钥，否则直接拿key当密钥
     * @return 返回值是字节数组，需要自行转字符串
     */
    fun AesDecrypt(content: String, key: String, autoHandle: Boolean): ByteArray {
        var k = key.toByteArray(StandardCharsets.UTF_8)
        if (autoHandle) {
            k = GetAesKey(k)
        }
        val cKey = k
        // Unlike AesEncrypt, which returns raw bytes, this expects Base64 text, so it pairs with
        // the output of AesEncryptAsString.
        val dataBytes = Base64.getDecoder().decode(content.toByteArray(StandardCharsets.UTF_8))
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding", securityProvider)
        val secretKeySpec = SecretKeySpec(cKey, "AES")
        val iv = IvParameterSpec(cKey)
        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, iv)
        return cipher.doFinal(dataBytes)
    }
}

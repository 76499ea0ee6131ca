/*
 * getEncodeData signs data and, if asked, AES-encrypts it under a fresh random key that is sent
 * RSA-encrypted. getDecodeInputStream undoes this and checks the signature. Both sides must pass
 * the same bodyEncrypt, because encryptionKey holds a signature when it is false and an encrypted
 * key when it is true.
 */
package com.valsalix.ypd.security

import com.fasterxml.jackson.databind.ObjectMapper

object EncryptionUtil {

    /**
     * 解密请求流程
     * @param request 原始请求body
     * @param bodyEncrypt 是否加密Body
     */
    fun getDecodeInputStream(objectMapper: ObjectMapper, request: EncryptionResponse, bodyEncrypt: Boolean = false): String {
        var sign: String
        var data: String
        if (bodyEncrypt) {
            // 解密后流程
            val rsaKey = RsaHelper.RsaDecryptWithPrivate(request.encryptionKey)
            val body: EncryptionBody =
                objectMapper.readValue(AesHelper.AesDecryptAsString(request.encryptionData, rsaKey), EncryptionBody::class.java)
            // The !! operator throws NullPointerException if the decrypted JSON lacks sign or
            // data.
            sign = body.sign!!
            data = body.data!!
        } else {
            // 验签前流程
            sign = request.encryptionKey
            data = request.encryptionData
        }

        // 验签流程
        if (!RsaHelper.RsaVerifyWithPublic(data, sign)) {
            throw SecurityException("数据签名验证失败")
        }

        return data
    }


    /**
     * 加密请求流程
     * @param data 原始body
     * @param bodyEncrypt 是否加密Body
     */
    fun getEncodeData(objectMapper: ObjectMapper, data: String, bodyEncrypt: Boolean = false): String {
        var source = data

        // 签名流程
        var sign = RsaHelper.RsaSignWithPrivate(source)

        // 加密流程
        if (bodyEncrypt) {
            val rsaKey: String = AesHelper.GenRandomAesKey(16)
            val str = objectMapper.writeValueAsString(EncryptionBody(sign, source))
            source = AesHelper.AesEncryptAsString(str, rsaKey)
            // The plain signature now travels inside the encrypted body, so sign is replaced by
            // the encrypted key.
            sign = RsaHelper.RsaEncryptWithPublic(rsaKey)
        }

        val s = objectMapper.writeValueAsString(EncryptionRequest(sign, source))
        return s
    }
}

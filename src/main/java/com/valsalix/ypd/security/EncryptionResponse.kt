/*
 * Incoming envelope with the same JSON field names as EncryptionRequest, read by
 * getDecodeInputStream.
 */
package com.valsalix.ypd.security

data class EncryptionResponse(
    val encryptionKey: String,
    val encryptionData: String
)

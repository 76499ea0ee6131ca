/*
 * Outgoing envelope: encryptionKey holds either the signature or the RSA-encrypted AES key.
 */
package com.valsalix.ypd.security

data class EncryptionRequest(
    val encryptionKey: String,
    val encryptionData: String
)

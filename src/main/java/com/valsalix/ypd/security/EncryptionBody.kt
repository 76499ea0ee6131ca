/*
 * Signature and signed data, carried as JSON inside the AES-encrypted payload.
 */
package com.valsalix.ypd.security

data class EncryptionBody(
    val sign: String? = null,
    val data: String? = null
)

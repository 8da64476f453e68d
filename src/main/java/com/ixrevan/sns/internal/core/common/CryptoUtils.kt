package com.ixrevan.sns.internal.core.common

import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/** Symmetric encryption of small payloads (the location sent for proof of address). */
object CryptoUtils {
    private const val IV_SIZE = 12
    private const val TAG_BITS = 128

    /**
     * AES-GCM with [key] (16, 24 or 32 bytes); the result is a fresh random nonce followed by the
     * cipher text and its tag, so the receiver that holds the key can decrypt it alone.
     */
    @JvmStatic
    fun encrypt(data: ByteArray, key: ByteArray): ByteArray {
        val iv = ByteArray(IV_SIZE).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES"), GCMParameterSpec(TAG_BITS, iv))
        return iv + cipher.doFinal(data)
    }
}

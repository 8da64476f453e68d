package com.ixrevan.sns.internal.features.data.network.prooface

import java.nio.ByteBuffer
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Random
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/** Keys and the per-part encoding of a liveness fragment. */
object FragmentEncoder {
    /** A 32-byte key from a 64-bit seed (the session nonce): SHA-256 of its eight big-endian bytes. */
    fun makeKey(seed: Long): ByteArray =
        MessageDigest.getInstance("SHA-256").digest(ByteBuffer.allocate(8).putLong(seed).array())

    /**
     * The first [length] bytes XORed with [keyByte] and a byte stream seeded by [seed]; encoding
     * the result again gives the input back.
     */
    fun encode(data: ByteArray, length: Int, keyByte: Byte, seed: Long): ByteArray {
        val mask = ByteArray(length).also { Random(seed).nextBytes(it) }
        return ByteArray(length) { (data[it].toInt() xor mask[it].toInt() xor keyByte.toInt()).toByte() }
    }
}

/** Encrypts a framed fragment for the liveness server. */
class ProofaceCipher {
    /** AES-GCM under the key's first 16 bytes; the random 12-byte IV goes in front of the result. */
    fun encrypt(data: ByteArray, key: ByteArray): ByteArray {
        val iv = ByteArray(12).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, 0, 16, "AES"), GCMParameterSpec(128, iv))
        return iv + cipher.doFinal(data)
    }
}

/*
 * Hashes text for request signing: the SHA-1 digest of its UTF-8 bytes is 20 bytes, printed as 40
 * lower-case hex characters, two per byte.
 */
package com.alvito.maxstore.lib.nethard.request

import java.security.MessageDigest

/**
 * Digest helpers for request signing.
 */
object MD5Util {

    /** SHA-1 of the UTF-8 bytes of [text], as lower-case hex. */
    @JvmStatic
    fun encryptToSHA(text: String): String {
        val digest = MessageDigest.getInstance("SHA-1").digest(text.toByteArray(Charsets.UTF_8))
        return digest.joinToString("") { "%02x".format(it) }
    }
}

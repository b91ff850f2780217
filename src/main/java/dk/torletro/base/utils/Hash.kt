/*
 * Computes the SHA-256 digest of a string and returns it as lowercase hex.
 */
package dk.torletro.base.utils

import java.security.MessageDigest
import java.util.Locale

object Hash {

    enum class Sha(val type: String) { SHA_256("SHA-256") }

    @JvmStatic
    fun sha256Hex(input: String): String {
        // Input bytes are UTF-8, and each of the 32 digest bytes becomes two hex digits, giving 64
        // characters.
        return MessageDigest
            .getInstance(Sha.SHA_256.type)
            .digest(input.toByteArray())
            .joinToString(separator = "") { "%02X".format(it).lowercase(Locale.getDefault()) }
    }
}

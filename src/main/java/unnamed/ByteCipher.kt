/*
 * Implementations must make decrypt return exactly the plain bytes that encrypt was given.
 */
package unnamed

/** Encrypts and decrypts bytes for SecurePreferences (the ones SecurePreferencesFactory builds). */
interface ByteCipher {
    fun encrypt(plainBytes: ByteArray): EncryptedData
    fun decrypt(encrypted: EncryptedData): ByteArray
}

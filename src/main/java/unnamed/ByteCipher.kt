package unnamed

/** Encrypts and decrypts bytes for SecurePreferences (the factory's EncryptedPreferences). */
interface ByteCipher {
    fun encrypt(plainBytes: ByteArray): EncryptedData
    fun decrypt(encrypted: EncryptedData): ByteArray
}

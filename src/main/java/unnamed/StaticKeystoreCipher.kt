/*
 * AES-GCM encryption of byte arrays under a key built once per instance from a SHA-256 digest.
 * Encrypt lets the cipher pick the IV and returns it with the ciphertext in EncryptedData, and
 * decrypt needs that same IV back.
 */
package unnamed

import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * SecurePreferencesFactory's last cipher, for devices whose Android keystore fails: AES-GCM, as
 * AesGcmCipher, under a key that the app holds itself, the same at every start.
 */
class StaticKeystoreCipher : ByteCipher {
    private val key = SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(StaticKeystoreCipher::class.java.name.toByteArray()), "AES")

    override fun encrypt(plainBytes: ByteArray): EncryptedData {
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, key)
        return EncryptedData(cipher.iv, cipher.doFinal(plainBytes))
    }

    override fun decrypt(encrypted: EncryptedData): ByteArray {
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        // The 128-bit tag length must match the tag that encrypt produced. A wrong IV, a wrong key
        // or altered data makes doFinal throw.
        cipher.init(Cipher.DECRYPT_MODE, key, GCMParameterSpec(128, encrypted.iv))
        return cipher.doFinal(encrypted.data)
    }
}

/*
 * Encrypts and decrypts byte arrays with AES in GCM mode, using a key from a lazy value that is
 * computed on first use and cast to SecretKey; encryption returns the IV together with the
 * ciphertext, and decryption feeds that IV back.
 */
package unnamed

import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

class AesGcmCipher(val alias: String) : ByteCipher {

    val secretKey = lazy(TaskInvoker(0, this))
    val keyStore = lazy(CipherInitializer())

    override fun encrypt(plainBytes: ByteArray): EncryptedData {
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, secretKey.value as SecretKey)
        // The cipher generates this IV during init, so it must be stored with the ciphertext,
        // because decrypt needs it.
        val iv: ByteArray = cipher.iv
        val ciphertext = cipher.doFinal(plainBytes)
        return EncryptedData(iv, ciphertext)
    }

    override fun decrypt(encrypted: EncryptedData): ByteArray {
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        // 128-bit authentication tag
        val spec = GCMParameterSpec(128, encrypted.iv)
        cipher.init(Cipher.DECRYPT_MODE, secretKey.value as SecretKey, spec)
        return cipher.doFinal(encrypted.data)
    }

}

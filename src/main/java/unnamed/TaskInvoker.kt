/*
 * Runs one of two actions chosen by kind. Kind 0 returns the AES key stored under the target's
 * alias in the Android keystore, making the key first when it is absent. Any other kind calls
 * target as a no-argument function and returns Unit.
 */
package unnamed

import android.security.keystore.KeyGenParameterSpec

import java.security.KeyStore

import javax.crypto.KeyGenerator
import javax.crypto.SecretKey

class TaskInvoker(
    val kind: Int,
    val target: Any?
) : () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val cipher = target as AesGcmCipher
                val keyStore = cipher.keyStore
                val alias = cipher.alias
                val secretKey: SecretKey
                // Returns an existing key as it is, so one alias always yields the same key.
                if ((keyStore.value as KeyStore).containsAlias(alias)) {
                    val entry = (keyStore.value as KeyStore).getEntry(alias, null)
                    secretKey = (entry as KeyStore.SecretKeyEntry).secretKey
                } else {
                    val generator = KeyGenerator.getInstance("AES", "AndroidKeyStore")
                    // Purpose 3 is encrypt (1) or decrypt (2). The key is 256-bit and limited to
                    // GCM without padding.
                    generator.init(
                        KeyGenParameterSpec.Builder(alias, 3)
                            .setBlockModes("GCM")
                            .setEncryptionPaddings("NoPadding")
                            .setKeySize(256)
                            .build()
                    )
                    secretKey = generator.generateKey()
                }
                secretKey
            }
            // Kind 1 and all other kinds act the same way, and the target's result is dropped.
            1 -> {
                (target as () -> Any?).invoke()
                Unit
            }
            else -> {
                (target as () -> Any?).invoke()
                Unit
            }
        }
    }
}

/*
 * Returns a freshly loaded Android keystore instance on every call; load(null) initialises it.
 */
package unnamed

import java.security.KeyStore

/** Loads the Android keystore that AesGcmCipher keeps its key in. */
class CipherInitializer : () -> KeyStore {
    override fun invoke(): KeyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
}

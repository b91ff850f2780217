/*
 * Builds the app's SharedPreferences by trying encrypted storage strategies and remembering which
 * one worked. The chosen SecurityLevel is kept by ordinal in plain preferences under the same
 * FILENAME. getPreferences reuses a stored level. If that strategy fails, it cleans up after it,
 * resets the level to UNKNOWN and takes the first strategy in list order that succeeds, storing
 * that strategy's level. When none succeeds, unencrypted preferences flagged as insecure are
 * returned and the level stays UNKNOWN, so the next call tries every strategy again.
 */
package dk.soltanex.pref

import android.content.Context
import android.content.Context.MODE_PRIVATE
import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import java.io.File
import java.security.KeyStore
import unnamed.AesGcmCipher
import unnamed.SecurePreferences
import timber.log.Timber
import unnamed.StaticKeystoreCipher
import unnamed.logd

class SecurePreferencesFactory(
    private val context: Context,
) {
    private val preferencesLazy: Lazy<SharedPreferences> =
        lazy { context.getSharedPreferences(FILENAME, MODE_PRIVATE) }

    /**
     * Read once at construction, and the ordinal maps back to an enum constant; with nothing
     * stored it falls back to 0, which is UNKNOWN. A stored 2 means ANDROID_KEYSTORE.
     */
    var securityLevel: SecurityLevel =
        SecurityLevel.values()[
            preferencesLazy.value.getInt(
                KEY_SECURITY_LEVEL,
                SecurityLevel.UNKNOWN.ordinal,
            ),
        ]
        /**
         * Each assignment is written to the plain preferences at once, so a level chosen or reset
         * here is what the next factory instance starts from.
         */
        private set(value) {
            field = value
            preferencesLazy.value.edit {
                putInt(KEY_SECURITY_LEVEL, value.ordinal)
            }
        }

    /**
     * List order is the trial order. JetpackStrategy appears twice, so after a first failure and
     * its cleanup it is tried once more before the keystore strategies.
     */
    private val strategies = listOf(
        SecureStorageStrategy.JetpackStrategy(context),
        SecureStorageStrategy.JetpackStrategy(context),
        SecureStorageStrategy.AndroidKeystoreStrategy(context),
        SecureStorageStrategy.StaticKeystoreStrategy(context),
    )

    fun getPreferences(): SharedPreferences {
        val prefs = when (this.securityLevel) {
            // No stored security level: take the first strategy that works.
            SecurityLevel.UNKNOWN -> createFirstAvailablePreferences()
            // Use stored security level to create preferences.
            else -> {
                // Every level except UNKNOWN has a strategy, so this lookup finds one; when
                // Jetpack is stored, the first of its two entries is used.
                strategies.firstOrNull {
                    it.securityLevel == this.securityLevel
                }?.create()
                    ?.fold(
                        onSuccess = {
                            it
                        },
                        onFailure = {
                            strategies.first {
                                // This lookup has to happen before the level is reset below,
                                // because no strategy has UNKNOWN and first would throw
                                // NoSuchElementException.
                                it.securityLevel == securityLevel
                            }.onFailure(
                                extraMessage = " Corrupted SecurityLevel: ${securityLevel.ordinal}.",
                                it
                            )
                            this.securityLevel = SecurityLevel.UNKNOWN
                            createFirstAvailablePreferences()
                        },
                    )
            }
        } ?: getFallbackPreferences()

        return prefs
    }

    /**
     * Reached only when no strategy could create preferences; the marker key is written into the
     * plain file that is returned.
     */
    private fun getFallbackPreferences(): SharedPreferences {
        // Last resort: plain, unencrypted preferences.
        return context.getSharedPreferences(FILENAME, MODE_PRIVATE)
            .apply {
                edit {
                    putBoolean(KEY_CHECK_IF_THE_PREF_IS_INSECURE, true)
                }
                "Fallback to insecure shared preferences!".logd()
            }
    }

    /**
     * The sequence is lazy, so strategies after the first success are never created. For example,
     * if both Jetpack attempts fail and the Android keystore succeeds, ANDROID_KEYSTORE is stored
     * and the static strategy is never tried. Each failure runs that strategy's onFailure with an
     * empty extra message.
     */
    private fun createFirstAvailablePreferences(): SharedPreferences? {
        return strategies.asSequence().mapNotNull { strategy ->
            strategy.create()
                .fold(
                    onSuccess = {
                        this.securityLevel = strategy.securityLevel
                        it
                    },
                    onFailure = {
                        strategy.onFailure("", it)
                        null
                    },
                )
        }.firstOrNull()
    }

    /**
     * SecurityLevel is stored in the prefs so the Fallback option is excluded during initializing.
     */
    enum class SecurityLevel {
        /**
         * These ordinals are persisted, so reordering or inserting constants would change the
         * meaning of levels already stored.
         */
        UNKNOWN,
        JETPACK,
        ANDROID_KEYSTORE,
        STATIC_KEYSTORE,
    }

    /**
     * create reports every exception as a failed Result instead of throwing, and onFailure logs
     * the error and removes the preferences file before the next attempt.
     */
    private sealed interface SecureStorageStrategy {
        val securityLevel: SecurityLevel
        fun onFailure(
            extraMessage: String,
            throwable: Throwable,
        )
        fun create(): Result<SharedPreferences>

        class JetpackStrategy(private val context: Context) : SecureStorageStrategy {
            override val securityLevel: SecurityLevel = SecurityLevel.JETPACK
            override fun onFailure(
                extraMessage: String,
                throwable: Throwable,
            ) {
                Timber.d(
                    IllegalStateException(
                        "Failed to initialize jetpack's encrypted pref." + extraMessage,
                        throwable,
                    )
                )
                // After the file is removed, the default master key alias is deleted from the
                // keystore; any error in that step is only logged.
                SecurePrefsCleanup.deleteInsecurePrefsFile(context)
                try {
                    val keyStore = KeyStore.getInstance(KeyStore.getDefaultType()).apply {
                        // A KeyStore must be loaded before entries can be deleted; a null
                        // parameter loads it without a password or input stream.
                        load(null)
                    }
                    keyStore.deleteEntry(MasterKey.DEFAULT_MASTER_KEY_ALIAS)
                } catch (e: Exception) {
                    Timber.d(IllegalStateException("Failed to delete default MasterKey.", e))
                }
            }

            override fun create(): Result<SharedPreferences> =
                runCatching {
                    // runCatching turns any exception from key creation or from opening the
                    // encrypted file into a failed Result.
                    MasterKey.Builder(context).apply {
                        setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                    }.build()
                        .let { masterKey ->
                            EncryptedSharedPreferences.create(
                                context,
                                FILENAME,
                                masterKey,
                                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
                            )
                        }
                }
        }

        class AndroidKeystoreStrategy(private val context: Context) : SecureStorageStrategy {
            override val securityLevel: SecurityLevel = SecurityLevel.ANDROID_KEYSTORE
            /**
             * The package name with its dots removed, so "com.example.app" gives the alias
             * "comexampleapp".
             */
            val keyAlias: String = context.packageName.replace(".", "")
            override fun onFailure(
                extraMessage: String,
                throwable: Throwable,
            ) {
                Timber.d(
                    IllegalStateException(
                        "Failed to initialize secure pref with Android keystore." + extraMessage,
                        throwable,
                    )
                )
                SecurePrefsCleanup.deleteInsecurePrefsFile(context)
            }

            override fun create(): Result<SharedPreferences> =
                runCatching {
                    val prefs = context.getSharedPreferences(FILENAME, MODE_PRIVATE)
                    val aesGcmCipher = AesGcmCipher(keyAlias)
                    // Succeeds only if the validation write reads back correctly through this
                    // cipher; otherwise it throws and create returns a failure.
                    SecurePreferences(prefs, aesGcmCipher)
                        .also { SecurePrefsCleanup.validatePreferences(it) }
                }
        }

        class StaticKeystoreStrategy(private val context: Context) : SecureStorageStrategy {
            override val securityLevel: SecurityLevel = SecurityLevel.STATIC_KEYSTORE
            override fun onFailure(
                extraMessage: String,
                throwable: Throwable,
            ) {
                Timber.d(
                    IllegalStateException(
                        "Failed to initialize secure pref with static keystore." + extraMessage,
                        throwable,
                    )
                )
                SecurePrefsCleanup.deleteInsecurePrefsFile(context)
            }

            override fun create(): Result<SharedPreferences> =
                runCatching {
                    val prefs = context.getSharedPreferences(FILENAME, MODE_PRIVATE)
                    val aesGcmCipher = StaticKeystoreCipher()
                    SecurePreferences(prefs, aesGcmCipher)
                        .also { SecurePrefsCleanup.validatePreferences(it) }
                }
        }

        private object SecurePrefsCleanup {
            /**
             * Builds the path from the parent of filesDir plus shared_prefs/FILENAME.xml. It
             * returns null if the file is missing, otherwise the result of delete.
             */
            fun deleteInsecurePrefsFile(context: Context): Boolean? {
                return File("${context.filesDir.parent}/shared_prefs/$FILENAME.xml")
                    .takeIf { it.exists() }
                    ?.delete()
            }

            /**
             * Writes 1 and reads it back through the wrapped preferences, and error throws
             * IllegalStateException when the value does not round-trip.
             */
            fun validatePreferences(prefs: SecurePreferences) {
                prefs.edit {
                    putInt(KEY_VALIDATE_PREF_ON_CREATION, 1)
                }
                if (prefs.getInt(KEY_VALIDATE_PREF_ON_CREATION, 0) != 1) error("Failed to validate pref.")
            }
        }
    }

    companion object {
        /**
         * This one file name is used by the level store, every strategy and the fallback, so the
         * cleanup above deletes the file holding the stored level from disk too.
         */
        const val FILENAME = "tvuniverse_v2"
        const val KEY_SECURITY_LEVEL = "KEY_SECURITY_LEVEL"
        const val KEY_CHECK_IF_THE_PREF_IS_INSECURE = "KEY_CHECK_IF_THE_PREF_IS_INSECURE"
        const val KEY_VALIDATE_PREF_ON_CREATION = "KEY_VALIDATE_PREF_ON_CREATION"
    }
}

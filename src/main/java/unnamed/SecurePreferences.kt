/*
 * Wraps another SharedPreferences so that values pass through a ByteCipher on the way in and on
 * the way out. Keys, contains, removal and listeners go straight to the wrapped instance. Writes
 * go through SecureEditor, which frames each value as a one-byte type tag followed by its
 * big-endian data, encrypts the frame and stores the Base64 text with putString. Reads fetch that
 * string, and decodeValue turns it back into a PrefValue. The getter returns the value only if its
 * subtype matches, and the default otherwise. As a result, every typed value lives as a string in
 * the wrapped preferences.
 */
package unnamed

import android.content.SharedPreferences
import android.util.Base64
import java.nio.ByteBuffer

/**
 * A [SharedPreferences] implementation that stores every value encrypted
 * with [crypto]. Keys are stored as they are.
 *
 * Encrypted format per entry:
 * - Value: `Base64(encrypt(type_tag ++ serialized_value))`
 *
 * Supported types: String, Int, Long, Float, Boolean, Set<String>.
 */
internal class SecurePreferences(
    private val prefs: SharedPreferences,
    private val crypto: ByteCipher
) : SharedPreferences {

    /**
     * Only string entries are decoded; any other stored value maps to null. An entry that fails to
     * decrypt also maps to null, and decodeValue removes it from the wrapped preferences as a side
     * effect.
     */
    override fun getAll(): Map<String, *> {
        return prefs.all.mapValues { (k, v) ->
            (v as? String)?.let { decodeValue(it, k)?.value }
        }
    }

    /**
     * A missing key, a failed decode and a value stored under another type tag all return
     * defValue. For example, a key written with putInt and read here returns defValue.
     */
    override fun getString(key: String, defValue: String?): String? {
        return prefs.getString(key, null)?.let { decodeValue(it, key) }
            ?.let { (it as? PrefValue.StringValue)?.value ?: defValue }
            ?: defValue
    }

    override fun getStringSet(key: String, defValues: MutableSet<String>?): MutableSet<String>? {
        return prefs.getString(key, null)?.let { decodeValue(it, key) }
            ?.let { (it as? PrefValue.SetValue)?.value ?: defValues }
            ?: defValues
    }

    override fun getInt(key: String, defValue: Int): Int {
        return prefs.getString(key, null)?.let { decodeValue(it, key) }
            ?.let { (it as? PrefValue.IntValue)?.value ?: defValue }
            ?: defValue
    }

    override fun getLong(key: String, defValue: Long): Long {
        return prefs.getString(key, null)?.let { decodeValue(it, key) }
            ?.let { (it as? PrefValue.LongValue)?.value ?: defValue }
            ?: defValue
    }

    override fun getFloat(key: String, defValue: Float): Float {
        return prefs.getString(key, null)?.let { decodeValue(it, key) }
            ?.let { (it as? PrefValue.FloatValue)?.value ?: defValue }
            ?: defValue
    }

    override fun getBoolean(key: String, defValue: Boolean): Boolean {
        return prefs.getString(key, null)?.let { decodeValue(it, key) }
            ?.let { (it as? PrefValue.BooleanValue)?.value ?: defValue }
            ?: defValue
    }

    /**
     * Checks only the raw key, so an entry that would fail to decrypt still counts as present
     * until a read removes it.
     */
    override fun contains(key: String): Boolean = prefs.contains(key)

    override fun edit(): SharedPreferences.Editor {
        return SecureEditor(prefs.edit(), crypto)
    }

    /**
     * The listener is attached to the wrapped preferences, so the SharedPreferences it receives
     * holds the encrypted strings, not decoded values.
     */
    override fun registerOnSharedPreferenceChangeListener(
        listener: SharedPreferences.OnSharedPreferenceChangeListener
    ) {
        prefs.registerOnSharedPreferenceChangeListener(listener)
    }

    override fun unregisterOnSharedPreferenceChangeListener(
        listener: SharedPreferences.OnSharedPreferenceChangeListener
    ) {
        prefs.unregisterOnSharedPreferenceChangeListener(listener)
    }

    /**
     * Decodes an encrypted preference value, or null on failure.
     * An entry that cannot be decrypted is removed from the underlying preferences.
     * @param encoded The Base64-encoded value
     * @param key The key the value is stored under
     * @return Decoded typed value, or null on failure.
     */
    private fun decodeValue(encoded: String, key: String): PrefValue? {
        // The decoded bytes are read as a big-endian int length, that many IV bytes, then a second
        // int length and that many data bytes. A string that does not fit this layout throws here,
        // outside the runCatching below.
        val raw = Base64.decode(encoded, Base64.NO_WRAP)
        val buffer = ByteBuffer.wrap(raw)
        val payload = EncryptedData(
            iv = ByteArray(buffer.int).also { buffer.get(it) },
            data = ByteArray(buffer.int).also { buffer.get(it) }
        )
        // Only decrypt is guarded. On success, the inline onSuccess block returns from decodeValue
        // directly, so the final return null is reached only after a decryption failure.
        runCatching { crypto.decrypt(payload) }
            .onSuccess { decrypted ->
                val buffer = ByteBuffer.wrap(decrypted)
                // The first byte is the tag written by SecureEditor and decides how the rest is
                // read. An unknown tag throws IllegalArgumentException out of this method, because
                // it lies outside the guarded call.
                return when (buffer.get()) {
                    TYPE_STRING  -> PrefValue.StringValue(String(ByteArray(buffer.int).also { buffer.get(it) }, Charsets.UTF_8))
                    TYPE_INT     -> PrefValue.IntValue(buffer.int)
                    TYPE_LONG    -> PrefValue.LongValue(buffer.long)
                    TYPE_FLOAT   -> PrefValue.FloatValue(buffer.float)
                    // Only the byte 1 reads as true, which matches putBoolean writing 1 or 0.
                    TYPE_BOOLEAN -> PrefValue.BooleanValue(buffer.get().toInt() == 1)
                    // A set frame is a count followed by that many pairs of a length and UTF-8
                    // bytes. Equal strings collapse into one entry in the HashSet.
                    TYPE_SET     -> {
                        val count = buffer.int
                        val items = Array(count) {
                            String(ByteArray(buffer.int).also { b -> buffer.get(b) }, Charsets.UTF_8)
                        }.toHashSet()
                        PrefValue.SetValue(items)
                    }
                    else         -> throw IllegalArgumentException()
                }
            }
            .onFailure { ex ->
                // Decryption failed, remove this entry.
                ErrorReporter.report(Exception("SecureSharedPreferences decryption failure: $ex"))
                // apply schedules the removal without blocking, so the read that found the bad
                // entry still returns promptly with null.
                prefs.edit().remove(key).apply()
            }
        return null
    }

    /**
     * An [SharedPreferences.Editor] that encrypts all values.
     * Keys are written as they are.
     *
     * @param editor The underlying [SharedPreferences.Editor] to write to
     * @param crypto The [ByteCipher] used to encrypt the values
     */
    private class SecureEditor(
        private val editor: SharedPreferences.Editor,
        private val crypto: ByteCipher
    ) : SharedPreferences.Editor {


        /**
         * A null value is passed through as null rather than encrypted. The frame is tag, length
         * and bytes, so "hi" takes 1 + 4 + 2 = 7 bytes.
         */
        override fun putString(key: String, value: String?): SharedPreferences.Editor {
            val encrypted = value?.let {
                val data = toBytes(it)
                val output = ByteBuffer.allocate(1 + 4 + data.size)
                    .put(TYPE_STRING)
                    .putInt(data.size)
                    .put(data)
                toBase64(crypto.encrypt(output.array()).payload)
            }
            editor.putString(key, encrypted)
            return this
        }

        override fun putStringSet(key: String, values: MutableSet<String>?): SharedPreferences.Editor {
            val encrypted = values?.let {
                val serialized = it.map(::toBytes)
                // Each element costs a 4-byte length plus its bytes, so {"ab", "c"} needs 1 + 4 +
                // (4 + 2) + (4 + 1) = 16 bytes.
                val bufferSize = 1 + 4 + serialized.sumOf { v -> 4 + v.size }
                val output = ByteBuffer.allocate(bufferSize)
                    .put(TYPE_SET)
                    .putInt(serialized.size).apply {
                        serialized.forEach { putInt(it.size).put(it) }
                    }.array()
                toBase64(crypto.encrypt(output).payload)
            }
            editor.putString(key, encrypted)
            return this
        }

        override fun putInt(key: String, value: Int): SharedPreferences.Editor {
            // The frame is the tag byte plus four big-endian bytes, 5 in all. putLong needs 9 and
            // putFloat also needs 5.
            val encrypted = crypto.encrypt(ByteBuffer.allocate(1 + 4)
                .put(TYPE_INT)
                .putInt(value)
                .array()).payload
            editor.putString(key, toBase64(encrypted))
            return this
        }

        override fun putLong(key: String, value: Long): SharedPreferences.Editor {
            val encrypted = crypto.encrypt(ByteBuffer.allocate(1 + 8)
                .put(TYPE_LONG)
                .putLong(value)
                .array()).payload
            editor.putString(key, toBase64(encrypted))
            return this
        }

        override fun putFloat(key: String, value: Float): SharedPreferences.Editor {
            val encrypted = crypto.encrypt(ByteBuffer.allocate(1 + 4)
                .put(TYPE_FLOAT)
                .putFloat(value)
                .array()).payload
            editor.putString(key, toBase64(encrypted))
            return this
        }

        override fun putBoolean(key: String, value: Boolean): SharedPreferences.Editor {
            // true is framed as the two bytes TYPE_BOOLEAN then 1, and false as TYPE_BOOLEAN then
            // 0.
            val encrypted = crypto.encrypt(ByteBuffer.allocate(1 + 1)
                .put(TYPE_BOOLEAN)
                .put((if (value) 1 else 0).toByte())
                .array()).payload
            editor.putString(key, toBase64(encrypted))
            return this
        }

        /**
         * Removing and clearing need no encryption, so they go straight to the wrapped editor.
         * Returning this keeps chained calls on the encrypting editor.
         */
        override fun remove(key: String): SharedPreferences.Editor {
            editor.remove(key)
            return this
        }

        override fun clear(): SharedPreferences.Editor {
            editor.clear()
            return this
        }

        /**
         * Each put only stages its encrypted string in the wrapped editor; nothing is stored until
         * commit or apply runs.
         */
        override fun commit(): Boolean = editor.commit()

        override fun apply() = editor.apply()
    }

}

/**
 * These tags are the first byte of every encrypted frame and are read back by decodeValue, so
 * stored entries depend on the tags keeping these values.
 */
private const val TYPE_STRING   = 1.toByte()
private const val TYPE_INT      = 2.toByte()
private const val TYPE_LONG     = 3.toByte()
private const val TYPE_FLOAT    = 4.toByte()
private const val TYPE_BOOLEAN  = 5.toByte()
private const val TYPE_SET      = 6.toByte()

/** A string's UTF-8 bytes, as decodeValue reads them back. */
private fun toBytes(value: String): ByteArray = value.toByteArray(Charsets.UTF_8)

/**
 * NO_WRAP keeps the text on one line and matches the flag decodeValue uses when decoding.
 */
private fun toBase64(bytes: ByteArray): String = Base64.encodeToString(bytes, Base64.NO_WRAP)

package dk.torletro.tvuniverse.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class SecurePreferences {

    private final SharedPreferences preferences;
    private final Cipher encryptCipher;
    private final Cipher decryptCipher;
    private final Cipher keyCipher;

    private final boolean keysEncrypted;

    /**
     * Preference constructor
     * @param context The context of the preferences
     * @param sharedPreferencesName The name of the preferences
     * @param password The password used for encryption.  If changed existing stored preferences will
     *  be lost.
     * @throws SecurePreferencesException
     */
    public SecurePreferences(Context context, String sharedPreferencesName, String password)
            throws SecurePreferencesException {
        try {
            // Values use CBC. Keys use ECB, which has no IV, so one key always gives the same
            // ciphertext and can be looked up.
            this.encryptCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            this.decryptCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            this.keyCipher = Cipher.getInstance("AES/ECB/PKCS5Padding");

            // The IV is the first block-size bytes of the fixed string, so the same IV is used for
            // every value and every run.
            final byte[] iv = new byte[this.encryptCipher.getBlockSize()];
            System.arraycopy("fldsjfodasjifudslfjdsaofshaufihadsf".getBytes(), 0, iv, 0,
                    this.encryptCipher.getBlockSize());
            final IvParameterSpec ivParams = new IvParameterSpec(iv);

            final MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.reset();
            // The SHA-256 of the password gives 32 bytes, which is an AES-256 key. A different
            // password cannot decrypt values stored before.
            final byte[] keyBytes = digest.digest(password.getBytes("UTF-8"));
            final SecretKeySpec aesSecretKey = new SecretKeySpec(keyBytes, "AES/CBC/PKCS5Padding");

            // Cipher objects are not thread-safe, and all three are shared by every call on this
            // instance.
            this.encryptCipher.init(Cipher.ENCRYPT_MODE, aesSecretKey, ivParams);
            this.decryptCipher.init(Cipher.DECRYPT_MODE, aesSecretKey, ivParams);
            this.keyCipher.init(Cipher.ENCRYPT_MODE, aesSecretKey);

            this.preferences = context.getSharedPreferences(sharedPreferencesName, Context.MODE_PRIVATE);
            // Keys are stored as plain text, so keyCipher is never used while this is false.
            this.keysEncrypted = false;
        } catch (GeneralSecurityException e) {
            throw new SecurePreferencesException(e);
        } catch (UnsupportedEncodingException e) {
            throw new SecurePreferencesException(e);
        }
    }

    /**
     * Get the preference with a given key
     * @param key the key to the value
     * @return the value or null if it doesn't exists
     * @throws SecurePreferencesException
     */
    public String get(String key) throws SecurePreferencesException {
        // A value that fails to decrypt throws SecurePreferencesException instead of returning
        // null.
        if (this.preferences.contains(encryptKey(key))) {
            return decrypt(this.preferences.getString(encryptKey(key), ""));
        } else {
            return null;
        }
    }

    /**
     * Put a key with a value in the preferences; a null value removes the key
     * @param key The key
     * @param value The value to encrypt and then store in preferences
     * @throws SecurePreferencesException
     */
    public final void put(String key, String value) {
        // A null value removes the entry, so get() then returns null.
        if (value == null) {
            preferences.edit().remove(encryptKey(key)).apply();
        } else {
            putEncrypted(encryptKey(key), value);
        }
    }

    public boolean contains(final String key) {
        return preferences.contains(encryptKey(key));
    }

    public void remove(final String key) {
        preferences.edit().remove(encryptKey(key)).apply();
    }

    /**
     * Returns the preference key, encrypted if key encryption is enabled
     * @param key The preference key
     * @return the key, or the encrypted key as a base64 encoded string
     */
    private String encryptKey(String key) {
        return keysEncrypted ? encrypt(key, this.keyCipher) : key;
    }

    /**
     * Encrypts the string using the cipher
     * @param key
     * @param cipher
     * @return the encrypted string as a base64 encoded string
     * @throws SecurePreferencesException
     */
    private static String encrypt(String key, Cipher cipher) throws SecurePreferencesException {
        byte[] cipherText;
        try {
            cipherText = doCipher(cipher, key.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new SecurePreferencesException(e);
        }

        // NO_WRAP keeps the Base64 text on one line. decrypt() uses the same flag.
        return Base64.encodeToString(cipherText, Base64.NO_WRAP);
    }

    /**
     * Encrypts a value and stores it under the given preferences key
     * @param key
     * @param value
     */
    private void putEncrypted(String key, String value) throws SecurePreferencesException {
        final String cipherText = encrypt(value, this.encryptCipher);
        this.preferences.edit().putString(key, cipherText).apply();
    }

    /**
     * Decrypts the string using the cipher
     * @param encryptedValue
     * @return The decrypted string
     */
    private String decrypt(String encryptedValue) {
        byte[] value = Base64.decode(encryptedValue, Base64.NO_WRAP);
        byte[] cipherText = doCipher(this.decryptCipher, value);
        try {
            return new String(cipherText, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new SecurePreferencesException(e);
        }
    }

    private static byte[] doCipher(Cipher cipher, byte[] bytes) throws SecurePreferencesException {
        try {
            // doFinal resets the cipher to its init state, so the same cipher and IV can be used
            // for the next call.
            return cipher.doFinal(bytes);
        } catch (Exception e) {
            throw new SecurePreferencesException(e);
        }
    }

    public static class SecurePreferencesException extends RuntimeException {
        public SecurePreferencesException(Throwable e) {
            super(e);
        }
    }
}

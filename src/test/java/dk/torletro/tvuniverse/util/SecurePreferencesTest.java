/*
 * Checks under Robolectric that SecurePreferences does not store the plain value in the named
 * SharedPreferences file, that a fresh instance with the same password reads the value back, and
 * that putting null removes the key.
 */
package dk.torletro.tvuniverse.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.SharedPreferences;
import androidx.test.core.app.ApplicationProvider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SecurePreferencesTest {

    @Test
    public void storesValuesEncryptedAndReadsThemBackWithTheSamePassword() {
        Context context = ApplicationProvider.getApplicationContext();
        SecurePreferences prefs = new SecurePreferences(context, "secure", "password");
        prefs.put("token", "abc123");

        SharedPreferences raw = context.getSharedPreferences("secure", Context.MODE_PRIVATE);
        assertNotEquals("abc123", raw.getString("token", null));
        // The second instance shares only the file name and password with the first, so this read
        // proves the value is recovered from storage.
        assertEquals("abc123", new SecurePreferences(context, "secure", "password").get("token"));

        prefs.put("token", null);
        assertFalse(prefs.contains("token"));
        assertNull(prefs.get("token"));
    }
}

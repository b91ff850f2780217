/*
 * Calls extraCallback through the proxy that asInterface returns and checks which transaction code
 * reaches a local Binder. The Binder records that code, and the test compares it with the support
 * library Stub's private TRANSACTION_extraCallback constant.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The callback proxy's calls reach a remote Custom Tabs callback under the library's transaction codes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ICustomTabsCallbackTest {

    @Test
    public void extraCallbackIsSentAsTheExtraCallbackTransaction() throws Exception {
        // An array, because the anonymous Binder can only capture effectively final locals.
        final int[] received = {0};
        Binder remote = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                received[0] = code;
                // Writes the no-exception header that an AIDL-style proxy reads from the reply.
                reply.writeNoException();
                return true;
            }
        };
        // A plain Binder has no attached local interface, so asInterface returns a proxy that
        // transacts.
        ICustomTabsCallback.CustomTabsCallbackStub.asInterface(remote).extraCallback(new Bundle(), "onExtra");

        // The constant is private and static, so it is made accessible and read with a null
        // receiver.
        Field code = android.support.customtabs.ICustomTabsCallback.Stub.class.getDeclaredField("TRANSACTION_extraCallback");
        code.setAccessible(true);
        assertEquals(code.getInt(null), received[0]);
    }
}

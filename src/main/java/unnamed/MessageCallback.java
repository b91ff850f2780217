/*
 * Callback interface receiving each incoming message through onMessage.
 */
package unnamed;

import com.google.android.gms.internal.cast_tv.zzdq;

public interface MessageCallback {

    public void onMessage(zzdq message);
}

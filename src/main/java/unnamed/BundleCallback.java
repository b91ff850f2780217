/*
 * Callback that receives a Bundle of parameters together with a name.
 */
package unnamed;

import android.os.Bundle;

public interface BundleCallback {
    void onBundle(Bundle params, String name);
}

package unnamed;

import android.os.Bundle;

public interface BundleCallback {
    void onBundle(Bundle bundle, String str);
}

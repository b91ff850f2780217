/*
 * A single callback that writes state into a given Bundle.
 */
package unnamed;

import android.os.Bundle;

public interface BundleSaver {
    void saveTo(Bundle bundle);
}

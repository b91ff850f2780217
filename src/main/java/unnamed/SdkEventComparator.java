/*
 * Compares two objects by casting both and delegating to a static SDK method; objects of other
 * types throw ClassCastException.
 */
package unnamed;

import java.util.Comparator;

public final class SdkEventComparator implements Comparator {
    @Override
    public final int compare(Object lhs, Object rhs) {
        return com.torvetia.app.sdk.d3.b((com.torvetia.app.sdk.q3) lhs, (com.torvetia.app.sdk.q3) rhs);
    }
}

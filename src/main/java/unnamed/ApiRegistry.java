/*
 * Holds one publicly reachable map; the reference is final, but any caller may change its entries.
 */
package unnamed;

import java.util.HashMap;

public final class ApiRegistry {
    public final HashMap cache = new HashMap();
}

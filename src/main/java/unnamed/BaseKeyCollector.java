/*
 * Abstract KeyCollector whose final collectKeys leaves the given set untouched.
 */
package unnamed;

import java.util.HashSet;

public abstract class BaseKeyCollector extends KeyCollector{
    public int pendingCount;

    @Override
    public final void collectKeys(HashSet<String> sink){
    }
}

/*
 * Lazily creates one shared PackageHelper on the first call and returns it on every later call.
 * Creation and the read both happen under the INSTANCE lock, so racing first calls build it only
 * once. The helper gets the application context when one exists, otherwise the given context, and
 * later calls ignore their argument.
 */
package unnamed;

import android.content.Context;

public final class StoreHolder2 {
    public static final StoreHolder2 INSTANCE;
    public PackageHelper manager;

    static {
        StoreHolder2 holder = new StoreHolder2();
        holder.manager = null;
        INSTANCE = holder;
    }

    public static PackageHelper getManager(Context context) {
        StoreHolder2 holder = INSTANCE;
        PackageHelper packageHelper;
        synchronized (holder) {
            if (holder.manager == null) {
                if (context.getApplicationContext() != null) {
                    context = context.getApplicationContext();
                }
                holder.manager = new PackageHelper(context);
            }
            packageHelper = holder.manager;
        }
        return packageHelper;
    }
}

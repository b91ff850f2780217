/*
 * ContextWrapper subclass created with no base context. It also has a static check on a given
 * context, which returns at once for a wrapped context and otherwise only reads that context's
 * resources and the SDK level.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;

public final class AppContextWrapper extends ContextWrapper {
    public static final Object EMPTY_MARKER = null;

    public static void assertNotWrapped(Context context) {
        if ((context instanceof AppContextWrapper) || (context.getResources() instanceof WrappedResources)) {
            return;
        }
        context.getResources();
        int sdkInt = BuildInfo.sdkInt;
    }

    protected AppContextWrapper() {
        super(null);
    }
}

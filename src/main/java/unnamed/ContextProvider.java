/*
 * Abstract source of an Android Context plus a ContextDelegate that may be null.
 */
package unnamed;

import android.content.Context;

import javax.annotation.Nullable;

public abstract class ContextProvider {
    public abstract Context getContext();

    @Nullable
    public abstract ContextDelegate getDelegate();
}

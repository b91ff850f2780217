/*
 * Holds an Android Context with optional HermeticFileOverrides and exposes both through the
 * ContextProvider getters. equals accepts any ContextProvider and compares through its getters,
 * not only instances of this class, and treats two null delegates as equal. hashCode mixes the
 * same two values, so objects that are equal hash alike.
 */
package unnamed;

import android.content.Context;

import javax.annotation.Nullable;

public final class FlagsContext extends ContextProvider {
    public final Context context;
    public final HermeticFileOverrides hermeticFileOverrides;

    /**
     * hermeticFileOverrides may be null; context must not be, since toString, equals and hashCode
     * all dereference it.
     */
    public FlagsContext(Context context, @Nullable HermeticFileOverrides hermeticFileOverrides) {
        this.context = context;
        this.hermeticFileOverrides = hermeticFileOverrides;
    }

    @Override
    public final Context getContext() {
        return this.context;
    }

    @Override
    @Nullable
    public final HermeticFileOverrides getDelegate() {
        return this.hermeticFileOverrides;
    }

    @Override
    public final String toString() {
        // String.valueOf writes "null" for a missing delegate instead of throwing.
        return Strings.concat("FlagsContext{context=", this.context.toString(), ", hermeticFileOverrides=", String.valueOf(this.hermeticFileOverrides), "}");
    }

    @Override
    public final boolean equals(Object object) {
        boolean result = false;
        if (object == this) {
            result = true;
        } else if (object instanceof ContextProvider) {
            ContextProvider other = (ContextProvider)object;
            if (this.context.equals(other.getContext())) {
                // A null delegate matches only another null delegate.
                if (this.hermeticFileOverrides == null) {
                    if (other.getDelegate() == null) {
                        result = true;
                    }
                } else if (this.hermeticFileOverrides.equals(other.getDelegate())) {
                    result = true;
                }
            }
        }

        return result;
    }

    @Override
    public final int hashCode() {
        int hash = 1;
        // Each step multiplies by the prime 1000003 and XORs in the next field's hash; a null
        // delegate contributes 0, and overflow wraps as int arithmetic.
        hash = hash * 1000003 ^ this.context.hashCode();
        hash = hash * 1000003 ^ (this.hermeticFileOverrides == null ? 0 : this.hermeticFileOverrides.hashCode());
        return hash;
    }
}

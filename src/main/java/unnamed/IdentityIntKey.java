/*
 * Two keys match only when they hold the very same CastMessage instance and the same index;
 * CastMessage's own equals is never consulted.
 */
package unnamed;

/**
 * Key pairing an object, compared by identity, with an int index.
 */
public final class IdentityIntKey {
    public final CastMessage target;
    public final int index;

    public IdentityIntKey(CastMessage target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(this.target) * '\uffff' + this.index;
    }

    @Override
    public boolean equals(Object object) {
        boolean result = false;
        if (object instanceof IdentityIntKey) {
            IdentityIntKey other = (IdentityIntKey)object;

            if (this.target == other.target && this.index == other.index) {
                result = true;
            }
        }

        return result;
    }
}

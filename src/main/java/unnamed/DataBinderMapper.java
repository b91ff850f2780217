/*
 * Gives the two lookups by name fixed answers: getLayoutId returns 0 for any tag, and
 * convertBrIdToString returns null for any id.
 */
package unnamed;

/**
 * Base of a module's generated binder mapper: binding classes are chosen by layout; the layouts
 * and binding variables are not looked up by name.
 */
public abstract class DataBinderMapper extends androidx.databinding.DataBinderMapper {
    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}

/*
 * Holds a one-entry attribute array whose index 0 is android.R.attr.orientation.
 */
package unnamed;

public final class ThemeAttrs {
    public static final int[] ORIENTATION_ATTRS = {android.R.attr.orientation};
}

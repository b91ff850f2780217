/*
 * Final subclass of ColorFilterDrawableBase that adds no members of its own.
 */
package unnamed;

public final class ColorFilterDrawable extends ColorFilterDrawableBase {
}

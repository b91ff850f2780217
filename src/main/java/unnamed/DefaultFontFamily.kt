/*
 * A built-in font family that only overrides its string form.
 */
package unnamed

class DefaultFontFamily : BuiltInFontFamily() {
    override fun toString(): String {
        return "FontFamily.Default"
    }
}

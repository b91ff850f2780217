/*
 * Represents either a web image keyed by its URL (kind 1) or a named string with a factory
 * function (kind 0). Only kind 0 gets a custom toString, such as HasherFactory(name); kind 1 falls
 * back to the default.
 */
package unnamed

import com.google.android.gms.common.images.WebImage

internal open class HasherFactory {
    private val kind : Int
    private val value: Comparable<*>?
    private var factory: Any? = null

    internal constructor(image: WebImage?) {
        kind = 1
        // value is null when no image is given; no factory is set for this kind.
        value = image?.url
    }

    internal constructor(value_ : String, factory_ : () -> Any?) {
        kind = 0
        value = value_
        factory = factory_
    }

    override fun toString(): String =
        when (kind) {
            0 -> buildString {
                append("HasherFactory(")
                append(value as String)
                append(')')
            }

            else -> super.toString()
        }
}

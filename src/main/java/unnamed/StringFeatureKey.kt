package unnamed

/**
 * A String feature whose value is one of its variants: the remote config is asked with the
 * default variant, and the entry carries the variant that it answers.
 */
interface StringFeatureKey {
    fun defaultVariant(): String

    fun variantValue(): Any
}

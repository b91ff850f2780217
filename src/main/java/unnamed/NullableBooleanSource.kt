package unnamed

/**
 * Supplies a Boolean that may be null; the nested object always supplies null.
 */
interface NullableBooleanSource {

    val value: Boolean?

    object NullBooleanSource : NullableBooleanSource {
        override val value: Boolean? = null
    }
}

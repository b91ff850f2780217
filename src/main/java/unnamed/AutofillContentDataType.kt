package unnamed

/**
 * Autofill content data type with Android autofill type 1; all instances are equal.
 */
@TypeMarker
class AutofillContentDataType() : androidx.compose.ui.autofill.b {

    /**
     * The argument is ignored; every instance reports type 1 and equals every other.
     */
    constructor(androidAutofillType: Int) : this()

    override fun equals(other: Any?): Boolean = other is AutofillContentDataType

    override fun hashCode(): Int = 1.hashCode()

    override fun toString(): String = "AndroidContentDataType(androidAutofillType=1)"
}

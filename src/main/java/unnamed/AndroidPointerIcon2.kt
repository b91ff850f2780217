/*
 * Holds a pointer-icon type number as a value object, so its equality, hash and text all come from
 * that number alone.
 */
package unnamed

class AndroidPointerIcon2(val type: Int) : Singletons {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (AndroidPointerIcon2::class.java != other?.javaClass) return false
        other as AndroidPointerIcon2
        return type == other.type
    }

    override fun hashCode(): Int = type

    override fun toString(): String = "AndroidPointerIcon(type=$type)"
}

/*
 * A cursor icon with no state: all instances are equal, share one class-based hash, and print with
 * a null pointerIcon.
 */
package unnamed

class AndroidPointerIcon : CursorIcon {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (AndroidPointerIcon::class.java != other?.javaClass) return false
        other as AndroidPointerIcon
        return true
    }

    override fun hashCode(): Int = javaClass.hashCode()

    override fun toString(): String = "AndroidPointerIcon(pointerIcon=null)"
}

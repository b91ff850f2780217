package unnamed

class AndroidPointerIcon : CursorIcon {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Any two instances of this exact class are equal, since no state is compared.
        if (AndroidPointerIcon::class.java != other?.javaClass) return false
        other as AndroidPointerIcon
        return true
    }

    /**
     * Always throws, so instances cannot serve as hash keys.
     */
    override fun hashCode(): Int = throw NullPointerException()

    override fun toString(): String = "AndroidPointerIcon(pointerIcon=null)"
}

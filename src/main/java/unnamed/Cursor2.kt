/*
 * Abstract cursor with a settable integer position over some array value; increment moves any
 * cursor forward by one.
 */
package unnamed

abstract class Cursor2<Array> {
    abstract fun toArray(): Array

    abstract fun setPosition(position: Int)

    abstract fun getPosition(): Int

    companion object {
        @JvmStatic
        fun increment(cursor: Cursor2<*>) {
            cursor.setPosition(cursor.getPosition() + 1)
        }
    }
}

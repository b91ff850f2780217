/*
 * A marker interface whose companion object, Empty, is itself an instance of it.
 */
package unnamed

internal interface DefaultHolder {
    companion object Empty : DefaultHolder
}

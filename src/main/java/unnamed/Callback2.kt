/*
 * A single-method interface whose run takes no arguments and returns nothing.
 */
package unnamed

public fun interface Callback2 {
    public fun run()
}

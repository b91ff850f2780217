/*
 * Exposes one nullable value of any type on top of BaseValueInterface.
 */
package unnamed

interface ValueProvider : BaseValueInterface {
    val value: Any?
}

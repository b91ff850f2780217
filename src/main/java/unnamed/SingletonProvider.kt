/*
 * Extends BaseProvider with no members beyond an empty companion object.
 */
package unnamed

interface SingletonProvider : BaseProvider {
    companion object
}

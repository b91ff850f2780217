/*
 * Empty interface with an empty companion object that extensions can target.
 */
package unnamed

interface Singletons {
    companion object
}

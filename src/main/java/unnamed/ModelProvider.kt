/*
 * Exposes one Model to whoever holds an implementation.
 */
package unnamed

interface ModelProvider {
    val model: Model
}

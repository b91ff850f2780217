/*
 * Holds a DataSource2 together with an onComplete callback.
 */
package unnamed

class TypedCallbackPair<T>(val source: DataSource2<T>, val onComplete: () -> Unit)

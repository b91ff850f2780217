/*
 * Wraps an array as an Iterable, delegating iteration to IteratorHelper.arrayIterator.
 */
package unnamed

class ArrayIterable<out T>(val items: Array<out T>) : Iterable<T> {
	override fun iterator(): Iterator<T> {
		return IteratorHelper.arrayIterator(items)
	}
}

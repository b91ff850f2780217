/*
 * Two helpers that always throw, with IllegalArgumentException or IllegalStateException carrying
 * the given message.
 */
package unnamed

object Preconditions7 {

  fun requireArgument(detailMessageString: String): Nothing {
    throw IllegalArgumentException(detailMessageString)
  }

  fun checkState(detailMessageString: String): Nothing {
    throw IllegalStateException(detailMessageString)
  }
}

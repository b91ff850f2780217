package unnamed

import kotlin.jvm.functions.Function0 as ComposeNodeFactory

/**
 * Factory type for producing values of T.
 */
interface Producer<T> : ComposeNodeFactory<T>

package unnamed

/** A function with a result: Kotlin's function type under the name the code uses. */
typealias Function1Result<R> = kotlin.Function<R>

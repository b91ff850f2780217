package unnamed

import java.lang.reflect.Method

open class SuppressedExceptions {
    /**
     * Adds an [exception] to a [cause]'s `suppressed` field.
     */
    open fun addSuppressedException(cause: Throwable, exception: Throwable) {
        // Does nothing when Throwable has no matching addSuppressed method.
        ThrowableMethods.addSuppressedMethod?.invoke(cause, exception)
    }

    /**
     * Returns a read-only List of [Throwable]s that were added to the [exception]'s `suppressed` field,
     * or an empty list when they can't be read.
     *
     * @see [addSuppressedException]
     */
    open fun getSuppressedExceptions(exception: Throwable): List<Throwable> {
        // This is null when getSuppressed was not found, which gives an empty list.
        val suppressed = ThrowableMethods.getSuppressedMethod?.invoke(exception)
        if (suppressed != null) {
            @Suppress("UNCHECKED_CAST")
            return (suppressed as Array<Throwable>).asList()
        }
        return emptyList()
    }

    object ThrowableMethods {
        @JvmField
        val addSuppressedMethod: Method?

        @JvmField
        val getSuppressedMethod: Method?

        init {
            // Both methods are looked up once, at class initialization. Either stays null if
            // absent, and addSuppressed must take exactly one Throwable.
            val methods = Throwable::class.java.methods
            addSuppressedMethod = methods.find {
                it.name == "addSuppressed" &&
                        it.parameterTypes.size == 1 &&
                        it.parameterTypes[0] == Throwable::class.java
            }
            getSuppressedMethod = methods.find {
                it.name == "getSuppressed"
            }
        }
    }
}

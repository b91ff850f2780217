package unnamed

import timber.log.Timber

/**
 * The app's logger, writing through Timber.
 */
object Logger2 {
    @JvmField
    val instance = Logger2

    @JvmStatic
    fun d(error: Throwable) = Timber.d(error)

    @JvmStatic
    fun e(error: Throwable, message: String) = Timber.e(error, message)

    fun e(error: Throwable) {
        Timber.e(error)
    }

    fun log(message: String) = Timber.i(message)

    fun warn(message: String) = Timber.w(message)

    /** An error that was handled but is still worth reporting. */
    fun recordError(error: Throwable) = Timber.e(error)

    /** Tagged logging: tag() names the next line that log() writes. */
    class Channel {
        fun tag(tag: String) {
            Timber.tag(tag)
        }

        fun log(message: String) = Timber.i(message)

        fun e(error: Throwable) {
        Timber.e(error)
    }
    }

    @JvmField
    val defaultChannel = Channel()

    /** A failure of the stream-limit code, reported and not thrown. */
    @JvmStatic
    fun plant(error: Throwable) = Timber.e(error)

    @JvmField
    val tree = Tree()

    class Tree {
        fun logError(error: Throwable) = Timber.e(error)

        fun e(error: Throwable, message: String, vararg args: Any?) = Timber.e(error, message, *args)
    }
}

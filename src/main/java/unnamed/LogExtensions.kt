package unnamed

import timber.log.Timber

/** Writes this text to the debug log. */
fun String.logd() = Timber.d(this)

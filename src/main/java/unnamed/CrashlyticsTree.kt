/*
 * Logging tree that forwards to Crashlytics. Error logs become non-fatal records, with an
 * Exception built from the message when no throwable is given. Other priorities become text lines
 * stamped with milliseconds since the core's startTime. Both are submitted as tasks to
 * controller.e.
 */
package unnamed

import android.util.Log

class CrashlyticsTree(@JvmField val crashlytics: CrashReporter) : AppLogger.Tree() {

    override fun log(priority: Int, tag: String?, message: String, throwable: Throwable?) {
        if (priority == Log.ERROR) {
            val ex = throwable ?: Exception(message)
            val controller: com.google.firebase.crashlytics.internal.common.a = crashlytics.core.controller
            val thread = Thread.currentThread()
            val timestamp = System.currentTimeMillis()
            val task = NonFatalRecordTask(controller, timestamp, ex, thread)
            val worker = controller.e
            worker.submit(SubmittedTask(task))
        } else {
            // Priority 4 with tag Net gives "4/ Net message", and a null tag leaves an empty slot.
            val line = "$priority/ ${tag ?: ""} $message"
            val core = crashlytics.core
            val elapsed = System.currentTimeMillis() - core.startTime
            val controller: com.google.firebase.crashlytics.internal.common.a = core.controller
            val task = LogRecordTask(controller, elapsed, line)
            controller.e.submit(task)
        }
    }
}

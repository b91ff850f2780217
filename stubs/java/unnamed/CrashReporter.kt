/*
 * Stand-in for the crash-reporting SDK (Firebase Crashlytics' getInstance/setCustomKey/setUserId),
 * which can't run here without a Firebase project: it keeps the keys and the user id in memory
 * and reports nothing.
 */
package unnamed

class CrashReporter private constructor() {
    private val keys = HashMap<String, String>()
    private var userId: String? = null

    fun setCustomKey(key: String, value: String) {
        synchronized(keys) { keys[key] = value }
    }

    fun setUserId(id: String) {
        userId = id
    }

    companion object {
        private val instance = CrashReporter()

        @JvmStatic
        fun getInstance(): CrashReporter = instance

        /** A report's data (the older player's stream and device on an error): kept as the last report's key. */
        @JvmStatic
        fun report(data: org.json.JSONObject) = instance.setCustomKey("last_report", data.toString())
    }
}

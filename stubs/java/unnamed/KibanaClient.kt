/*
 * Stand-in for the client of the Kibana log service that the older player's events went to
 * (KibanaHelper); that server can't be had. It writes each event to the app's log and reports it
 * taken.
 */
package unnamed

import datamanager.models.UserInfo

class KibanaClient {
    fun send(user: UserInfo?, eventName: String, params: Map<String, Any?>, callback: DataCallback<Any?>) {
        ErrorReporter.log("kibana: $eventName ${user?.username ?: "-"} $params")
        callback.onSuccess(null)
    }
}

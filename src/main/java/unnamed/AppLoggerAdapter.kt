/*
 * Wraps a single untyped target and casts it to whatever each role needs. As an UploadManager, it
 * handles the network result of an upload batch. On success it deletes the uploaded queue rows and
 * either uploads again or reschedules; on failure it records failure times and the failed ids. As
 * a Level, it answers isLoggable. As a ProviderModule, it supplies a checked ProvidedComponent.
 * Calling a method whose cast does not match the target throws ClassCastException.
 */
package unnamed

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.os.SystemClock

import java.io.IOException

import org.koin.core.logger.Level

class AppLoggerAdapter(val target: Any) : UploadCallback, InstanceProvider {

    /**
     * The name argument is dropped, so only the manager becomes the target.
     */
    constructor(manager: UploadManager, name: String) : this(manager)

    /**
     * With no arguments the target is Level.NONE, which is what isLoggable then compares against.
     */
    constructor() : this(Level.NONE)

    /**
     * The checks and cast here run before the try block. Once the try is entered, every outcome
     * ends in the finally block, which clears isUploading and calls onUploadFinished.
     */
    override fun onResponse(appId: String?, responseCode: Int, error: IOException?, response: ByteArray?, headers: Map<*, *>?) {
        val manager = target as UploadManager
        manager.scheduler().checkOnWorkerThread()
        manager.checkInitialized()
        try {
            // A null body counts as zero bytes, so the size logged on success is 0.
            val body = response ?: ByteArray(0)
            val uploadIds = manager.pendingUploadIds
            Checks.checkNotNull(uploadIds)
            // The ids are taken and cleared before the outcome is known. The success path deletes
            // their rows, and the failure path hands them to recordFailedUploads.
            manager.pendingUploadIds = null
            // Only 200 or 204 with no IOException counts as success. For example, a 201, or a 200
            // that arrives with an error, takes the failure path below.
            if ((responseCode == 200 || responseCode == 204) && error == null) {
                try {
                    // Success stamps the upload time in wall-clock milliseconds and resets the
                    // failure time to 0 before rescheduling.
                    manager.storage.lastUploadTime.set(System.currentTimeMillis())
                    manager.storage.lastFailedUploadTime.set(0L)
                    manager.scheduleUploads()
                    manager.logger().verbose.logWithArgs(responseCode, body.size, "Successful upload. Got network response. code, size")
                    val store = manager.store
                    UploadManager.requireComponent(store)
                    // All deletions share one transaction. setTransactionSuccessful is reached
                    // only if the loop finishes without rethrowing.
                    store.beginTransaction()
                    try {
                        for (rowId in uploadIds as ArrayList<Long>) {
                            try {
                                val queueStore = manager.store
                                UploadManager.requireComponent(queueStore)
                                queueStore.checkOnWorkerThread()
                                queueStore.checkInitialized()
                                val database: SQLiteDatabase = queueStore.writableDatabase()
                                try {
                                    // Each row id must delete exactly one queue row. Deleting 0
                                    // rows becomes an SQLiteException, which is logged and
                                    // rethrown.
                                    if (database.delete("queue", "rowid=?", arrayOf(rowId.toString())) != 1) {
                                        throw SQLiteException("Deleted fewer rows from queue than expected")
                                    }
                                } catch (e: SQLiteException) {
                                    val log = (queueStore.owner as MeasurementService).log
                                    MeasurementService.checkComponent(log)
                                    log.error.logWithArg("Failed to delete a bundle in a queue table", e)
                                    throw e
                                }
                            } catch (e: SQLiteException) {
                                // Rows listed for retry may already be gone; any other failure aborts.
                                val retried = manager.retriedRowIds
                                // A failed delete is forgiven only for ids listed in
                                // retriedRowIds. When that list is null, any failure leaves the
                                // loop and skips setTransactionSuccessful.
                                if (retried == null || !retried.contains(rowId)) {
                                    throw e
                                }
                            }
                        }
                        val queueStore = manager.store
                        UploadManager.requireComponent(queueStore)
                        queueStore.setTransactionSuccessful()
                    } finally {
                        // endTransaction runs on every exit from the loop, including after a
                        // rethrown deletion failure.
                        val queueStore = manager.store
                        UploadManager.requireComponent(queueStore)
                        queueStore.endTransaction()
                    }
                    // The retry list is cleared only after the transaction has ended without an
                    // exception.
                    manager.retriedRowIds = null
                    val network = manager.network
                    UploadManager.requireComponent(network)
                    // If the network is connected and more uploads are pending, it uploads again
                    // at once. Otherwise the next upload time is reset to -1 and scheduling is
                    // worked out afresh.
                    if (network.isNetworkConnected() && manager.hasPendingUploads()) {
                        manager.uploadData()
                    } else {
                        manager.nextUploadTime = -1L
                        manager.scheduleUploads()
                    }
                    // A clean pass resets uploadDisabledAt to 0. A database error below sets it to
                    // SystemClock.elapsedRealtime() instead.
                    manager.uploadDisabledAt = 0L
                    return
                } catch (e: SQLiteException) {
                    manager.logger().error.logWithArg("Database error while trying to delete uploaded bundles", e)
                    manager.uploadDisabledAt = SystemClock.elapsedRealtime()
                    manager.logger().verbose.logWithArg("Disable upload, time", manager.uploadDisabledAt)
                    return
                }
            }
            manager.logger().verbose.logWithArgs(responseCode, error, "Network upload failed. Will retry later. code, error")
            manager.storage.lastFailedUploadTime.set(System.currentTimeMillis())
            // Only 503 and 429 also stamp a backoff time; any other failure code sets just the
            // failure time.
            if (responseCode == 503 || responseCode == 429) {
                manager.storage.lastBackoffTime.set(System.currentTimeMillis())
            }
            val store = manager.store
            UploadManager.requireComponent(store)
            store.recordFailedUploads(uploadIds)
            manager.scheduleUploads()
        } finally {
            manager.isUploading = false
            manager.onUploadFinished()
        }
    }

    /**
     * Discards the message.
     */
    fun logMessage(level: Level, message: String) {}

    /**
     * Returns true if logging is turned on for this level.
     */
    fun isLoggable(lvl: Level): Boolean = (target as Level) <= lvl

    /**
     * The target must be a ProviderModule whose instance is a ProvidedComponent, and checkProvided
     * runs on it before it is returned.
     */
    override fun get(): ProvidedComponent {
        val instance = (target as ProviderModule).instance as ProvidedComponent
        ProviderChecks.checkProvided(instance)
        return instance
    }
}

/*
 * Contract for managing recordings by entry ID. One-shot lookups return SingleCreate, and ongoing
 * observation of recordings, selection and status returns FlowableFlatMapMaybe. Mutations, sync,
 * refresh and clear return nothing. The listener, callback and subscriber each have their own
 * setter.
 */
package unnamed

import io.reactivex.internal.operators.flowable.FlowableFlatMapMaybe
import io.reactivex.internal.operators.single.SingleCreate

interface RecordingService {
    fun deleteRecording(entryId: String)
    fun updateRecording(entryId: String, recording: ArrayList<*>)
    fun cancelRecording(entryId: String)
    fun removeRecording(entryId: String)
    fun observeSelected(): FlowableFlatMapMaybe<*, *>
    fun sync()
    fun getRecordings(): SingleCreate<*>
    fun getRecordingDetails(entryId: String): SingleCreate<*>
    fun setListener(listener: StringChunk)
    fun setCallback(callback: NpvrQuotaRoomModel)
    fun refresh()
    fun loadRecording(entryId: String): SingleCreate<*>
    fun restoreRecording(entryId: String)
    fun getRecording(entryId: String): SingleCreate<*>
    fun setSubscriber(subscriber: RecordingSubscriber)
    fun observeRecordings(): FlowableFlatMapMaybe<*, *>
    fun clear()
    fun keepRecording(entryId: String, keep: Boolean)
    fun fetchRecording(entryId: String): SingleCreate<*>
    /**
     * Batch variants take untyped ArrayLists.
     */
    fun addRecordings(items: ArrayList<*>)
    fun removeRecordings(items: ArrayList<*>)
    fun observeStatus(): FlowableFlatMapMaybe<*, *>
}

/*
 * Holds one parsed list response: two record counters plus two lists that both contain Recording
 * objects.
 */
package dk.soltanex.torletro.tv.domain.model.recordings

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class Recordings : Serializable {
    @SerializedName("NbRecords")
    private var numberOfRecords: Int = 0

    @SerializedName("TotalNbMatchingRecords")
    private var totalNumberOfMatchingRecords: Int = 0

    /**
     * Both lists start empty, so a response lacking Records or Series leaves an empty list rather
     * than null.
     */
    @SerializedName("Records")
    private var recordings: MutableList<Recording> = arrayListOf()

    @SerializedName("Series")
    private var series: MutableList<Recording> = arrayListOf()
}

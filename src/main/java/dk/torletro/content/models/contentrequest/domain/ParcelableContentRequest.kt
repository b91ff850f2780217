/*
 * Moves a content request through an Android Parcel, keeping a subset of ContentRequest's fields,
 * a nested expand request and a list of filter requests, each of them itself a
 * ParcelableContentRequest. writeToParcel and Creator.createFromParcel must write and read the
 * same fields in the same order. toContentRequest rebuilds a ContentRequest, so the fields not
 * carried come back as null or empty.
 */
package dk.torletro.content.models.contentrequest.domain

import android.os.Parcel
import android.os.Parcelable
import dk.torletro.content.models.contentrequest.ContentRequest
import dk.torletro.content.utils.OutputContentType

data class ParcelableContentRequest(
    val id: String,
    val position: Int,
    val label: String,
    val template: ContentRequest.Template,
    val outputType: OutputContentType,
    val size: ContentRequest.CardSize,
    val requestUrl: String,
    val expandRequest: ParcelableContentRequest?,
    val filterRequests: List<ParcelableContentRequest>
) : Parcelable {

    /**
     * Converts nested requests recursively, so the expand request and every filter request, at any
     * depth, also become ParcelableContentRequest.
     */
    constructor(cr: ContentRequest): this(
        id = cr.id,
        position = cr.position,
        label = cr.label,
        template = cr.template,
        outputType = cr.outputType,
        size = cr.size,
        requestUrl = cr.requestUrl,
        expandRequest = cr.expandRequest?.let { ParcelableContentRequest(it) },
        filterRequests = cr.filterRequests.map{ ParcelableContentRequest(it) }
    )

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParcelableContentRequest> = Creator()
    }

    override fun describeContents(): Int = 0
    /**
     * Arguments are positional and must follow the order of ContentRequest's constructor.
     */
    fun toContentRequest(): ContentRequest =
        ContentRequest(
            id,
            position,
            label,
            requestUrl,
            template,
            null,
            outputType,
            null,
            size,
            expandRequest?.toContentRequest(),
            filterRequests.map{ it.toContentRequest() },
            null,
            emptyList(),
        )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeInt(position)
        dest.writeString(label)
        // Enums travel by constant name and are restored with valueOf, so renaming a constant
        // makes a parcel written under the old name fail with IllegalArgumentException.
        dest.writeString(template.name)
        dest.writeString(outputType.name)
        dest.writeString(size.name)
        dest.writeString(requestUrl)
        // One presence int comes before the optional expand request: 0 means absent, and 1 means a
        // full nested record follows.
        if (expandRequest == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            expandRequest.writeToParcel(dest, flags)
        }
        // The count comes first so the reader knows how many records to read; two filters give the
        // int 2 followed by two complete records.
        dest.writeInt(filterRequests.size)
        filterRequests.forEach{
            it.writeToParcel(dest, flags)
        }
    }

    class Creator: Parcelable.Creator<ParcelableContentRequest> {
        override fun createFromParcel(parcel: Parcel): ParcelableContentRequest =
            ParcelableContentRequest(
                id = parcel.readString()!!,
                position = parcel.readInt(),
                label = parcel.readString()!!,
                template = ContentRequest.Template.valueOf(parcel.readString()!!),
                outputType = OutputContentType.valueOf(parcel.readString()!!),
                size = ContentRequest.CardSize.valueOf(parcel.readString()!!),
                requestUrl = parcel.readString()!!,
                expandRequest =
                if (parcel.readInt() == 0){
                    null
                } else {
                    this.createFromParcel(parcel)
                },
                filterRequests = {
                    val numberOfFilters: Int = parcel.readInt()
                    val filterList = ArrayList<ParcelableContentRequest>(numberOfFilters)
                    for (i in 0 until numberOfFilters) {
                        filterList.add(this.createFromParcel(parcel))
                    }
                    filterList
                }()
            )

        override fun newArray(size: Int): Array<ParcelableContentRequest?> = arrayOfNulls(size)
    }
}

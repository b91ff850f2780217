/*
 * Stores a content request as an immutable copy tagged with a sectionId. The secondary constructor
 * builds that copy from any ContentRequest, turning its nested requests into copies the same way.
 */
package dk.torletro.content.models.contentrequest.persistence

import dk.torletro.content.models.contentrequest.ContentRequest

data class ContentRequestRoomImpl constructor(

    val sectionId: String,

    override val position: Int,

    override val label: String,

    override val area: String,

    override val function: String,

    override val parameters: Map<String, String> = mapOf(),

    override val template: String,

    override val expandRequest: ContentRequestRoomImpl?,

    override var outputType: String,

    override val size: Int?,

    override val filterRequests: List<ContentRequestRoomImpl>
) : ContentRequest {

    /**
     * Recurses through expandRequest and each filterRequests entry, so the whole nested tree is
     * copied. A null label becomes "" and null parameters an empty map, while size may stay null.
     * Each copy, nested ones included, gets its sectionId from its own request's generateId().
     */
    constructor(contentRequest: ContentRequest) : this(
        sectionId = contentRequest.generateId(),
        position = contentRequest.position,
        label = contentRequest.label ?: "",
        area = contentRequest.area,
        function = contentRequest.function,
        parameters = contentRequest.parameters ?: mapOf(),
        template = contentRequest.template,
        expandRequest = contentRequest.expandRequest?.let(::ContentRequestRoomImpl),
        outputType = contentRequest.outputType,
        size = contentRequest.size,
        filterRequests = contentRequest.filterRequests.mapTo(mutableListOf(), ::ContentRequestRoomImpl)
    )

    /**
     * Compile-time constants: a table name, plus the names of the sectionId and position
     * properties.
     */
    companion object {
        const val TABLE_NAME = "ContentGroup"

        const val SECTION_ID = "sectionId"

        const val PRIMARY_KEY = "position"
    }
}

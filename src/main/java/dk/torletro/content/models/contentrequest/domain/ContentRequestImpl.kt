/*
 * Holds a mutable content request in which expandRequest and filterRequests nest further requests
 * of the same class, so one request can form a tree.
 */
package dk.torletro.content.models.contentrequest.domain

import dk.torletro.content.models.contentrequest.ContentRequest

/**
 * Every property but expandRequest, size and filterRequests has a default, so only those three
 * must always be passed.
 */
data class ContentRequestImpl constructor(
    override var position: Int = 0,
    override var label: String? = null,
    override var area: String = "",
    override var function: String = "",
    override var template: String = "",
    override var outputType: String = "",
    override var parameters: HashMap<String, String> = HashMap(),
    override var expandRequest: ContentRequestImpl?,
    override val size: Int,
    override val filterRequests: List<ContentRequestImpl>
) : ContentRequest

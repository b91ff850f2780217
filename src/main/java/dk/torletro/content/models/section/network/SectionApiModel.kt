/*
 * Network shape of a section, where requests and action may be missing.
 */
package dk.torletro.content.models.section.network

import dk.torletro.content.models.contentrequest.network.ContentRequestApiModel

data class SectionApiModel(
    val guid: String,
    val title: String,
    val requests: List<ContentRequestApiModel>?,
    val action: String?
)

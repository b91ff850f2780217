/*
 * Mixed-content response with a total, whose items MixedContentDeserializer turns into
 * MixedContent.
 */
package dk.torletro.content.models

import com.google.gson.annotations.JsonAdapter
import dk.torletro.content.models.contentrequest.network.MixedContentDeserializer

data class MixedContentResponseApiModel (
        val total: Int? = 0,
        @JsonAdapter(MixedContentDeserializer::class)
        val items: MixedContent
)

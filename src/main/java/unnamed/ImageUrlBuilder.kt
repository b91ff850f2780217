/*
 * Builds an image URL from query parameters: values equal to the string "false" are dropped, and
 * the rest are sorted and joined with & after imageBaseUrl.
 */
package unnamed

import java.util.ArrayList

import kotlin.Pair

class ImageUrlBuilder {

    val imageBaseUrl = "https://imagescaler.media.example/web"

    init {
        // Allocated and discarded; has no effect.
        ArrayList<Any?>()
    }

    fun buildImageUrl(parameterList: ArrayList<QueryParameter>): String {
        val imageQueryParams = ArrayList<QueryParameter>()
        parameterList.forEach {
            if (it.value != "false") imageQueryParams.add(it)
        }

        // An empty list still yields the base URL followed by '?'.
        val transformationParams = imageQueryParams
            .sortedWith(ParameterComparators(0))
            .map { Pair(it.name, it.value) }
            .joinToString(separator = "&", transform = JoinTransforms(1))

        return "$imageBaseUrl?${transformationParams}"
    }
}

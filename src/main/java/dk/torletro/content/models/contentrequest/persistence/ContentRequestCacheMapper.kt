/*
 * Converts content requests to and from JSON strings through a flat intermediate model, using the
 * injected Gson. Enums are stored by constant name and the output type by its value string. Nested
 * expand and filter requests are converted recursively in both directions. Page links and sort
 * requests are not carried, so reading back always gives a null page link and an empty sort list.
 */
package dk.torletro.content.models.contentrequest.persistence

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dk.torletro.content.models.contentrequest.ContentRequest
import dk.torletro.content.utils.OutputContentType

class ContentRequestCacheMapper(

  private val gson: Gson

) {

  private fun ContentRequest.mapToJsonModel(): ContentRequestCacheModel {
    return with(this) {
      ContentRequestCacheModel(
        id = id,
        position = position,
        label = label,
        size = size.name,
        template = template.name,
        layout = layout?.name,
        outputType = outputType.value,
        requestUrl = requestUrl,
        expandRequest = expandRequest?.mapToJsonModel(),
        filterRequests = filterRequests.map { it.mapToJsonModel() }
      )
    }
  }

  private fun ContentRequestCacheModel.mapFromJsonModel(): ContentRequest {
    return with(this) {
      ContentRequest(
        id = id,
        position = position,
        label = label,
        requestUrl = requestUrl,
        template = ContentRequest.Template.valueOf(template),
        layout = layout?.let { ContentRequest.CardLayout.valueOf(it) },
        outputType = OutputContentType.values().single { it.value == outputType },
        size = ContentRequest.CardSize.valueOf(size),
        expandRequest = expandRequest?.mapFromJsonModel(),
        filterRequests = filterRequests.map { it.mapFromJsonModel() },
        pageLink = null,
        sortRequests = emptyList()
      )
    }
  }

  fun mapToCacheModel(contentRequest: ContentRequest): String {
    return contentRequest.mapToJsonModel().let { model -> gson.toJson(model) }
  }

  fun mapToCacheModels(contentRequests: List<ContentRequest>): String {
    return contentRequests.map { it.mapToJsonModel() }.let { model -> gson.toJson(model) }
  }

  fun mapFromCacheModel(json: String): ContentRequest {
    // The non-null assertion throws if Gson yields null for the given input.
    return gson.fromJson(json, ContentRequestCacheModel::class.java)!!
      .let { model -> model.mapFromJsonModel() }
  }

  fun mapFromCacheModels(json: String): List<ContentRequest> {
    // The anonymous TypeToken keeps the list's element type at runtime; without it Gson would
    // build generic maps instead of cache models.
    val cacheModels = gson.fromJson<List<ContentRequestCacheModel>>(json, object : TypeToken<List<ContentRequestCacheModel>>() {}.type)
    return cacheModels!!
      .map { model -> model.mapFromJsonModel() }
  }
}

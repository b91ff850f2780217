/*
 * Content kinds for recommendations, each with its lowercase wire name.
 */
package dk.soltanex.recommendations.model

internal enum class TypeApiModel(val apiName: String) {
    Epg("epg"),
    Vod("vod")
}

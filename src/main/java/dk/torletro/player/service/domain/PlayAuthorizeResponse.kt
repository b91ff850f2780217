/*
 * Authorize response that Gson reads from the "drm" and "reporting" objects.
 */
package dk.torletro.player.service.domain

import com.google.gson.annotations.SerializedName

data class PlayAuthorizeResponse(
    @SerializedName("drm") val drm: PlayResponseDrm,
    @SerializedName("reporting") val reporting: PlayResponseReporting,
)

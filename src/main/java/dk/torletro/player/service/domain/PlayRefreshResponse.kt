/*
 * Refresh response that holds only the DRM block under "drm".
 */
package dk.torletro.player.service.domain

import com.google.gson.annotations.SerializedName

data class PlayRefreshResponse(
    @SerializedName("drm") val drm: PlayResponseDrm,
)

/*
 * Gson model holding the urls list of the stream URLs response.
 */
package dk.torletro.player.service.datasource

import com.google.gson.annotations.SerializedName

data class PlayStreamUrls(
    @SerializedName("urls") val urls: List<PlayStreamUrlsItem>
)

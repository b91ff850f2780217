/*
 * Play API error details; devices stays null unless a device list is supplied.
 */
package dk.torletro.player.service.domain

import dk.soltanex.common.drm.PlayApiDevice

data class PlayApiError(
    val status: Int,
    val errorCode: String,
    val errorTitle: String,
    val errorMessage: String,
    val devices: List<PlayApiDevice>? = null,
)

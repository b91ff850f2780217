/*
 * Holds a playback position as both a percentage and seconds, and is Serializable.
 */
package dk.torletro.content.models.progress

import java.io.Serializable

data class Progress(val percentage: Int, val seconds: Int) : Serializable

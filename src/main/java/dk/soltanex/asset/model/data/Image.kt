/*
 * Holds a required cover and an optional backdrop, with a private blur flag that defaults to
 * false.
 */
package dk.soltanex.asset.model.data

import java.io.Serializable

data class Image(val cover : String, val backdrop : String?, private val shouldBlur: Boolean = false) : Serializable

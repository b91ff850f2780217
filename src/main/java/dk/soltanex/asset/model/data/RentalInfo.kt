/*
 * Serializable rental terms; the private periodInMin still counts in equality and toString.
 */
package dk.soltanex.asset.model.data

import java.io.Serializable

data class RentalInfo(
    val accessible: Boolean,
    private val periodInMin: Int,
    val price: Int
) : Serializable

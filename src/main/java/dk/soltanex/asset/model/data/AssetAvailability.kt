/*
 * Holds a from/to date window as a Java-serializable value object.
 */
package dk.soltanex.asset.model.data

import java.io.Serializable
import java.util.Date

data class AssetAvailability(val from: Date, val to: Date): Serializable

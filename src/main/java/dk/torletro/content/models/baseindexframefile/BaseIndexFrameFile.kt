/*
 * Contract exposing two non-null strings, high and low, implemented by BaseIndexFrameFileImpl.
 */
package dk.torletro.content.models.baseindexframefile

interface BaseIndexFrameFile {

    val high: String

    val low: String
}

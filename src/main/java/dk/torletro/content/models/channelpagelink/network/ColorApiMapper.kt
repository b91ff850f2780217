/*
 * Maps a colorHex string to an Int; implementations define the parsing.
 */
package dk.torletro.content.models.channelpagelink.network

interface ColorApiMapper {
    fun map(colorHex: String): Int
}

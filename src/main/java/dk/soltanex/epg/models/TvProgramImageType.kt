/*
 * Defines two constants, named for the 16:9 and 4:3 image aspect ratios.
 */
package dk.soltanex.epg.models

enum class TvProgramImageType {
    SIXTEEN_BY_NINE, FOUR_BY_THREE
}

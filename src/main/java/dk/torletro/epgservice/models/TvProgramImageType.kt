package dk.torletro.epgservice.models

/**
 * Decides which image type to use when calling the [TvProgram] object to fetch the image
 */
enum class TvProgramImageType {
    /**
     * Each value selects one key of TvProgramImage when building the image path.
     */
    SIXTEEN_BY_NINE, FOUR_BY_THREE
}

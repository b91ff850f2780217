/*
 * Enumerates subtitle language options, each paired with an uppercase text key, including a NONE
 * option.
 */
package dk.torletro.tvuniverse.subtitle

enum class DefaultSubtitleList(val key: String) {
    DANISH_FS("DANSK (FREMMEDSPROG)"),
    DANISH("DANSK"),
    NONE("NONE"),
    DANISH_HH("DANSK (HOEREHAEMMEDE)"),
    SWEDISH("SVENSK"),
    GERMAN("TYSK"),
    ENGLISH("ENGELSK"),
    NORWEGIAN("NORSK"),
    FINISH("FINSK")
}

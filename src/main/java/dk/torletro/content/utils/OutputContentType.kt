/*
 * Enumerates output content kinds, each paired with the string value it carries, such as
 * "epgprograms" for OUT_PROGRAMS.
 */
package dk.torletro.content.utils

enum class OutputContentType(val value: String) {
    OUT_MOVIES("movies"),
    OUT_PROGRAMS("epgprograms"),
    OUT_TV_SHOWS("series"),
    OUT_CHANNELS("channels"),
    OUT_PROGRAM_SERIES("epgprogramseries"),
    OUT_PAGE_LINKS("pagelinks"),
    OUT_PAGE_LINKS_V2("pagelinksv2"),
    OUT_NPVR_PROGRAMS("npvrprograms"),
    OUT_MIXED("mixed"),
    UNKNOWN("unknown")
}

/*
 * Enumerates the two modes, FULL and ARCHIVED_LIST, with no further data.
 */
package dk.torletro.synopsis

enum class SynopsisMode {
    FULL,
    ARCHIVED_LIST
}

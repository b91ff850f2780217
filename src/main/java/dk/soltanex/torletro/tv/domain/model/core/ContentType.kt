/*
 * Enumerates content kinds; implementing Serializable lets each constant travel inside
 * Java-serialized objects.
 */
package dk.soltanex.torletro.tv.domain.model.core

import java.io.Serializable

enum class ContentType : Serializable {
    MOVIE,
    TV_PROGRAM,
    TV_SERIES,
    TV_RECORDING,
    PAGE_LINKS,
    MIXED,
    BUTTON,
    MIXED_RECOMMENDATION,
}

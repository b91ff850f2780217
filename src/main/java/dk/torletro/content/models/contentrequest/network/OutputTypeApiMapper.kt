/*
 * Resolves a request's output type into an OutputContentType, letting the template override it for
 * one case.
 */
package dk.torletro.content.models.contentrequest.network

import dk.torletro.content.models.contentrequest.ContentRequest.Template
import dk.torletro.content.models.contentrequest.ContentRequest.Template.NOW_AND_NEXT
import dk.torletro.content.utils.OutputContentType
import dk.torletro.content.utils.OutputContentType.OUT_CHANNELS
import dk.torletro.content.utils.OutputContentType.OUT_PROGRAMS

object OutputTypeApiMapper {

    /**
     * Finds the single enum entry whose value equals the string, then hands it to the enum
     * overload; no match gives UNKNOWN.
     */
    fun mapOutType(outType: String, template: Template): OutputContentType {
        // An ambiguous value (several matching types) maps to UNKNOWN
        val match = OutputContentType.values().singleOrNull { it.value == outType }
        return match?.let { mapOutType(it, template) } ?: OutputContentType.UNKNOWN
    }

    fun mapOutType(outType: OutputContentType, template: Template): OutputContentType {
        // For example, OUT_CHANNELS with NOW_AND_NEXT yields OUT_PROGRAMS; every other pair comes
        // back unchanged.
        return if (outType == OUT_CHANNELS && template == NOW_AND_NEXT) {
            OUT_PROGRAMS
        } else {
            outType
        }
    }
}

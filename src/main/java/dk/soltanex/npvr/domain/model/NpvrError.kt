/*
 * Defines the errors for cloud recording operations, each a Throwable whose message is fixed by
 * its subclass. Several subclasses share the same generic text, so the subclass type, not the
 * message, tells those failures apart.
 */
package dk.soltanex.npvr.domain.model

/**
 * Base class representing the known cloud DVR errors
 */
abstract class NpvrError(
    private val errorMsg: String,
) : Throwable(errorMsg) {
    class DeleteRecording : NpvrError("Optagelsen kunne ikke slettes")
    class GetRecordings : NpvrError("Der opstod en uventet fejl")
    class GetPvrQuota : NpvrError("Der opstod en uventet fejl")
    class KeepRecordings : NpvrError("Der opstod en uventet fejl")
    class DeleteSeriesRecording : NpvrError("Kunne ikke slette serieoptagelse")
    class DisableSeriesRecording : NpvrError("Kunne ikke annullere serieoptagelse")

    /**
     * The message is chosen from the numeric code, and a null code or any code not listed falls to
     * the last, generic branch.
     */
    class StartRecording(private val error: Int?) : NpvrError(
        when (error) {
            451 -> "Det er desværre ikke muligt at optage denne udsendelse"
            401 -> "Optagefunktion er desværre ikke tilgængelig i øjeblikket. Prøv igen senere"
            402 -> "Du har ikke denne kanal i din tv-pakke"
            403 -> "Du har ikke adgang til at lave optagelser i skyen"
            404 -> "Eventet findes ikke"
            else -> "Optagelse fejlede, prøv igen"
        },
    )
}

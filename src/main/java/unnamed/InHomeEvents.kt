/*
 * Event and error types for the your-home page: a primary-change event exposes its text as name,
 * and an error exposes its message.
 */
package unnamed

/** Asks the your-home page to confirm making this device the primary one. */
interface PrimaryChangeEvent {
    val name: String
}

/** The days the user must wait before changing the primary device again. */
data class PeriodDays(val days: Int) : PrimaryChangeEvent {
    /**
     * The day count as text, so 14 days gives "14".
     */
    override val name: String get() = days.toString()
}

/** An error the your-home page shows in a dialog. */
interface ErrorEvent {
    val message: String
}

/** A backend error message to show. */
data class StringResource(override val message: String) : ErrorEvent

/** Closes the error dialog; nothing else happens. */
class ErrorDialogCallback : () -> kotlin.Unit {
    override fun invoke() {}
}

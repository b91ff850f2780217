/*
 * RecordingStateObserver treats only Single and Series as recorded.
 */
package unnamed

/**
 * What is recorded of a program: nothing yet (OK), the program alone (Single), its whole series
 * (Series); RECONCILED when the program can only be recorded through the EPG.
 */
enum class RecordingType {
    OK,
    RECONCILED,
    Single,
    Series
}

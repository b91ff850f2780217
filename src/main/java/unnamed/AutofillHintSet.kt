/*
 * Carries a fixed set of hint strings in the hints property.
 */
package unnamed

class AutofillHintSet(val hints: Set<String>) : androidx.compose.ui.autofill.c

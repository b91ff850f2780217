/*
 * Holds the grammatical gender for locale formatting, neuter by default, with a shared default
 * instance.
 */
package unnamed

import korlibs.time.KlockLocaleGender

data class KlockLocaleContext(
    val gender: KlockLocaleGender = KlockLocaleGender.Neuter
) {
    companion object {
        val DEFAULT_VALUE = KlockLocaleContext()
    }
}

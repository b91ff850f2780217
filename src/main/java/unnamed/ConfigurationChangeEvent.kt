/*
 * Carries three change flags, each false unless set at construction.
 */
package unnamed

data class ConfigurationChangeEvent(
    val privilegeChange: Boolean = false,
    val scheduleMorePolling: Boolean = false,
    val noUserInfoToSampleAgainst: Boolean = false,
)

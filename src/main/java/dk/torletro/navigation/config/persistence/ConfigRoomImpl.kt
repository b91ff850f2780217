package dk.torletro.navigation.config.persistence

import unnamed.Config

/**
 * Stored copy of a [Config] with an id and the time it was saved; all config values come from the wrapped config.
 */
class ConfigRoomImpl(
    val id: Long = 0,
    val timeStamp: Long,
    val config: Config
): Config {
    override fun getExpirationDate(): Long = config.expirationDate

    /**
     * Every getter reads straight through to the wrapped config; this class adds only the id and
     * save time.
     */
    override fun getLiveTvAvailable() = config.liveTvAvailable

    override fun getSections() = config.sections

    override fun getStartSectionId() = config.startSectionId

    override fun getSystemMessage() = config.systemMessage

    override fun getTvGuideAvailable() = config.tvGuideAvailable

    /**
     * The new expiration date is written into the wrapped config, so the stored copy and the
     * wrapped config always report the same value.
     */
    override fun setExpirationDate(expirationDate: Long) {
        config.expirationDate = expirationDate
    }
}

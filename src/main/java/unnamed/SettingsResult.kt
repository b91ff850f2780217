/*
 * Pairs playback settings, keyed by string, with their fetch time; EMPTY holds no settings and
 * TimeDefaults.INITIAL_TIME.
 */
package unnamed

import korlibs.time.DateTime

data class SettingsResult(val settings: Map<String, PlaybackSetting>, val fetchTime: DateTime) {
    companion object {
        val EMPTY = SettingsResult(mapOf(), TimeDefaults.INITIAL_TIME)
    }

    override fun toString(): String {
        return "SettingResult(settings=$settings, fetchTime=${fetchTime})"
    }
}

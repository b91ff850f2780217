/*
 * Wraps a DurationConfig and corrects it in place at construction so interval and delay meet
 * minimums.
 */
package unnamed

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class MinimumDurationConfig(val config: DurationConfig) : SubtitleProvider {

    init {
        // The comparison uses whole seconds, so a 500 ms interval truncates to 0 and is raised to
        // 1 s.
        if (config.interval.toLong(DurationUnit.SECONDS) < 1L) {
            config.interval = 1.toDuration(DurationUnit.SECONDS)
        }

        if (config.delay.toLong(DurationUnit.SECONDS) < 0L) {
            config.delay = Duration.ZERO
        }
    }

    override val name: String
        get() = "a"
}

/*
 * Groups client settings with their defaults: no base URL, a 30-second poll interval, warning log
 * level, global data governance and a polling cache policy. Only baseUrl and cachePolicy can be
 * reassigned; the rest are read-only.
 */
package unnamed

import com.pelrivan.DataGovernance
import com.pelrivan.log.LogLevel
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

public class PelriVanOptions internal constructor() {
    public open var baseUrl: String? = null
    public open val pollInterval: Duration = 30.seconds
    public open val cache: ConfigCache = ConfigCache()
    public open val logLevel: LogLevel = LogLevel.WARNING
    public open val hooks: Hooks = Hooks(7)
    public open val dataGovernance: com.pelrivan.DataGovernance = DataGovernance.GLOBAL
    /**
     * The default policy uses a 60-second interval and a 5-second maximum wait, values separate
     * from pollInterval above.
     */
    public open var cachePolicy: SubtitleProvider = PollingPolicy(
        PollingOptions().apply {
            interval = 60.seconds
            maxWait = 5.seconds
        }
    )
    public open val snapshot: Snapshot = Snapshot()
}

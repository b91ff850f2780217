package unnamed

/**
 * Built once, on first access, by applying ConfigAction(0) to ConfigBuilder(false).
 */
object DefaultConfigHolder3 {
    val defaultConfig: ConfigBuilder = ConfigBuilder(false).apply {
        ConfigAction(0).invoke(this)
    }
}

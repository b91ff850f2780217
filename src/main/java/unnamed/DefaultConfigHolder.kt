package unnamed

object DefaultConfigHolder {
    /**
     * The config is built disabled, and configure() runs once when the object is first used.
     */
    val defaultConfig = ConfigBuilder(enabled = false).apply {
        configure()
    }
}

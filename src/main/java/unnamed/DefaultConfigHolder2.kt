package unnamed

object DefaultConfigHolder2 {
    @JvmField
    val config = ConfigBuilder(false).apply {
        ConfigBuilderSetup(0).invoke(this)
    }
}

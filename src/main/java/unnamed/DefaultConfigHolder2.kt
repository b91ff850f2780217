package unnamed

import org.koin.core.module.Module as ConfigBuilder

object DefaultConfigHolder2 {
    @JvmField
    // A Koin module, not created at start; its setup (ConfigBuilderSetup) stands nowhere.
    val config = ConfigBuilder(false)
}

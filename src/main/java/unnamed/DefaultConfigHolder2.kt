package unnamed

import org.koin.core.module.Module

object DefaultConfigHolder2 {
    @JvmField
    // A Koin module, not created at start; its setup (ConfigBuilderSetup) stands nowhere.
    val config = Module(false)
}

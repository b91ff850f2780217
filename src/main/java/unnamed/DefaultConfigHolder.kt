package unnamed

import org.koin.core.module.Module as ConfigBuilder

object DefaultConfigHolder {
    /**
     * A Koin module, not created at start; its configure() step stands nowhere, so it holds nothing.
     */
    val defaultConfig = ConfigBuilder(false)
}

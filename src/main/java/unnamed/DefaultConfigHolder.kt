package unnamed

import org.koin.core.module.Module

object DefaultConfigHolder {
    /**
     * A Koin module, not created at start; its configure() step stands nowhere, so it holds nothing.
     */
    val defaultConfig = Module(false)
}

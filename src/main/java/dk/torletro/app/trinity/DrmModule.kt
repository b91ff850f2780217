package dk.torletro.app.trinity

import unnamed.ConfigBuilder
import unnamed.ModuleDefinitions

object DrmModule {

    /**
     * The module set is built once with debug switched off, and index 2 picks which definitions
     * are applied.
     */
    val drmModule: ConfigBuilder = ConfigBuilder(isDebug = false).apply(ModuleDefinitions(2))

}

package dk.torletro.app.trinity

import org.koin.core.module.Module

object DrmModule {

    /**
     * The module is built once, not created at start. Its definition (DrmClientRepoModule, the
     * TorletroDrmClientRepo) is built, but appModule40 registers that client, so it registers nothing.
     */
    val drmModule: Module = Module(false)

}

/*
 * Installs a global RxJava error handler at app start, so errors RxJava cannot deliver reach
 * UnhandledRxErrorHandler.
 */
package dk.torletro.tvuniverse.appstarters.starters

import unnamed.AppStarter
import io.reactivex.plugins.RxJavaPlugins

class RxPluginErrorAppStarter(
) : AppStarter {
    class RxPluginUnHandledError(cause : Throwable) : Exception(cause)
    override fun start() {
        RxJavaPlugins.setErrorHandler(UnhandledRxErrorHandler()::invoke)
    }
}

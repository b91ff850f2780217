/*
 * Binds LogoutHandler to a new LogoutCoordinator for each request, built with the resolving Koin
 * scope.
 */
package dk.torletro.app.login

import org.koin.core.module.Module

import unnamed.LogoutHandler

public object LogoutModule {

    public val module: Module = org.koin.dsl.module {
        factory<LogoutHandler> { LogoutCoordinator(this) }
    }
}

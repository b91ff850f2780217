/*
 * Bundles a logger adapter, a Koin scope and optional logger options.
 */
package unnamed

import org.koin.core.scope.Scope

class ScopedLoggerContext(
    val logger: AppLoggerAdapter,
    val scope: Scope,
    val options: LoggerOptions?
)

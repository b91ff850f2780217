/*
 * Registers AppServiceImpl in Koin as the one shared AppService instance.
 */
package unnamed

import org.koin.dsl.module

val appServiceModule = module {
	single<AppService> { AppServiceImpl() }
}

package unnamed

import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module

/*
 * The application's Koin modules, in the order TorleTroApplication.extraModules loads them.
 */

val appModule01 = module {
    single(named("baseUrl")) { EnvironmentHolder.baseUrl() }
    single { LoginEndpoints(EnvironmentHolder.baseUrl()) }
    single { BaseUrlProvider() }
    single { SettingsInteractor(androidContext()) }
    single {
        AppInitializer(
            listOf(
                LifecycleCallbacksInitializer(androidApplication())
            )
        )
    }
    single<Array<Startable>> { arrayOf() }
}

val appModule02 = module {
}

val appModule03 = module {
}

val appModule04 = module {
}

val appModule05 = module {
}

val appModule06 = module {
}

val appModule07 = module {
}

val appModule08 = module {
}

val appModule09 = module {
}

val appModule10 = module {
    // Part P2: log in, log out (LoginDataSourceImpl, TokenManagerImpl, LoginManagerImpl, TokenInterceptor)
    single<dk.torletro.auth.data.LoginService> {
        retrofit2.Retrofit.Builder()
            .baseUrl(get<LoginEndpoints>().baseUrl)
            .client(okhttp3.OkHttpClient())
            .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(get()))
            .build()
            .create(dk.torletro.auth.data.LoginService::class.java)
    }
    single<dk.torletro.auth.data.datasource.LoginDataSource> {
        dk.torletro.auth.data.datasource.LoginDataSourceImpl(
            get(), get(), get(), get(),
            clientId = "YOUR_CLIENT_ID", clientSecret = "", baseRedirectUri = "exampleapp://login",
        )
    }
    factory { dk.torletro.auth.token.TokenLogger(androidContext().getSharedPreferences("TokenLoggerPreferences", 0), get()) }
    single<TokenManager> { dk.torletro.auth.token.TokenManagerImpl(get(), get(), get(), get()) }
    single<LoginManager> { dk.torletro.auth.login.LoginManagerImpl(get(), get(), { get<LogoutHandler>() }) }
    factory { LoginUseCase(get()) }
    single { AuthorizationHeaderResolver(android.net.Uri.parse(EnvironmentHolder.baseUrl()).host!!) }
    single { MediaSessionHolder(get()) }
    single { dk.torletro.auth.TokenInterceptor(kotlinx.coroutines.Dispatchers.IO, get(), get(), get(), get(), get()) }
    single { DelegatedLoginInteractor() }
    single {
        dk.torletro.auth.login.executor.delegated.DelegatedLoginExecutor(get(), LoginDependency(), get(), get<DelegatedLoginInteractor>())
    }
    single<TokenProvider> { ExecutorTokenProvider(get<dk.torletro.auth.login.executor.delegated.DelegatedLoginExecutor>()) }
}

val appModule11 = module {
}

val appModule12 = module {
}

val appModule13 = module {
}

val appModule14 = module {
}

val appModule15 = module {
}

val appModule16 = module {
}

val appModule17 = module {
}

val appModule18 = module {
}

val appModule19 = module {
}

val appModule20 = module {
}

val appModule21 = module {
}

val appModule22 = module {
}

val appModule23 = module {
}

val appModule24 = module {
}

val appModule25 = module {
}

val appModule26 = module {
}

val appModule27 = module {
}

val appModule28 = module {
}

val appModule29 = module {
}

val appModule30 = module {
}

val appModule31 = module {
}

val appModule32 = module {
}

val appModule33 = module {
}

val appModule34 = module {
}

val appModule35 = module {
}

val appModule36 = module {
}

val appModule37 = module {
}

val appModule38 = module {
}

val appModule39 = module {
}

val appModule40 = module {
}

val appModule41 = module {
}

val appModule42 = module {
}

val appModule43 = module {
}

val appModule44 = module {
}

val appModule45 = module {
}

val appModule46 = module {
}

val appModule47 = module {
}

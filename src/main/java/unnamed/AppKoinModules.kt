/*
 * Declares the app's Koin modules, one per feature area, each binding the singles, factories and
 * view models of that area. Many network bindings build their own Retrofit on EnvironmentHolder's
 * base URL, read when the binding is first resolved. The environment must therefore be settled
 * before that, which appModule42 does with its one binding created at start. Signed-in clients add
 * the one shared TokenInterceptor. Every other binding is built lazily on its first get(). Some
 * lookups use getOrNull, so they still work when no loaded module binds the type.
 */
package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import com.pelrivan.PelriVanClient
import dk.soltanex.features.FeatureFlagsRefresher
import dk.soltanex.features.FeatureFlagsUpdateManagerImpl
import dk.soltanex.features.RefreshFeatureConfigsUseCase
import dk.soltanex.features.domain.CommonFeatureConfig
import dk.soltanex.features.torletro.TorleTroFeatureConfig
import dk.soltanex.pelrivan.RemoteFeatureConfigPelriVanClient
import dk.torletro.tvuniverse.appstarters.starters.RxPluginErrorAppStarter
import com.google.gson.Gson
import dk.torletro.buildproperties.EndPointEnv
import dk.torletro.fallback.data.network.FallbackService
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import dk.torletro.connectivity.ConnectivityListener
import dk.torletro.connectivity.ConnectivityListenerImpl
import dk.torletro.content.models.section.Section
import dk.torletro.startup.ui.StartupCheckViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import dk.soltanex.media.info.EitherMediaAsset
import org.koin.core.qualifier.named
import org.koin.dsl.module
import timber.log.Timber

/*
 * The application's Koin modules, in the order TorleTroApplication.extraModules loads them.
 */

val appModule01 = module {
    // The base URL is read once, when this single is first resolved, so a later change to
    // EnvironmentHolder doesn't reach it; LoginEndpoints reads the URL separately in the same way.
    single(named("baseUrl")) { EnvironmentHolder.baseUrl() }
    single { LoginEndpoints(EnvironmentHolder.baseUrl()) }
    single { BaseUrlProvider() }
    single { SettingsInteractor(androidContext()) }
    // The initializer list handed to AppInitializer holds only the lifecycle callbacks
    // initializer, built on the Application from androidApplication().
    single {
        AppInitializer(
            listOf(
                LifecycleCallbacksInitializer(androidApplication())
            )
        )
    }
    // The Startables bound as one array, in this order: the Rx error plugin starter first.
    // FavoriteSyncStarter is bound in appModule30, so resolving this array fails with that module
    // unloaded.
    single<Array<Startable>> {
        arrayOf(RxPluginErrorAppStarter(), get<FavoriteSyncStarter>(), dk.torletro.tvuniverse.appstarters.starters.AgamaAppStarter(get(), get(), get()))
    }
}

/*
 * The startup check: network state and the re-check signal.
 */
val appModule02 = module {
    // The system ConnectivityManager, cast from getSystemService; NetworkMonitor is built on it.
    single { androidContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager }
    single { NetworkMonitor(get()) }
    // Binds the NetworkMonitor single again as ConnectivityChecker, so both types give the same
    // instance.
    single<ConnectivityChecker> { get<NetworkMonitor>() }
    single { SettingsStore(androidContext()) }
    single { StartupConnector(get()) }
    single<ConnectivityListener> { ConnectivityListenerImpl(get()) }
    // A factory, so each get() gives a new ExitController.
    factory { ExitController() }
    single<FallbackService> {
        // The fallback service has its own client with 10-second timeouts, and its own base URL.
        val client = OkHttpClient.Builder()
            .connectTimeout(10L, TimeUnit.SECONDS)
            .writeTimeout(10L, TimeUnit.SECONDS)
            .readTimeout(10L, TimeUnit.SECONDS)
            .build()
        // The fallback environment comes from the second-tier mapping that appModule42 fills at
        // start; a missing entry means PRODUCTION.
        val env = EnvironmentHolder.secondTierEnvMapping.getOrDefault("fallback.endpoint", EndPointEnv.PRODUCTION)
        // Uses a new default Gson rather than the shared one, and the fallback service URL for the
        // environment chosen above.
        Retrofit.Builder()
            .baseUrl(EnvironmentHolder.serviceUrl("fallback/", env))
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .client(client)
            .build()
            .create(FallbackService::class.java)
    }
    // The checker and the use case both work through the one FallbackService bound above.
    single<FallbackChecker> { FallbackStatusChecker(get()) }
    factory { FallbackCheckUseCase(get()) }
    viewModel { StartupCheckViewModel(get(), get(), get(), get(), get()) }
}

val appModule03 = module {
    // The feature flags: stored locally, refreshed from the remote config.
    single<FeatureConfigReader> {
        // Flag values are read for every config object in featureConfigs() and kept in the private
        // "feature_configs" preferences.
        FeatureConfigRepository(
            featureConfigs(),
            FeaturePreferences(androidContext().getSharedPreferences("feature_configs", Context.MODE_PRIVATE))
        )
    }
    // Remote flags are fetched from config/flags.json under the service URL.
    single { PelriVanClient(EnvironmentHolder.serviceUrl("config/flags.json")) }
    // The user id is looked up on every call. getOrNull lets the provider work before, or without,
    // a UserInfoRepository binding, and it gives null in that case.
    single<UserIdProvider> { UserIdProvider { getOrNull<UserInfoRepository>()?.getUserId() } }
    single<FeatureConfigSource> {
        // The remote source is told the OS release, manufacturer, model and device name, each with
        // a fallback in case a Build field is null.
        RemoteFeatureConfigPelriVanClient(
            get(), featureConfigs(), get(),
            Build.VERSION.RELEASE ?: "", Build.MANUFACTURER ?: "", Build.MODEL ?: "", Build.DEVICE ?: ""
        )
    }
    single { RefreshFeatureConfigsUseCase(get(), get()) }
    single<FeatureFlagsRefresher> { FeatureFlagsUpdateManagerImpl(androidContext(), get(), get(), get()) }
}

/** Every feature config object of the app. */
@Suppress("UNCHECKED_CAST")
private fun featureConfigs(): List<FeatureConfig<Any>> =
    CommonFeatureConfig::class.sealedSubclasses.map { it.objectInstance as CommonFeatureConfig<Any> } +
        TorleTroFeatureConfig::class.sealedSubclasses.map { it.objectInstance as TorleTroFeatureConfig<Any> }

val appModule04 = module {
    // The starters that TorleTroApplication.getStartables() builds read the user and session ids here.
    single { UserSessionProvider(get()) }
}

val appModule05 = module {
    // The screens of the start and the router between them (StartupActivity, StartupCheckFragment, StartupFragment).
    single<dk.soltanex.router.StartupScreenFactory> { dk.torletro.app.router.TorleTroStartupScreenFactory() }
    single<StartupRouter> { dk.torletro.app.router.TorleTroStartupScreenRouter(get()) }
}

val appModule06 = module {
    // The startup screen: the channels start loading, the user info is fetched and followed.
    single { AppSettingsStore(androidContext().getSharedPreferences("app_settings", Context.MODE_PRIVATE)) }
    // A factory, so every get() builds a new observer with its own five dependencies.
    factory { dk.torletro.startup.ui.UserInfoChangeObserver(get(), get(), get(), get(), get()) }
    // The startup use case builds its own StartupLoader, separate from the StartupLoader single of
    // appModule25.
    factory { dk.torletro.startup.domain.StartupUseCase(StartupLoader(get()), get(), get()) }
    viewModel { dk.torletro.startup.ui.StartupViewModel(get(), get(), get(), get(), get(), get()) }
    // MessageHelper is a Kotlin object, so this single always hands out that one instance.
    single<ActivityMessageSink> { MessageHelper }
}

val appModule07 = module {
    // The signed-in client and the main backend's Retrofit that the services built with get() share.
    single { OkHttpClient.Builder().addInterceptor(get<dk.torletro.auth.TokenInterceptor>()).build() }
    // The unqualified Retrofit. appModule21 and appModule47 derive their services from it with
    // get<Retrofit>(). It carries the signed-in OkHttpClient above and the shared Gson of
    // appModule10.
    single {
        Retrofit.Builder()
            .baseUrl(EnvironmentHolder.baseUrl())
            .client(get())
            .addConverterFactory(GsonConverterFactory.create(get()))
            .build()
    }
}

val appModule08 = module {
    // Audience measurement: the account ids and playback sessions go to the SDK's EmpStats.
    single<EventReporter> {
        // The device type and unique id are read once, when the reporter is built, and passed as
        // plain values, together with a private preferences file of the reporter's own.
        val device = get<MediaSessionHolder>()
        AgamaEventReporter(
            tv.agama.emp.stats.EmpStats.getInstance(),
            androidContext().getSharedPreferences("agama_event_reporter", Context.MODE_PRIVATE),
            get(), get(), device.getDeviceType(), device.getUniqueId()
        )
    }
}

val appModule09 = module {
}

val appModule10 = module {
    // Log in, log out (LoginDataSourceImpl, TokenManagerImpl, LoginManagerImpl, TokenInterceptor)
    single { Gson() }
    single { dk.soltanex.pref.SecurePreferencesFactory(androidContext()).getPreferences() }
    // The login service uses a plain OkHttpClient without the token interceptor, and the login
    // base URL from LoginEndpoints.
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
    // A factory, so each get() builds a new TokenLogger on the "TokenLoggerPreferences" file.
    factory { dk.torletro.auth.token.TokenLogger(androidContext().getSharedPreferences("TokenLoggerPreferences", Context.MODE_PRIVATE), get()) }
    single<TokenManager> { dk.torletro.auth.token.TokenManagerImpl(get(), get(), get(), get()) }
    // The LogoutHandler is passed as a lambda and resolved only when the login manager calls it,
    // so the manager can be built before a LogoutHandler is resolvable.
    single<LoginManager> { dk.torletro.auth.login.LoginManagerImpl(get(), get(), { get<LogoutHandler>() }) }
    factory { LoginUseCase(get()) }
    // Only the base URL's host is kept. The URL must have a host, or resolving this single throws.
    single { AuthorizationHeaderResolver(android.net.Uri.parse(EnvironmentHolder.baseUrl()).host!!) }
    // One interceptor running on Dispatchers.IO, shared by every signed-in client in these
    // modules, including the concurrency-qualified binding below.
    single { dk.torletro.auth.TokenInterceptor(kotlinx.coroutines.Dispatchers.IO, get(), get(), get(), get(), get()) }
    // The stream-limit websocket's client (ServiceDefinitions2) signs in with it.
    single<okhttp3.Interceptor>(ConcurrencyQualifiers.concurrencyQualifier) { get<dk.torletro.auth.TokenInterceptor>() }
    single { DelegatedLoginInteractor() }
    single {
        // The executor gets the DelegatedLoginInteractor single and a new LoginDependency; as a
        // single, it is built only once.
        dk.torletro.auth.login.executor.delegated.DelegatedLoginExecutor(get(), LoginDependency(), get(), get<DelegatedLoginInteractor>())
    }
    // Tokens come from the delegated login executor. appModule13 wraps its limited-input executor
    // in an ExecutorTokenProvider the same way.
    single<TokenProvider> { ExecutorTokenProvider(get<dk.torletro.auth.login.executor.delegated.DelegatedLoginExecutor>()) }
    viewModel { dk.torletro.auth.ui.fragments.delegated.DelegatedLoginViewModel(get(), get(), get()) }
    // The first argument is a lambda, so it is resolved only when the navigator uses it.
    single<LoginNavigator> { StartupLoginNavigator({ get() }, get()) }
}

val appModule11 = module {
    // User info, fetched with the signed-in user's token and kept in preferences.
    single<dk.torletro.userInfo.data.network.UserInfoService> {
        // User info gets its own Retrofit and its own new signed-in OkHttpClient, separate from
        // appModule07's, though it shares the same TokenInterceptor and Gson.
        retrofit2.Retrofit.Builder()
            .baseUrl(EnvironmentHolder.baseUrl())
            .client(okhttp3.OkHttpClient.Builder().addInterceptor(get<dk.torletro.auth.TokenInterceptor>()).build())
            .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(get()))
            .build()
            .create(dk.torletro.userInfo.data.network.UserInfoService::class.java)
    }
    single { dk.torletro.userInfo.data.datasource.UserInfoDataSource(get()) }
    single { Storage(androidContext().getSharedPreferences("user_info", Context.MODE_PRIVATE), get()) }
    single<UserInfoRepository> { dk.torletro.userInfo.domain.UserInfoRepositoryImpl(get(), get()) }
}

val appModule12 = module {
    // Log out (LogoutCoordinator resolves the LogoutUseCase).
    single<dk.torletro.auth.logout.LogoutUseCase> {
        // Logout gets Coil's shared image loader and a new DeviceRegistration built on the
        // context, along with its other dependencies.
        dk.torletro.tvuniverse.login.TvUniverseLogoutUseCase(
            androidContext(), get(), get(), get(), get(), coil.Coil.imageLoader(androidContext()), get(),
            DeviceRegistration(androidContext()), get(), get(), get()
        )
    }
}

val appModule13 = module {
    // The limited-input (device code) login of the login graph: its screen state, executor and view model.
    single { LimitedInputLoginInteractor() }
    single {
        dk.torletro.auth.login.executor.limitedinput.LimitedInputLoginExecutor(get(), get<LimitedInputLoginInteractor>())
    }
    // Each view model gets a new ExecutorTokenProvider around the one executor single.
    viewModel {
        dk.torletro.auth.ui.fragments.limitedinput.LimitedInputLoginViewModel(
            get(), ExecutorTokenProvider(get<dk.torletro.auth.login.executor.limitedinput.LimitedInputLoginExecutor>()), get()
        )
    }
}

val appModule14 = module {
}

val appModule15 = module {
    // Main navigation: menu and page definitions of the navigation service, the shell's view model.
    single<dk.torletro.navigation.api.data.network.NavigationService> {
        // Navigation is fetched with a plain client and a default Gson, without the token
        // interceptor.
        retrofit2.Retrofit.Builder()
            .baseUrl(EnvironmentHolder.baseUrl())
            .client(okhttp3.OkHttpClient())
            .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
            .build()
            .create(dk.torletro.navigation.api.data.network.NavigationService::class.java)
    }
    single<NavigationDataSource> { dk.torletro.navigation.api.data.datasource.NavigationDataSourceImpl(get()) }
    // The repository caches navigation through a new CacheStore built on the context.
    single<NavigationRepository> { dk.torletro.navigation.api.data.NavigationRepositoryImpl(get(), CacheStore(androidContext())) }
    single { EventLogger() }
    // EventLogger is bound again as EventListener, so both types resolve to the same logger
    // instance.
    single<EventListener> { get<EventLogger>() }
    single { DeviceSettings(androidContext()) }
    viewModel {
        // HomeIconMapper is a Kotlin object passed directly, not resolved through Koin.
        dk.torletro.navigation.MainNavigationViewModel(get(), HomeIconMapper, get(), get(), get(), get())
    }
}

val appModule16 = module {
    // Content pages: the content service and section clients, the page loaders, the content view
    // models (one per shared page id and the fragment-scoped "default"), row and card presenters.
    // Signed in where log-in is registered, so the user's own sections (channels, favourites) load.
    single<okhttp3.OkHttpClient>(named("contentClient")) {
        // getOrNull decides once, when this client is built. If no TokenInterceptor can be
        // resolved at that moment, this client stays without it for the app's lifetime.
        okhttp3.OkHttpClient.Builder().apply { getOrNull<dk.torletro.auth.TokenInterceptor>()?.let { addInterceptor(it) } }.build()
    }
    // Named, so it never clashes with the unqualified Retrofit of appModule07; the content service
    // and the channel service are both created from it and share its client.
    single<retrofit2.Retrofit>(named("contentRetrofit")) {
        retrofit2.Retrofit.Builder()
            .baseUrl(EnvironmentHolder.baseUrl())
            .client(get(named("contentClient")))
            .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
            .addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create())
            .build()
    }
    single<dk.torletro.content.service.ContentService> {
        get<retrofit2.Retrofit>(named("contentRetrofit")).create(dk.torletro.content.service.ContentService::class.java)
    }
    single<dk.torletro.content.models.channelpagelink.network.ContentChannelService> {
        get<retrofit2.Retrofit>(named("contentRetrofit")).create(dk.torletro.content.models.channelpagelink.network.ContentChannelService::class.java)
    }
    single<dk.torletro.content.models.expirable.ExpirationDateCalculator> {
        // TimeUnit turns 5 minutes into 300000 ms for the expiration calculator.
        dk.torletro.content.models.expirable.ExpirationDateCalculatorImpl(get(), TimeUnit.MINUTES.toMillis(5))
    }
    single { dk.torletro.content.models.program.network.TvProgramApiMapper(dk.torletro.content.models.program.network.ChannelInfoApiMapper(), dk.torletro.content.models.mixable.MixableProductApiMapper) }
    single {
        dk.torletro.content.models.movie.network.MovieApiMapper(
            dk.torletro.content.models.movie.network.MovieApiMapper.EpisodeApiMapper(),
            dk.torletro.content.models.movie.network.MovieApiMapper.TeaserApiMapper(),
            dk.torletro.content.models.mixable.MixableProductApiMapper,
        )
    }
    single {
        dk.torletro.content.models.tvshow.network.TvShowApiMapper(
            dk.torletro.content.models.rating.network.RatingApiMapper(),
            dk.torletro.content.models.tvshow.network.TvShowApiMapper.TvShowSeasonApiMapper(),
            dk.torletro.content.models.mixable.MixableProductApiMapper,
        )
    }
    single { dk.torletro.content.models.series.network.TvSeriesApiMapper(get()) }
    single { dk.torletro.content.models.pagelink.network.PageLinkApiMapper() }
    single {
        // Content request URLs are built against the base URL as read when this single is first
        // built.
        dk.torletro.content.models.contentrequest.network.ContentRequestApiMapper(
            dk.torletro.content.models.contentrequest.network.ContentRequestUrlApiMapper(EnvironmentHolder.baseUrl())
        )
    }
    // Gives the factory one section data client for each content kind listed. The live programme
    // client is handed 60000 ms, which is one minute.
    single {
        val c = dk.torletro.content.models.contentrequest.ContentSectionDataApiClientFactory(
            dk.torletro.content.models.tvshow.network.TvShowSectionDataApiClient(get(), get(), get()),
            dk.torletro.content.models.pagelinkold.network.PageLinkOldSectionDataApiClient(get(), dk.torletro.content.models.pagelinkold.network.PageLinkOldApiMapper(get()), get()),
            dk.torletro.content.models.pagelink.network.PageLinkSectionDataApiClient(get(), get(), get()),
            dk.torletro.content.models.series.network.TvSeriesSectionDataApiClient(get(), get(), get()),
            dk.torletro.content.models.movie.network.MovieSectionDataApiClient(get(), get(), get()),
            dk.torletro.content.models.program.network.TvProgramSectionDataApiClient(get(), get(), get()),
            dk.torletro.content.models.program.network.NowAndNextTvProgramSectionDataApiClient(get(), get(), get()),
            dk.torletro.content.models.program.network.LiveTvProgramSectionDataApiClient(
                get(), dk.torletro.content.models.program.network.LiveTvProgramApiMapper(get()), get(), TimeUnit.MINUTES.toMillis(1)
            ),
            dk.torletro.content.models.channelpagelink.network.ChannelPageLinkSectionDataApiClient(
                get(),
                dk.torletro.content.models.channelpagelink.network.ChannelPageLinkApiMapper(
                    dk.torletro.content.models.channelpagelink.network.AndroidColorApiMapper(android.graphics.Color.DKGRAY), get(), get()
                ),
                get(),
            ),
            dk.torletro.content.models.contentrequest.MixedContentSectionDataApiClient(
                get(), dk.torletro.content.models.mixed.network.MixedContentApiMapper(get(), get(), get(), get()), get()
            ),
        )
        c
    }
    single {
        dk.torletro.content.models.contentsection.ContentSectionFactory(
            get(), dk.torletro.content.models.section.client.network.ContentSectionTemplateMapperTorleTro()
        )
    }
    single<dk.torletro.content.models.section.client.ContentSectionApiClient> {
        dk.torletro.content.models.section.client.network.ContentSectionRestApiClient(get(), get())
    }
    // The section loaders (with the empty-list placeholders of the recordings and favourites
    // sections) behind the content repository; the recordings and the reminders are read when a
    // section or screen of theirs loads.
    factory {
        // Each factory call builds a new holder; the recordings and favourites placeholders differ
        // only in their titles.
        dk.torletro.navigation.ui.placeholders.emptylist.ValueHolder(
            EmptyListValue(
                EmptyListPlaceholder(yiuo.mobile.tv.R.string.EmptyRecordingsTitle, yiuo.mobile.tv.R.drawable.empty_placeholder),
                EmptyListPlaceholder(yiuo.mobile.tv.R.string.EmptyFavoritesTitle, yiuo.mobile.tv.R.drawable.empty_placeholder),
            )
        )
    }
    // The content cache (ContentDatabase): the sections that pages showed, with their content, and
    // the pages' requests; a page loads from it while the backend can't be reached.
    single {
        // fallbackToDestructiveMigration: when the schema version changes and there is no
        // migration for it, Room drops and rebuilds the database, so the content cache starts
        // empty.
        androidx.room.Room.databaseBuilder(androidContext(), dk.torletro.content.room.ContentDatabase::class.java, "ContentDatabase")
            .fallbackToDestructiveMigration()
            .build()
    }
    // One PageLinkCacheRepository over the playback DAO, shared by the section cache and the
    // request cache below.
    single { PageLinkCacheRepository(dk.torletro.content.models.pagelink.persistence.PageLinkRoomMapper(), get<dk.torletro.content.room.ContentDatabase>().playbackDao()) }
    single<dk.torletro.content.models.section.client.persistence.ContentSectionCache> {
        // Both caches read the one ContentDatabase single, so they work on the same Room database.
        val db = get<dk.torletro.content.room.ContentDatabase>()
        // One request mapper with a new Gson, shared by the channel link mapper and the old page
        // link mapper.
        val requests = dk.torletro.content.models.contentrequest.persistence.ContentRequestCacheMapper(Gson())
        val channels = ChannelPageLinkRepository(
            db.bookmarkDao(), get<PageLinkCacheRepository>(),
            dk.torletro.content.models.channelpagelink.persistence.ChannelPageLinkRoomMapper(
                dk.torletro.content.models.channelpagelink.persistence.ChannelPageLinkTypeRoomMapper(requests, Gson()),
                dk.torletro.content.models.channelpagelink.persistence.ChannelTypeRoomMapper(),
            ),
        )
        val movies = MovieCacheRepository(
            dk.torletro.content.models.movie.persistence.MovieRoomMapper(), dk.torletro.content.models.movie.persistence.TeaserRoomMapper(),
            db.mediaDao(), db.cacheDao(),
        )
        val content = ContentCacheRepositories(movies, db, dk.torletro.content.models.pagelinkold.persistence.PageLinkOldRoomMapper(requests), channels, get<PageLinkCacheRepository>())
        dk.torletro.content.models.section.client.persistence.ContentSectionRoomCache(
            ContentCacheStore(db, content), db.sectionDao(), db.tvShowDao(),
            dk.torletro.content.models.contentsection.expandablesection.persistence.ContentSectionRoomMapper(), ContentDatabaseAdapter(db),
        )
    }
    single<dk.torletro.content.models.contentrequest.persistence.ContentRequestCache> {
        val db = get<dk.torletro.content.room.ContentDatabase>()
        // Sort requests are cached in the same database through their own DAO and mapper.
        dk.torletro.content.models.contentrequest.persistence.ContentRequestRoomCache(
            db.contentRequestDao(), dk.torletro.content.models.contentrequest.persistence.ContentRequestRoomMapper(), get<PageLinkCacheRepository>(),
            dk.torletro.content.models.sorting.persistence.ContentSortRequestRoomCache(
                dk.torletro.content.models.sorting.persistence.ContentSortRequestRoomMapper(), db.sortRequestDao(),
            ),
        )
    }
    // The reminder repository is resolved lazily, on first use, so the section source can be built
    // before anything asks for reminders.
    single { SectionSource(get(), lazy { get<ReminderRepository>() }, get()) }
    // Built by ServiceDefinitions2 from this scope and the factory's parameters; the cast throws
    // at resolution if the result is not a FactorySectionLoader.
    factory { ServiceDefinitions2(6).invoke2(this, it) as dk.torletro.navigation.ui.contentsectionloader.FactorySectionLoader }
    factory { dk.torletro.navigation.ui.contentsectionloader.ShortcutSectionLoader(get(), get()) }
    single { dk.torletro.navigation.ui.contentsectionloader.PlaceholderSectionLoader(get(), get()) }
    // The second dependency is resolved lazily, on first use.
    single<ContentRepository> { SectionRepository(get(), lazy { get() }, get()) }
    // Pages reload when a favourite is set (their favourites sections follow it).
    single { UpdateNotifier().also { notifier -> getOrNull<LocalFavoriteCache>()?.observeChanges()?.subscribe { notifier.notifyUpdate() } } }
    // The notifier is also bound as RequestHandler, so both types give one instance.
    single<RequestHandler> { get<UpdateNotifier>() }
    // Named "sectionId"; a factory, so each get() builds a new section-id screen loader.
    factory<ContentLoader<dk.torletro.navigation.ui.contentscreenloader.Request>>(named("sectionId")) {
        dk.torletro.navigation.ui.contentscreenloader.MainContentScreenLoader(get(), get(), get(), get(), get())
    }
    factory {
        // Stored as a lambda, so each call builds a new section-id loader. The npvr slot below
        // calls it when no "npvr" loader is bound, which happens when appModule37 isn't loaded.
        val sectionId = { get<ContentLoader<dk.torletro.navigation.ui.contentscreenloader.Request>>(named("sectionId")) }
        // A loader that emits no sections and completes at once.
        val empty = object : ContentLoader<dk.torletro.navigation.ui.contentscreenloader.Request> {
            override fun loadContent(contentId: dk.torletro.navigation.ui.contentscreenloader.Request) =
                io.reactivex.Observable.empty<dk.torletro.content.models.contentsection.ContentSection>()
        }
        // The page link loader wraps its own new MainContentScreenLoader in Repository rather than
        // using the named binding.
        val pageLink = dk.torletro.navigation.ui.contentscreenloader.SingleSectionLoader(
            Repository(get(), dk.torletro.navigation.ui.contentscreenloader.MainContentScreenLoader(get(), get(), get(), get(), get())), get(), get(),
        )
        // The recordings screens are NpvrScreenLoader (appModule37, where loaded).
        ContentSources(
            sectionId,
            dk.torletro.navigation.ui.contentscreenloader.ContentLoader(get(), get()),
            pageLink,
            dk.torletro.navigation.ui.contentscreenloader.FilterLoader(get(), get()),
            empty, getOrNull(named("npvr")) ?: sectionId(),
            dk.torletro.navigation.ui.contentscreenloader.ObservableSectionLoader(get(), get()),
        )
    }
    single<ContentApi> { SectionContentApi(get(), lazy { get() }) }
    // Registers the same definition under eight qualifiers. Within one ViewModel owner, the same
    // name gives the same instance and different names give separate ones.
    for (page in listOf(
        "default", Section.FRONT_PAGE, Section.GUID_TV, Section.GUID_KIDS,
        Section.GUID_MOVIES, Section.GUID_SERIES,
        Section.GUID_CHANNELS, Section.GUID_MY_PAGE,
    )) {
        viewModel(named(page)) { dk.torletro.navigation.ui.ContentViewModel(get()) }
    }
    single { ContentPresenterMapper() }
    // The row presenters cover card rows, promo cards and the recordings quota banner; the banner
    // factory is given the app's resources.
    single { dk.torletro.navigation.ui.contentpresenter.row.RowPresenterSelector(RowPresenterCreators(CardRowCreator(get()), promoCard = PromoViewerCreator(), npvrQuotaBanner = NpvrQuotaCardFactory(androidContext().resources, get()))) }
    single { ContentCache() }
    single { PreferenceStore() }
    // The view all pages' cache (ContentPagingDatabase): the items of each section paged so far.
    single {
        // The same destructive fallback as the content cache applies here: a schema change empties
        // the paged items.
        androidx.room.Room.databaseBuilder(androidContext(), dk.soltanex.content.paging.cache.ContentPagingDatabase::class.java, "ContentPagingDatabase")
            .fallbackToDestructiveMigration()
            .build()
    }
    single<PagedContentRepository<ContentItem>> { dk.soltanex.content.paging.repositories.PagedContentRepositoryImplementation(get(), get()) }
    single { ContentClickUseCase(get()) }
    // The caller must pass a ParcelableContentRequest as the Koin parameter; each view model built
    // converts it with toContentRequest().
    viewModel(named("view_all")) { (request: dk.torletro.content.models.contentrequest.domain.ParcelableContentRequest) ->
        ContentPagedViewModel<ContentItem>(get(), get(), get(), request.toContentRequest())
    }
}

val appModule17 = module {
}

val appModule18 = module {
}

val appModule19 = module {
}

val appModule20 = module {
    // The player: Play API (play/v1), device identity, stream URL lists.
    includes(dk.torletro.player.service.di.playApiModule, dk.soltanex.player.playerDefinitionsModule)
    // The player's controls factory (PlaybackControlsFactory) and live TV's state.
    includes(PlayerControlsConfig.appConfig)
}

val appModule21 = module {
    // The older synopsis's bookmarks, on the progress client below.
    single { BookmarkService(get()) }
    // Progress and bookmarks on the ODP bookmark API; the tracker saves the player's position.
    single<dk.soltanex.progress.ProgressApiClient> {
        // Derives a Retrofit from the unqualified one with newBuilder, sets the shared client and
        // Gson, and adds the RxJava2 call adapter. The DAO comes from the progress database below.
        dk.soltanex.progress.api.OdpProgressApiClient(
            get<Retrofit>().newBuilder()
                .client(get())
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(get<com.google.gson.Gson>()))
                .addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create())
                .build()
                .create(dk.soltanex.progress.api.ProgressOdpService::class.java),
            get<dk.soltanex.progress.persistence.ProgressDatabase>().progressDao,
        )
    }
    // The progress cache: the user's progress as last fetched, for a start without the service.
    single {
        // The same destructive fallback: a schema change without a migration empties the stored
        // progress.
        androidx.room.Room.databaseBuilder(androidContext(), dk.soltanex.progress.persistence.ProgressDatabase::class.java, "ProgressDatabase")
            .fallbackToDestructiveMigration()
            .build()
    }
    single {
        // The ODP bookmark API keeps no in-use state, so the fetched progress's state is only logged.
        dk.soltanex.progress.ProgressCache(get()) { assetId, items, state ->
            AppLogger.debug("Progress of $assetId: ${items.size} items, $state")
        }
    }
    single { dk.torletro.tracking.bookmarks.BookmarkTracker(kotlinx.coroutines.Dispatchers.IO, get(), null) }
}

val appModule22 = module {
    // The live tab (Live TV menu item): the user's channels, each opening the player.
    single { dk.soltanex.player.ui.livetab.LiveTabViewModel(get()) }
    // The player's content panel and the live tab's channel: PlayerContentComponent,
    // its model built by the loader of the media asset's kind, its asset from the cast device's
    // started-over programme or the asset repository.
    factory<AssetMetadata> {
        // Built once per factory call and shared by the live, archive and recorded branch below.
        val programmes = dk.soltanex.synopsis.ui.domain.factory.SynopsisProgramUIBuilder(androidContext().resources, false, get())
        // Chooses the synopsis loader by the media asset's kind. Episodes get their own mapper;
        // live, archive and recorded assets share the programme builder; every other kind goes
        // through the asset mapper.
        val loaders = AssetLoaderFactory { mediaAsset ->
            when (mediaAsset) {
                is EitherMediaAsset.TorletroMediaAsset.Episode -> EpisodeSynopsisMapper()
                is EitherMediaAsset.TorletroMediaAsset.LiveTv, is EitherMediaAsset.TorletroMediaAsset.Archive,
                is EitherMediaAsset.TorletroMediaAsset.Recorded -> object : SynopsisLoader<dk.soltanex.asset.model.data.Asset> {
                    // The cast throws at load time if the builder returns something other than a
                    // SynopsisUiModel.
                    override suspend fun loadSynopsis(asset: dk.soltanex.asset.model.data.Asset) =
                        programmes.build(asset) as dk.soltanex.synopsis.ui.domain.SynopsisUiModel
                }
                else -> AssetSynopsisMapper()
            }
        }
        // CastContext.getSharedInstance throws when the cast framework can't start; runCatching
        // turns that into null.
        val castContext = runCatching { com.google.android.gms.cast.framework.CastContext.getSharedInstance(androidContext()) }.getOrNull()
        // Without a cast context, a source whose currentData() always returns null is used, so the
        // content repository never gets cast data.
        val cast = castContext?.let { CastStateTracker(it) } ?: object : ChromecastDataSource { override fun currentData() = null }
        dk.soltanex.synopsis.ui.PlayerContentComponent(loaders, dk.torletro.app.synopsis.TorletroPlayerContentRepository(get(), cast),
            get(), get(), androidContext().resources)
    }
    // A plain single rather than a Koin viewModel, so one instance lives for the app and is not
    // tied to a screen's lifecycle.
    single { MainViewModel(androidContext()) }
}

val appModule23 = module {
    // The player's audio and subtitle tracks (the track dialogs) and the user's track
    // preferences, kept in the app's own preferences file.
    single {
        // The store gets its own new Gson rather than the shared one.
        TrackPreferencesRepository(
            TrackPreferencesRepository.Store(
                androidContext().getSharedPreferences("player_tracks", android.content.Context.MODE_PRIVATE),
                com.google.gson.Gson(),
            )
        )
    }
    single { PlaybackTracksHolder(get()) }
    viewModel { PlayerTracksViewModel(get()) }
}

val appModule24 = module {
    // The binge view over an episode's player (the next episode, from the details of the one playing).
    viewModel { BingeViewModel(get(), get()) }
}

val appModule25 = module {
    // TV guide data: the EPG API client with its own 10 MiB "epg-cache", the EPG database and the
    // repository that reads the database before the API.
    single<dk.soltanex.epg.api.ExpirationDateCalculator> { dk.soltanex.epg.api.torletro.TorleTroExpirationDateCalculator() }
    // The name "epg-remote-client" is the one EpgRepository below asks for. 10485760 bytes is 10 ×
    // 1024 × 1024; OkHttp keeps responses under cacheDir/epg-cache and evicts entries past that
    // size.
    single<EpgApi>(named("epg-remote-client")) {
        val cache = okhttp3.Cache(java.io.File(androidContext().cacheDir, "epg-cache"), 10485760L)
        val client = okhttp3.OkHttpClient.Builder().cache(cache).build()
        val service = retrofit2.Retrofit.Builder()
            .baseUrl(EnvironmentHolder.baseUrl())
            .client(client)
            .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
            .addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create())
            .build()
            .create(dk.soltanex.epg.api.torletro.EpgApiService::class.java)
        dk.soltanex.epg.api.torletro.TorleTroEpgApiClient(service, get())
    }
    single {
        androidx.room.Room.databaseBuilder(androidContext(), dk.soltanex.epg.persistence.EpgDatabase::class.java, "EpgDatabase")
            .fallbackToDestructiveMigration()
            .build()
    }
    single<EpgLocalDataSource> { EpgDataSource(get()) }
    // The repository gets the local source and the named remote client; TimeProvider is a Kotlin
    // object passed directly.
    single { EpgRepository(get(), get(named("epg-remote-client")), TimeProvider) }
    // The older single-channel guide's programs (SingleChannelGuideFragment, not opened).
    factory { ProgramsViewModel(get()) }
    single { StartupLoader(get()) }

    // Reminders: stored in AlarmReminderDatabase, noticed through WorkManager (ReminderWorker).
    single<Clock> { Clock { System.currentTimeMillis() } }
    single {
        // Reminders use explicit migrations from version 10 up to 13 and no destructive fallback.
        // A version change with no matching migration makes Room throw when the database opens,
        // instead of dropping the stored reminders. The file is named "play".
        androidx.room.Room.databaseBuilder(androidContext(), dk.soltanex.reminder.cache.room.database.AlarmReminderDatabase::class.java, "play")
            .addMigrations(
                dk.soltanex.reminder.cache.room.database.AlarmReminderDatabase.MIGRATION_10_11,
                dk.soltanex.reminder.cache.room.database.AlarmReminderDatabase.MIGRATION_11_12,
                dk.soltanex.reminder.cache.room.database.AlarmReminderDatabase.MIGRATION_12_13
            )
            .build()
    }
    single<ReminderRepository> { ReminderRepositoryImpl(get<dk.soltanex.reminder.cache.room.database.AlarmReminderDatabase>().reminderDao(), get()) }
    single { androidx.work.WorkManager.getInstance(androidContext()) }
    single<ReminderScheduler> { dk.torletro.reminder.ReminderManager(get(), get(), get()) }
}

val appModule26 = module {
    // Server time: the backend's clock, synced once and then run on the elapsed-time clock.
    single<ServerClock> {
        // Server time uses its own plain client and default Gson, without the token interceptor.
        val service = Retrofit.Builder()
            .baseUrl(EnvironmentHolder.baseUrl())
            .client(OkHttpClient())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create())
            .build()
            .create(dk.soltanex.servertime.torletro.api.ServerTimeService::class.java)
        // Gets both clocks: elapsedRealtime, which keeps counting through sleep and doesn't jump
        // when the wall clock is set, and currentTimeMillis. Errors are logged through Timber.
        dk.soltanex.servertime.ServerTimeImpl(
            service, io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), io.reactivex.schedulers.Schedulers.io(),
            ElapsedClock { android.os.SystemClock.elapsedRealtime() }, Clock { System.currentTimeMillis() }, { error -> Timber.e(error, "server time") }
        )
    }
}

val appModule27 = module {
    // The user's channels (the user info's allowed channels, in the user's order, and their
    // page links and order through the users API) and the TV guide's date picker settings.
    single {
        // The channel API is created from appModule30's "odpRetrofit", so resolving this needs
        // that module loaded.
        ChannelOrderRepository(
            get<Retrofit>(named("odpRetrofit")).create(dk.torletro.channels.data.api.UserChannelsRestApi::class.java),
            dk.torletro.content.models.channelpagelink.network.ChannelPageLinkApiMapper(
                dk.torletro.content.models.channelpagelink.network.AndroidColorApiMapper(android.graphics.Color.DKGRAY), get(), get()
            )
        )
    }
    // The getter resolves its dependencies on every read of pages, not when the source is built,
    // so each read uses the current user info. Without user info or a premiumSvod total, 0L is
    // passed.
    single<ChannelsSource> {
        val scope = this
        object : ChannelsSource {
            override val pages
                get() = scope.get<ChannelOrderRepository>().allChannelPageLinks(scope.get<UserInfoRepository>().getUserInfo()?.premiumSvod?.total ?: 0L)
        }
    }
    single<dk.soltanex.channels.domain.UserChannelsRepository> { dk.soltanex.channels.domain.TorleTroUserChannelsRepository(get(), get()) }
    single { DateSettings() }
}

val appModule28 = module {
    // Sort channels (channelSorting): the user's channel page links, their order saved
    // through ChannelOrderRepository; the list reloads when the user's channels are loaded anew.
    single {
        // The sorting repository gets the one ChannelOrderRepository twice: once directly and once
        // wrapped in a new PageFetcher.
        dk.soltanex.channels.domain.SortableChannelsRepository(
            get(), PageFetcher(get<ChannelOrderRepository>()), get(), get(), get<ChannelOrderRepository>()
        )
    }
    viewModel {
        // Each view model gets its own stream: the cached-channel load is turned into an
        // Observable, runs on the io scheduler once subscribed, and delivers on the main thread.
        val channels = get<dk.soltanex.channels.domain.UserChannelsRepository>()
        dk.torletro.tvuniverse.sortchannels.SortChannelsViewModel(
            channels, get(),
            channels.loadAllowedChannels(dk.soltanex.channels.domain.UserChannelsRepository.ChannelLoadStrategy.CachedChannels).toObservable()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        )
    }
}

val appModule29 = module {
    // The older screens' configuration API (the older menu) and the older navigation screen's parts.
    single {
        // The configuration service uses a plain client and default Gson, without the token
        // interceptor.
        Retrofit.Builder().baseUrl(EnvironmentHolder.baseUrl()).client(OkHttpClient())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create())
            .build().create(dk.torletro.tvuniverse.configuration.ConfigurationService::class.java)
    }
    // Each view model gets a new ConfigurationRepository.
    viewModel { dk.torletro.tvuniverse.navigation.NavigationViewModel(ConfigurationRepository(get())) }
    single { dk.torletro.tvuniverse.tracking.InAppMessageHandler() }
}

val appModule30 = module {
    // Favourites (FavoriteRestApi through the signed-in client, the remote source and the
    // in-memory cache behind dk.soltanex.favorite.domain.FavoriteRepository)
    single(named("odpRetrofit")) {
        // Named "odpRetrofit": the signed-in Retrofit with the RxJava2 call adapter. Channels,
        // favourites, and the details page's asset and recording services are created from it. It
        // builds a signed-in OkHttpClient of its own around the shared TokenInterceptor.
        retrofit2.Retrofit.Builder()
            .baseUrl(EnvironmentHolder.baseUrl())
            .client(okhttp3.OkHttpClient.Builder().addInterceptor(get<dk.torletro.auth.TokenInterceptor>()).build())
            .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(get()))
            .addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create())
            .build()
    }
    single { get<Retrofit>(named("odpRetrofit")).create(dk.torletro.favorite.api.FavoriteRestApi::class.java) }
    single<FavoriteRepository> { dk.torletro.favorite.api.FavoriteRepositoryImpl(get()) }
    single { RemoteFavoriteSource(get()) }
    // One LocalFavoriteCache for the app; the UpdateNotifier of appModule16 subscribes to this
    // same instance.
    single { LocalFavoriteCache() }
    single { dk.soltanex.favorite.domain.FavoriteRepository(get(), get()) }
    factory { SetProgramFavoriteUseCase(get(), get()) }
    // FavoriteSyncStarter is the second Startable in appModule01's array.
    single { FavoriteSyncStarter(get(), get()) }
}

val appModule31 = module {
    // The synopsis rent and not-streamable dialogs
    single { DialogFactory() }
    factory<FragmentDialogLauncher> { dk.torletro.synopsis.mobile.RentalScreenNavigationRouterImpl() }
    factory<GeoDialogLauncher> { dk.torletro.synopsis.mobile.UnsupportedDialogDisplayImpl() }
}

val appModule32 = module {
    // The details page's asset data (ODP movie, series and program services; nPVR
    // recordings) behind unnamed.AssetRepository
    single { get<Retrofit>(named("odpRetrofit")).create(dk.soltanex.asset.data.odp.OdpAssetService::class.java) }
    single<RecordingDataSource> {
        // Derived from "odpRetrofit" with the npvr/v1/ base URL, so it shares that signed-in
        // client. appModule36 binds a separate NpvrApiService with its own timeouts.
        dk.soltanex.asset.data.odp.NpvrRecordingDataSource(
            get<Retrofit>(named("odpRetrofit")).newBuilder().baseUrl(EnvironmentHolder.serviceUrl("npvr/v1/")).build()
                .create(dk.soltanex.npvr.data.api.NpvrApiService::class.java)
        )
    }
    single<AssetMetadataSource> { dk.soltanex.asset.data.odp.OdpAssetMetadataSource(get(), get(), androidContext()) }
    single<AssetRepository> { dk.soltanex.asset.data.AssetRepositoryImpl(get()) }
}

val appModule33 = module {
    // The details page (SynopsisFragment): its view model, view factory and the player launch
    viewModel { SynopsisViewModel(get()) }
    // The page's store and its use cases (dk/torletro/synopsis/domain)
    factory {
        // The page's actions: the interactor's and its play, start-over, trailer and navigation use cases'.
        val actions = kotlinx.coroutines.flow.MutableSharedFlow<dk.torletro.synopsis.SynopsisAction>(extraBufferCapacity = 8)
        // Main.immediate runs work at once when already on the main thread instead of posting it.
        val main = kotlinx.coroutines.Dispatchers.Main.immediate
        // Each factory call makes a new action flow, shared by the interactor and its five
        // navigation and play use cases. The flow has no replay and buffers up to 8 actions for
        // collectors that fall behind.
        dk.torletro.synopsis.domain.EventInteractor(
            androidContext().resources, get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(),
            actions, NavigateUpUseCase(main, actions), NavigateSynopsisUseCase(main, actions), PlayUseCase(main, actions),
            StartOverUseCase(main, actions), PlayTrailerUseCase(main, actions)
        )
    }
    // Every use case from here down to LockRecordingUseCase is a factory running on
    // Dispatchers.IO, so each get() builds a new one.
    factory { dk.torletro.synopsis.domain.usecase.LoadViewStateUseCase(kotlinx.coroutines.Dispatchers.IO, get(), get(), get(), get(), get(), androidContext().resources, get()) }
    factory { dk.torletro.synopsis.domain.usecase.SynopsisUseCase(kotlinx.coroutines.Dispatchers.IO, get(), get(), get(), get(), get(), get(), get()) }
    factory { dk.torletro.synopsis.domain.usecase.ContinuousUpdateProgressUseCase(kotlinx.coroutines.Dispatchers.IO, get(), get()) }
    factory { dk.torletro.synopsis.domain.usecase.LoadMoreUseCase(kotlinx.coroutines.Dispatchers.IO, get(), get()) }
    factory { dk.torletro.synopsis.domain.usecase.LoadSynopsisActionButtonsUseCase(kotlinx.coroutines.Dispatchers.IO, get(), get()) }
    factory { dk.torletro.synopsis.domain.usecase.LoadProgramEpisodeActionButtonsUseCase(kotlinx.coroutines.Dispatchers.IO, get(), get()) }
    factory { ProgramRecordingRequest(kotlinx.coroutines.Dispatchers.IO, get()) }
    factory { SeriesRecordingRequest(kotlinx.coroutines.Dispatchers.IO, get()) }
    factory { ActionButtonUseCase(kotlinx.coroutines.Dispatchers.IO, get()) }
    factory { ProgramEpisodeUseCase(kotlinx.coroutines.Dispatchers.IO, get()) }
    factory { DeleteRecordingUseCase(kotlinx.coroutines.Dispatchers.IO, get()) }
    factory { DeleteSeriesRecordingUseCase(kotlinx.coroutines.Dispatchers.IO, get()) }
    factory { LockRecordingUseCase(kotlinx.coroutines.Dispatchers.IO, get()) }
    factory<SynopsisMapper> { SynopsisDataMapper(androidContext(), get(), get(), get(), get()) }
    factory<SynopsisReducer> { SynopsisStateReducer(get()) }
    factory<WatchProgressRepository> { ProgressCacheWatchProgressRepository(get(), get()) }
    factory<TimeFormatter> { SynopsisTimeFormatter(androidContext(), get()) }
    factory<ProgramContext> { EpisodeActionsProvider(get(), get(), get()) }
    factory<ActionsBuilder> { ActionButtonMapper(androidContext()) }
    // Bound under reminderQualifier, so a get() with that qualifier gives Dispatchers.IO.
    single<kotlinx.coroutines.CoroutineDispatcher>(SynopsisQualifiers.reminderQualifier) { kotlinx.coroutines.Dispatchers.IO }
    factory { ServiceDefinitions2(9).invoke2(this, it) as dk.torletro.synopsis.domain.usecase.SetReminderUseCase }
    factory { dk.torletro.synopsis.domain.usecase.CancelReminderUseCase(kotlinx.coroutines.Dispatchers.IO, get()) }
    single { SynopsisViewFactory() }
    factory<PlayerLaunchHandler> { PlayerLauncher() }
}

val appModule34 = module {
    // The details page's more-actions sheet (MoreActionsFragment)
    factory { MoreActionsViewModel() }
    // the season selector dialog (SeasonSelectorFragment)
    factory { SeasonSelectorPresenter() }
}

val appModule35 = module {
    // Search: global search through the REST API, the user's history in its Room database.
    single<dk.soltanex.search.data.torletro.SearchRestApi> {
        // Search uses a plain client and default Gson, without the token interceptor.
        retrofit2.Retrofit.Builder()
            .baseUrl(EnvironmentHolder.baseUrl())
            .client(okhttp3.OkHttpClient())
            .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
            .addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create())
            .build()
            .create(dk.soltanex.search.data.torletro.SearchRestApi::class.java)
    }
    single {
        // No migration fallback here: when the schema version changes and there is no migration,
        // Room throws as the history database opens.
        androidx.room.Room.databaseBuilder(androidContext(), dk.soltanex.search.data.torletro.cache.SearchHistoryRoomDatabase::class.java, "SearchHistoryDatabase")
            .build()
    }
    // The repository gets the search API and the history DAO of the database above.
    single { SearchRepository(get(), get<dk.soltanex.search.data.torletro.cache.SearchHistoryRoomDatabase>().searchHistoryDao()) }
    viewModel { dk.soltanex.search.ui.SearchViewModel(get(), get(), get(), "search", get()) }
}

val appModule36 = module {
    // Recordings: the NPVR service under the one base URL, on a copy of the app's signed-in
    // client (else one with the token interceptor) with one-minute timeouts; NPVR dates through
    // DateDeserializer.
    single<dk.soltanex.npvr.data.api.NpvrApiService> {
        // getOrNull<OkHttpClient>() finds the unqualified signed-in client of appModule07, because
        // named clients don't match an unqualified lookup. Only when no unqualified client is
        // bound is a new one built around the token interceptor.
        val shared = getOrNull<okhttp3.OkHttpClient>() ?: okhttp3.OkHttpClient.Builder().addInterceptor(get<dk.torletro.auth.TokenInterceptor>()).build()
        // newBuilder makes a copy that shares the original client's connection pool and
        // dispatcher. Only the copy gets the one-minute timeouts and the NPVR interceptor, which
        // runs after the interceptors it inherits.
        val client = shared.newBuilder()
            .connectTimeout(1L, TimeUnit.MINUTES)
            .readTimeout(1L, TimeUnit.MINUTES)
            .writeTimeout(1L, TimeUnit.MINUTES)
            .addInterceptor(NpvrRequestInterceptor())
            .build()
        // A Gson of its own with DateDeserializer for Date fields; the shared Gson is not used.
        val gson = com.google.gson.GsonBuilder().registerTypeAdapter(java.util.Date::class.java, dk.soltanex.npvr.data.api.DateDeserializer()).create()
        Retrofit.Builder()
            .baseUrl(EnvironmentHolder.serviceUrl("npvr/v1/"))
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create())
            .build()
            .create(dk.soltanex.npvr.data.api.NpvrApiService::class.java)
    }
    single { NpvrRepository(get()) }
    // The recordings cache: the recordings, series and quota last loaded, for a start without the service.
    single {
        // The same destructive fallback: a schema change empties the recordings cache.
        androidx.room.Room.databaseBuilder(androidContext(), dk.soltanex.npvr.data.cache.database.NpvrDatabase::class.java, "NpvrDatabase")
            .fallbackToDestructiveMigration()
            .build()
    }
    // The third dependency is optional; getOrNull passes null when nothing of that type is bound.
    single { RecordingRepository(get(), get<dk.soltanex.npvr.data.cache.database.NpvrDatabase>().getNpvrDao(), getOrNull()) }
}

val appModule37 = module {
    // Recordings on My page: the screens of an expanded recordings section (all recorded,
    // scheduled with the quota, latest), for the content pages' npvr source.
    factory<ContentLoader<dk.torletro.navigation.ui.contentscreenloader.Request>>(named("npvr")) {
        // Named "npvr". appModule16's content sources pick it up with getOrNull and use a
        // section-id loader instead when this module isn't loaded.
        dk.torletro.navigation.ui.contentscreenloader.NpvrScreenLoader(FactorySectionLoaderSource(get()), get())
    }
}

val appModule38 = module {
}

val appModule39 = module {
}

val appModule40 = module {
    // The user's devices (device API, or the Play API by the PlayApi flag) and the active devices page.
    single(named("accountClient")) { OkHttpClient.Builder().addInterceptor(get<dk.torletro.auth.TokenInterceptor>()).build() }
    single<dk.torletro.device.api.data.DeviceApiService> {
        Retrofit.Builder().baseUrl(EnvironmentHolder.baseUrl()).client(get(named("accountClient")))
            .addConverterFactory(GsonConverterFactory.create(get())).build()
            .create(dk.torletro.device.api.data.DeviceApiService::class.java)
    }
    single<dk.torletro.device.api.data.PlayDeviceApiService> {
        Retrofit.Builder().baseUrl(EnvironmentHolder.baseUrl()).client(get(named("accountClient")))
            .addConverterFactory(GsonConverterFactory.create(get())).build()
            .create(dk.torletro.device.api.data.PlayDeviceApiService::class.java)
    }
    single<DeviceRepository> { dk.torletro.device.api.DeviceRepositoryImpl(get(), get(), get(), get()) }
    // The DRM client (registers this device, removes devices, pings; the DRM token) that the
    // device-limit sheet and the player's live TV ask for.
    single<dk.soltanex.common.drm.DrmService> {
        // Of the account services, only the DRM service gets the RxJava2 call adapter.
        Retrofit.Builder().baseUrl(EnvironmentHolder.baseUrl()).client(get(named("accountClient")))
            .addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(get())).build()
            .create(dk.soltanex.common.drm.DrmService::class.java)
    }
    single<dk.soltanex.common.drm.DrmClientRepository> {
        // Errors of the DRM repository go to Timber through the lambda; DrmClientSettings is built
        // new around its dependency.
        dk.soltanex.drm.TorletroDrmClientRepo(
            get(), get(), get(), DrmClientSettings(get()), get(), { error: Throwable -> Timber.e(error) }, get()
        )
    }
    // The device-limit sheet (ActiveDevicesBottomSheetFragment).
    viewModel { dk.soltanex.DeviceLimitViewModel(get(), get(), get()) }
    viewModel { dk.torletro.settings.ui.manageaccount.activedevices.ActiveDevicesSettingsViewModel(get(), get(), get()) }
    viewModel { dk.torletro.settings.ui.logout.SettingsLogoutViewModel(get(), get(), get(), get()) }
    viewModel { dk.torletro.settings.ui.manageaccount.accountInfo.AccountInfoViewModel(get(), get(), get(), get()) }
    // The settings pages (settingsPageFragment).
    single { SettingsStateProvider() }
    viewModel { SettingsPageViewModel() }
    viewModel { dk.torletro.settings.ui.RootPageViewModel(get(), get(), get(), get()) }
    viewModel { dk.torletro.settings.ui.manageaccount.inhome.InHomeViewModel(get(), get(), get(), get()) }
    // A new router for every lookup; the caller must pass the Context as a Koin parameter.
    factory<ControlListener> { (context: android.content.Context) -> SettingsNavigationRouter(context) }
    single<Action> { object : Action {} }
}

val appModule41 = module {
    // Subscriptions (/v1/subscriptions-info), kept in the "tvSubscriptions" preferences.
    single<dk.torletro.subscriptions.data.SubscriptionsService> {
        // Uses appModule40's "accountClient", so resolving this needs that module loaded.
        Retrofit.Builder().baseUrl(EnvironmentHolder.baseUrl()).client(get(named("accountClient")))
            .addConverterFactory(GsonConverterFactory.create(get())).build()
            .create(dk.torletro.subscriptions.data.SubscriptionsService::class.java)
    }
    single<dk.torletro.subscriptions.data.SubscriptionsRemoteDataSource> {
        dk.torletro.subscriptions.data.SubscriptionsRemoteDataSourceImpl(get())
    }
    single<SubscriptionStore> {
        SubscriptionRepository(androidContext().getSharedPreferences("tvSubscriptions", Context.MODE_PRIVATE), get())
    }
    single<SubscriptionsRepository> {
        // The remote source is passed as a lambda and resolved only when the repository first
        // calls it.
        dk.torletro.subscriptions.SubscriptionsRepositoryImpl(get()) { get<dk.torletro.subscriptions.data.SubscriptionsRemoteDataSource>() }
    }
    single { ServiceIdFlowProvider(get()) }
    single { UserSession(get()) }
    single<dk.torletro.subscriptions.SubscriptionUiInteractor> { SubscriptionsUiInteractorImpl(androidContext()) }
    viewModel { dk.torletro.subscriptions.ui.fragment.SubscriptionsViewModel(get(), get(), get(), get(), get(), get(), get()) }
}

val appModule42 = module {
    // Developer mode (environment switch) and the forced-update decision.
    // Built at start so that the environment saved by the developer mode is in force before any base URL is read.
    single(createdAtStart = true) {
        dk.torletro.developerMode.DeveloperModeManagerImpl(
            androidContext(), androidContext().getSharedPreferences("developer_mode", Context.MODE_PRIVATE), get()
        ).also {
            // The environment is set first, then the second-tier mapping is merged. putAll adds or
            // replaces the manager's entries and keeps any entry that the manager doesn't return.
            EnvironmentHolder.endPointEnv = it.getEndPointEnv()
            EnvironmentHolder.secondTierEnvMapping.putAll(it.getSecondTierEnvMapping())
        }
    }
    // Both this interface and the one below resolve to the manager built at start.
    single<DeveloperModeManager> { get<dk.torletro.developerMode.DeveloperModeManagerImpl>() }
    single<InternalDeveloperModeManager> { get<dk.torletro.developerMode.DeveloperModeManagerImpl>() }
    single { dk.torletro.tombstoning.TombstoningStateProvider(get()) }
    // The tombstoning provider is bound under its class and both of its interfaces, giving one
    // instance for all three.
    single<StateFlowProvider> { get<dk.torletro.tombstoning.TombstoningStateProvider>() }
    single<TombstoneHandler> { get<dk.torletro.tombstoning.TombstoningStateProvider>() }
    // The view model takes its one argument from the Koin parameters the caller passes.
    viewModel { params -> TombstoningViewmodel(params.get()) }
}

val appModule43 = module {
    // The channel shop's web page (with the user's token) or its QR code page, by the WebChannelShopFlow flag.
    single {
        // The shop page is channelshop/web under the service URL. The settings state is read once,
        // when this single is built.
        ShopModel(
            get(),
            ShopSettings(get(), get(), PlatformInfo(androidContext()).settingsState()),
            get(),
            EnvironmentHolder.serviceUrl("channelshop/web"),
        )
    }
    // The older channel shop's order-completed screen (ChannelUpdatesCompletedActivity).
    single { ChannelOrderService(get()) }
}

val appModule44 = module {
    // Fallback mode's channels, channel tokens and status (the fallback service, or the Play API by the PlayApi flag).
    single<dk.torletro.fallback.data.network.PlayApiFallbackService> {
        // No client is set, so Retrofit makes a default OkHttpClient, without the 10-second
        // timeouts of appModule02's FallbackService; both services read the same fallback
        // environment.
        Retrofit.Builder()
            .baseUrl(EnvironmentHolder.serviceUrl("fallback/", EnvironmentHolder.secondTierEnvMapping.getOrDefault("fallback.endpoint", EndPointEnv.PRODUCTION)))
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .build()
            .create(dk.torletro.fallback.data.network.PlayApiFallbackService::class.java)
    }
    single<FallbackDataSource> {
        dk.torletro.fallback.data.datasource.FallbackDataSourceImpl(get(), get(), get(), ChannelMapper(), PlatformInfo(androidContext()))
    }
    // Fallback mode's screen (FallbackModeActivity): the status, polled while the app runs, and the channels.
    single<FallbackRepository> { dk.torletro.fallback.data.FallbackRepositoryImpl(kotlinx.coroutines.Dispatchers.IO, get()) }
    viewModel { dk.torletro.fallback.FallbackModeViewModel(get()) }
}

val appModule45 = module {
    // Chromecast: what the cast options provider (the manifest's OPTIONS_PROVIDER_CLASS_NAME) injects.
    single { ExpandedControlsProvider() }
}

val appModule46 = module {
    // Chromecast: the cast mini controller's view model and commands (PlayMiniController).
    viewModel { MiniViewModel(androidContext(), get()) }
    factory { PlaybackService(get()) }
}

val appModule47 = module {
    // The older EPG service that push notifications look programs up in (epg/v2/ on the main backend)
    single {
        // Derived from the unqualified Retrofit with the epg/v2/ URL and the RxJava2 adapter, so
        // it keeps appModule07's signed-in client and shared Gson.
        get<Retrofit>().newBuilder().baseUrl(EnvironmentHolder.serviceUrl("epg/v2/"))
            .addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create())
            .build().create(dk.torletro.epgservice.EpgApiService::class.java)
    }
    // The offline player's subtitle helpers (OfflineMediaPlayerActivity hands in their views and list)
    factory { SubtitleTrackMapper() }
    // The caller passes the TextView and a CaptioningManager, which may be null, as Koin
    // parameters in that order.
    factory { (text: android.widget.TextView, manager: android.view.accessibility.CaptioningManager?) -> CaptioningStyleObserver(text, manager) }
    // The caller passes the subtitle list as the Koin parameter.
    factory { (items: MutableList<datamanager.models.player.subtitle.SubtitleAudioItem>) -> SubtitleViewModel(items) }
    // The older synopsis's player parts (SynopsisActivity and MediaPlayerFragment look them up)
    factory { AssetNameBuilder() }
    // These player helpers are factories, so each lookup gets a new instance.
    factory { SubtitleSelectionService() }
    factory { MediaTrackMapper() }
    factory { SubtitleEventFactory() }
}

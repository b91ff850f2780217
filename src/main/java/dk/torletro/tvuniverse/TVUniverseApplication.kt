package dk.torletro.tvuniverse

import android.app.Application
import android.content.Context
import android.content.IntentFilter
import android.content.SharedPreferences
import android.net.ConnectivityManager
import androidx.core.content.ContextCompat
import coil.ImageLoader
import coil.ImageLoaderFactory
import coil.disk.DiskCache
import coil.memory.MemoryCache
import com.jakewharton.processphoenix.ProcessPhoenix
import com.path.android.jobqueue.JobManager
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.fragment.koin.fragmentFactory
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.module.Module
import dk.torletro.base.utils.network.NetworkChangeReceiver
import datamanager.managers.DataManagerNG
import dk.torletro.epgservice.EpgApiService
import dk.torletro.reminder.ReminderManager
import unnamed.ActivityTracker
import unnamed.ReminderScheduler
import unnamed.ChannelManager
import unnamed.FavoritesManager
import unnamed.Services
import unnamed.ProgramRepository
import unnamed.Session
import unnamed.AnalyticsTracker
import unnamed.ApiManager
import unnamed.KibanaClient
import unnamed.AppInitializer
import unnamed.LoginManager
import unnamed.ApplicationComponent
import unnamed.Startable
import unnamed.UserManager

@DelicateCoroutinesApi
abstract class TVUniverseApplication : Application(), ImageLoaderFactory {


    abstract val extraModules: ArrayList<Module>
    abstract fun getStartables(): Array<Startable>

    companion object {
        @JvmStatic
        lateinit var instance: TVUniverseApplication

        /** The app's preferences as the older classes read them: the SharedPreferences that Koin hands out. */
        @JvmStatic
        fun getPreferences(): SharedPreferences = GlobalContext.get().get()

        /** The older classes' name for the application's context. */
        @JvmStatic
        fun getAppContext(): Context = instance

        /** The context that the older screens' media route (Cast) buttons are set up with. */
        @JvmStatic
        fun getMediaRouteContext(): Context = instance

        /** The services that the older player's controls reach (analytics, the user's channels). */
        @JvmStatic
        fun getServices(): Services = Services(instance.analyticsTracker, instance.channelManager)

        /** An older screen (BaseActivity) reports that it started. */
        @JvmStatic
        fun onActivityStarted(name: String) = instance.activityTracker.onActivityStarted(name)

        /** The client that the older stream requests name (the phone's player); a cast device's is PlaybackLauncher's. */
        @JvmField
        val clientUrl = DataManagerNG.Application.ANDROID.toString()

        /** The stream profile of the older playable contents' requests: the phone's. */
        @JvmField
        val streamProfile = DataManagerNG.Application.ANDROID.toString()
    }

    /** The older screens' user info and its reload (the current user-info repository reloads it). */
    @JvmField
    val userManager = UserManager(this) { get() }

    /** The older screens' analytics tracker, on the app's tracker. */
    val analyticsTracker by lazy { AnalyticsTracker(get()) }

    fun getTracker(): AnalyticsTracker = analyticsTracker

    /** The older sort screen's events, on the analytics tracker. */
    @JvmField
    val analytics: unnamed.EventListener = object : unnamed.EventListener {
        override fun track(event: unnamed.BaseEvent) = analyticsTracker.track(event)
    }

    /** The older settings' user name and logout (the user info's and the login manager's). */
    val settingsProvider by lazy { unnamed.SettingsProvider(get()) }

    val sessionManager by lazy { unnamed.SessionManager { get<LoginManager>() } }

    /** The older navigation screen's signed-in user (the user info's). */
    val authProvider by lazy { unnamed.AuthProvider(get()) }

    /** The older screens' call to have the application ready before reading toggles: its parts start in onCreate. */
    fun prepare() {}

    val activityTracker = ActivityTracker()

    /** The older classes' background jobs (KibanaHelper's events) and their log client. */
    val jobManager by lazy { JobManager(this) }

    val kibanaClient by lazy { KibanaClient() }

    /** Tells the older screens (BaseActivity) of connectivity changes; registered in onCreate. */
    @JvmField
    val networkChangeReceiver = NetworkChangeReceiver()

    private val initializers: Array<Startable> by inject()

    /** The older REST data layer (push notifications and the other older classes), made on first use. */
    val apiManager by lazy { ApiManager() }

    fun getDataManager(): DataManagerNG = apiManager.dataManager

    /** The older synopsis views' favourites (Java: getFavoritesManager()). */
    val favoritesManager by lazy { FavoritesManager(getDataManager().favoriteHandler) }

    /** The older screens' parts (ApplicationComponent), made on first use. */
    val component by lazy { ApplicationComponent(get()) }

    /** The older reminder receiver's reminders (the app's reminder manager) and programs (the EPG service). */
    fun reminderManager(): ReminderManager = get<ReminderScheduler>() as ReminderManager

    fun epgService(): EpgApiService = get()

    /** The progress stored for the older covers' bookmarks (the progress cache). */
    fun getBookmarkStore(): dk.soltanex.progress.ProgressCache = get()

    /** The older screens' programs and channels (the EPG service's). */
    @JvmField
    val programRepository = ProgramRepository()

    @JvmField
    val channelManager = ChannelManager()

    /** The signed-in user's rights as the older program helpers read them. */
    @JvmField
    val session = Session(this)

    override fun onCreate() {
        super.onCreate()

        // The ProcessPhoenix restart process only relaunches the app, so it skips Koin and all
        // startup work.
        if (ProcessPhoenix.isPhoenixProcess(this)) {
            return
        }
        // Set before startKoin so code run during module setup can already reach the instance.
        instance = this


        // Koin must start before any get or inject call below, including the lazily injected
        // initializers.
        startKoin {
            androidContext(this@TVUniverseApplication)
            fragmentFactory()
            modules(extraModules)
        }
        get<AppInitializer>().initialize()
        @Suppress("DEPRECATION")
        ContextCompat.registerReceiver(this, networkChangeReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION), ContextCompat.RECEIVER_NOT_EXPORTED)
        get<LoginManager>().let { loginManager ->
            GlobalScope.launch(Dispatchers.Default) {
                loginManager.initialize()
            }
        }
        // Subclass startables run first, then the injected ones, in array order.
        val startables = getStartables() + initializers
        for (startable in startables) {
            startable.start()
        }
    }

    override fun newImageLoader(): ImageLoader = ImageLoader.Builder(this)
        .diskCache {
            DiskCache.Builder()
                .directory(this@TVUniverseApplication.cacheDir.resolve("image_cache"))
                .build()
        }
        .memoryCache {
            MemoryCache.Builder(this@TVUniverseApplication).build()
        }
        .crossfade(100)
        .build()
}

/*
 * Drives the player screen end to end under Robolectric against a local BackendServer that is
 * created for each test and closed after it. Each test first calls startApp, which logs in over
 * HTTP to get a bearer token and starts Koin with the app's modules plus fixed services built
 * here. The test then launches PlayerActivity from an intent, pumps the main looper with waitFor
 * until the player, the Cast receiver or the backend reaches the state it expects, and asserts on
 * the stream URL, views, loads on the Cast receiver, bookmarks or device-limit results. The fields
 * server and token are shared by every helper; token is read at each request, so it always belongs
 * to the last login. startKoin may run only once per test unless stopKoin runs in between, and
 * stop undoes the Cast session, Koin and the server in that order.
 */
package dk.soltanex.player

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import androidx.media3.common.Player
import androidx.test.core.app.ApplicationProvider
import backend.BackendServer
import com.google.gson.Gson
import com.google.gson.JsonObject
import dk.soltanex.asset.model.data.AssetType
import dk.soltanex.common.drm.DeviceStatus
import dk.soltanex.common.drm.DrmClientRepository
import dk.soltanex.features.domain.CommonFeatureConfig
import dk.soltanex.features.torletro.TorleTroFeatureConfig
import com.google.android.gms.cast.CastMediaControlIntent
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaMetadata
import dk.soltanex.media.info.EitherMediaAsset.TorletroMediaAsset
import dk.soltanex.pref.SecurePreferencesFactory
import dk.torletro.play.controls.PlayerControlsType
import dk.torletro.player.service.di.playApiModule
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.OkHttpClient
import okhttp3.Request
import dk.torletro.app.giveAudioDecoder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import dk.torletro.auth.token.TokenHolder
import unnamed.TokenProvider
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.koin.androidx.viewmodel.dsl.viewModel
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import unnamed.FeatureConfigReader
import unnamed.FeatureConfigRepository
import unnamed.FeaturePreferences
import unnamed.LoginManager
import unnamed.TnPlayerViewModel
import unnamed.UserInfoRepository
import dk.torletro.userInfo.model.UserInfo
import dk.soltanex.player.ui.livetab.LiveTabFragment
import android.view.View
import android.widget.TextView
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import yiuo.mobile.tv.R
import java.util.concurrent.TimeUnit

/**
 * The live player from its launch arguments: PlayerActivity opens PlayerFragment, whose view model
 * authorizes the channel on the Play API of the stand-in and plays the channel's stream URL.
 * The services that other parts of the app register (HTTP client with the user's token, login
 * state, feature flags) are given here.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [dk.torletro.app.HostCast.Module::class, dk.torletro.app.HostCast.Sessions::class])
class PlayerActivityTest {
    /**
     * Created anew in start for each test; every URL in this class is built from its baseUrl(),
     * and a test that closes it early makes every later request to it fail.
     */
    private lateinit var server: BackendServer

    @Before
    fun start() {
        // Runs before each test body, so startApp and every request helper can use baseUrl() at
        // once.
        server = BackendServer.start(0)
    }

    @After
    fun stop() {
        // A Cast session connected in one test would otherwise still be current in the next, and
        // the player would cast instead of playing on the phone.
        dk.torletro.app.HostCast.Module.reset()
        // startKoin throws when Koin is already started, so each test's startApp depends on this
        // stop; the Cast reset comes first while its modules can still be resolved.
        stopKoin()
        server.close()
    }

    /**
     * Empty until startApp logs in. The interceptor and the request helpers read this field at
     * each call, so a second startApp in the same test switches every later request to the new
     * user.
     */
    private var token = ""

    /**
     * With playApi true the channel is authorized through the Play API; with false the odp module
     * below is added, so the device is registered and its DRM client comes from the ODP services.
     */
    private fun startApp(user: String, password: String, playApi: Boolean = true) {
        // An OAuth password grant on the server's token endpoint; the response body is parsed as a
        // JsonObject and closed by use.
        val login = OkHttpClient().newCall(
            Request.Builder().url(server.baseUrl() + "as/token.oauth2")
                .post(FormBody.Builder().add("client_id", "tv-app-android").add("client_secret", "tv-app-secret").add("grant_type", "password").add("username", user).add("password", password).build())
                .build()
        ).execute().use { Gson().fromJson(it.body!!.string(), JsonObject::class.java) }
        // Gson's get returns null for a missing key, so a login without access_token fails here
        // with a NullPointerException before Koin starts.
        token = login.get("access_token").asString
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The flags are written before startKoin, so the first read by any module already sees
        // them.
        val features = FeatureConfigRepository(emptyList(), FeaturePreferences(context.getSharedPreferences("features", 0)))
        features.write(CommonFeatureConfig.PlayApi, playApi)
        // The Cast SDK's default media receiver id, so the Cast context does not need an
        // app-specific receiver.
        features.write(TorleTroFeatureConfig.ChromecastEnvironment, CastMediaControlIntent.DEFAULT_MEDIA_RECEIVER_APPLICATION_ID)
        val services = module {
            single { Gson() }
            // One interceptor instance for every client built here: it is added to the shared
            // OkHttpClient and also registered under the concurrency qualifier for app modules
            // that build their own clients.
            val signIn = okhttp3.Interceptor { chain ->
                chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $token").build())
            }
            // The client that app modules get through get(); every request it sends carries the
            // current token.
            single { OkHttpClient.Builder().addInterceptor(signIn).build() }
            single(unnamed.ConcurrencyQualifiers.concurrencyQualifier) { signIn }
            // No client is set, so Retrofit builds its own OkHttpClient and requests through this
            // instance carry no Authorization header.
            single<Retrofit> { Retrofit.Builder().baseUrl(server.baseUrl()).build() }
            single<FeatureConfigReader> { features }
            single { unnamed.SettingsStore(context) }
            // Fixed services: always signed in, the ODP DRM client unusable, the user read live
            // from the server, and analytics events dropped.
            single<LoginManager> { SignedIn }
            single<DrmClientRepository> { NoOdpDrm }
            single<UserInfoRepository> { StandInUserInfo() }
            single<unnamed.EventListener> { object : unnamed.EventListener { override fun track(event: unnamed.BaseEvent) = Unit } }
            // The audience measurement's SDK is the host's; its reporter takes the sessions and sends nothing.
            single<unnamed.EventReporter> { NoAudienceMeasurement }
            // The device-limit view model gets its three dependencies from the modules started
            // below.
            viewModel { dk.soltanex.DeviceLimitViewModel(get(), get(), get()) }
            // The subscriptions (appModule41), whose service id the stream-limit websocket's requests carry.
            single(org.koin.core.qualifier.named("accountClient")) { get<OkHttpClient>() }
            // The details' services, through which an episode's player finds the next episode.
            single(org.koin.core.qualifier.named("odpRetrofit")) {
                // Uses the signing client, the Gson single for JSON, and the RxJava 2 adapter, so
                // the details' services can return Rx types.
                Retrofit.Builder().baseUrl(server.baseUrl()).client(get())
                    .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(get()))
                    .addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create()).build()
            }
        }
        // Without the Play API the channels come from the ODP stream URL list, after this device's registration.
        val odp = module {
            // Replaces the services module's Retrofit with one that signs its requests and parses
            // JSON, which the device and DRM services below need.
            single<Retrofit> {
                Retrofit.Builder().baseUrl(server.baseUrl()).client(get())
                    .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(get())).build()
            }
            single<DrmClientRepository> {
                // The secure preferences' file name is read from SecurePreferencesFactory, so the
                // DRM settings and the device registration share one file.
                val prefs = context.getSharedPreferences(SecurePreferencesFactory.FILENAME, 0)
                // Builds the DRM client repository from the device repository (two device API
                // services, the feature flags and one more injected dependency), the DRM service,
                // settings and preferences from that file, an empty callback and the connectivity
                // manager.
                dk.soltanex.drm.TorletroDrmClientRepo(
                    get(), dk.torletro.device.api.DeviceRepositoryImpl(
                        get<Retrofit>().create(dk.torletro.device.api.data.DeviceApiService::class.java),
                        get<Retrofit>().create(dk.torletro.device.api.data.PlayDeviceApiService::class.java), features, get(),
                    ),
                    get<Retrofit>().create(dk.soltanex.common.drm.DrmService::class.java), unnamed.DrmClientSettings(prefs), prefs, {},
                    context.getSystemService(android.net.ConnectivityManager::class.java),
                )
            }
        }
        // Runs before Koin starts and before any player exists in the test.
        giveAudioDecoder()
        startKoin {
            androidContext(context)
            // The services module comes first in this list; the odp module is added after all of
            // them.
            modules(services, playApiModule, playerDefinitionsModule, unnamed.PlayerControlsConfig.appConfig, unnamed.appModule21, unnamed.appModule22, unnamed.appModule23, unnamed.appModule24, unnamed.appModule32, unnamed.appModule41, unnamed.appModule45, unnamed.appModule46)
            // Loaded after the others, so its Retrofit and DrmClientRepository take the place of
            // the services module's ones when the Play API flag is off.
            if (!playApi) modules(odp)
        }
    }


    /**
     * Builds the live-TV launch arguments the way a channel list would: autoplay on and sound on,
     * with the channel id given both in the asset and in the controls.
     */
    private fun launchChannel(channelId: String): ActivityController<PlayerActivity> {
        val arguments = PlayerFragment.PlayerArguments(
            PlayerControlsType.LiveTv(TorletroMediaAsset.LiveTv(channelId, true), autoPlay = true, muted = false, channelId = channelId),
            enabledPlayerToolbar = true,
        )
        // The arguments Parcelable sits in a Bundle under its class name, and that Bundle goes
        // under the PlayerArguments extra.
        val intent = Intent(ApplicationProvider.getApplicationContext(), PlayerActivity::class.java)
            .putExtra("PlayerArguments", Bundle().apply { putParcelable(PlayerFragment.PlayerArguments::class.java.name, arguments) })
        // setup() runs the activity through create, start, post-create, resume and visible, so the
        // player fragment exists when this returns.
        return Robolectric.buildActivity(PlayerActivity::class.java, intent).setup()
    }

    /**
     * For intents built by the app's own launchers, such as PlayerIntentFactory or a captured
     * startActivity.
     */
    private fun launch(intent: Intent): ActivityController<PlayerActivity> =
        Robolectric.buildActivity(PlayerActivity::class.java, intent).setup()

    private fun viewModelOf(activity: PlayerActivity): TnPlayerViewModel<*> {
        // The player host fragment holds the PlayerFragment among its children; first throws
        // NoSuchElementException when none is there yet.
        val host = activity.supportFragmentManager.findFragmentById(R.id.player_host_fragment)!!
        // After a channel switch a new PlayerFragment can replace the old one, so callers look up
        // the view model again rather than keep the first.
        return (host.childFragmentManager.fragments.first { it is PlayerFragment } as PlayerFragment).createFlow()
    }

    /** The controls that the player screen placed in its controlsContainer. */
    private fun controlsOf(activity: PlayerActivity): androidx.fragment.app.Fragment? {
        val host = activity.supportFragmentManager.findFragmentById(R.id.player_host_fragment)!!
        val player = host.childFragmentManager.fragments.first { it is PlayerFragment }
        // Null until the player has placed its controls; callers cast the result to the controls
        // type that they expect.
        return player.childFragmentManager.findFragmentById(R.id.controlsContainer)
    }

    /**
     * Returns silently after 60 seconds of wall time even when condition is still false, so the
     * assertion that follows reports the failure.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(60)
        while (!condition() && System.currentTimeMillis() < end) {
            // Advances the main looper by 50 ms of virtual time, which runs posted UI work and due
            // delays.
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS)
            // The real sleep gives OkHttp and player threads time to finish; a condition that
            // turns true on the third round returns after about 60 ms of real time and 150 ms of
            // looper time.
            Thread.sleep(20)
        }
    }

    @Test
    fun liveChannelPlaysItsStreamFromThePlayApi() {
        startApp("anna", "anna1234")
        val activity = launchChannel("1").get()
        val viewModel = viewModelOf(activity)
        // Waits for ExoPlayer's ready state, which needs the authorization, the stream URL and the
        // manifest from the server.
        waitFor { viewModel.player?.playbackState == Player.STATE_READY }
        // Play API channels stream from baseUrl plus media/livetv/<channel id>/manifest.mpd.
        assertEquals(server.baseUrl() + "media/livetv/1/manifest.mpd", viewModel.streamUrl.value)
        assertEquals(Player.STATE_READY, viewModel.player!!.playbackState)
        // The launch arguments asked for autoplay, so playWhenReady must be set.
        assertTrue(viewModel.player!!.playWhenReady)

        // The cast button stands in the player's toolbar; the Cast context runs with no route, so
        // the channel plays here and the mini controller stays hidden.
        val toolbar = activity.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)
        // The toolbar's media route item uses the app's own route button class as its action view.
        assertTrue(toolbar.menu.findItem(R.id.media_route_menu_item).actionView is dk.soltanex.chromecast.SoltanexMediaRouteButton)
        // requireView throws when the mini controller fragment has no view, so the fragment must
        // be laid out even while hidden.
        assertEquals(View.GONE, activity.supportFragmentManager.findFragmentById(R.id.cast_mini_controller)!!.requireView().visibility)
    }

    @Test
    fun aChannelThatStartsPlayingIsReportedToTheStreamLog() {
        startApp("anna", "anna1234")
        // The ODP services' requests, as the stand-in gets them.
        val requests = java.util.concurrent.CopyOnWriteArrayList<String>()
        // Loaded after startKoin but before the launch, so the player resolves this recording
        // Retrofit; its client does not add the token.
        org.koin.core.context.loadKoinModules(module {
            single<Retrofit> {
                // The interceptor runs on OkHttp threads while waitFor reads on the test thread,
                // hence the copy-on-write list.
                Retrofit.Builder().baseUrl(server.baseUrl()).client(OkHttpClient.Builder().addInterceptor { chain ->
                    requests += chain.request().url.encodedPath
                    chain.proceed(chain.request())
                }.build()).build()
            }
        })
        val viewModel = viewModelOf(launchChannel("1").get())
        // Waits for both the ready state and the stream log request, as the log can come after
        // playback starts.
        waitFor { viewModel.player?.playbackState == Player.STATE_READY && "/rest/system/streamlog" in requests }
        // On failure the message lists every path that was requested.
        assertTrue(requests.toString(), "/rest/system/streamlog" in requests)
    }

    @Test
    fun aChannelPlaysUnderTheLiveControlsWhoseChannelListOpensTheChannels() {
        startApp("anna", "anna1234")
        val activity = launchChannel("1").get()
        val viewModel = viewModelOf(activity)
        waitFor { viewModel.player?.playbackState == Player.STATE_READY }
        // A live channel gets the live controls; the cast throws ClassCastException if any other
        // controls were placed.
        val controls = controlsOf(activity) as dk.soltanex.player.ui.LiveTvControlsFragment
        // The app's controls replace PlayerView's built-in controller.
        assertFalse(activity.findViewById<androidx.media3.ui.PlayerView>(R.id.player_view).useController)
        // The channel-list target is enabled only after the controls are bound, so a click before
        // that would be ignored.
        waitFor { controls.binding.clickTarget.isEnabled }
        controls.binding.clickTarget.performClick()
        // The guide dialog is added under its class name as tag; it is resumed once its
        // transaction has run on the looper.
        waitFor { controls.childFragmentManager.findFragmentByTag(unnamed.GuideDialogFragment::class.java.name)?.isResumed == true }
        val list = controls.childFragmentManager.findFragmentByTag(unnamed.GuideDialogFragment::class.java.name) as androidx.fragment.app.DialogFragment
        // single fails unless the dialog holds exactly one child fragment, the live tab.
        assertTrue(list.childFragmentManager.fragments.single() is dk.soltanex.player.ui.livetab.LiveTabFragment)

        // A channel picked in the list plays in this player; no other player opens.
        val next = StandInUserInfo().getUserInfo()!!.allowedChannels[1]
        // The dialog draws in its own window, so the Compose tree is searched from the dialog's
        // decor view rather than the activity's.
        waitFor { channelRow(list.dialog!!.window!!.decorView, next.name!!) != null }
        // Invokes the row's semantics click action directly, as a tap would.
        channelRow(list.dialog!!.window!!.decorView, next.name!!)!!.config[SemanticsActions.OnClick].action!!.invoke()
        // A switched channel gives a new view model (!==), which is also ready; waiting on the old
        // one alone would pass too early.
        waitFor { viewModelOf(activity).player?.playbackState == Player.STATE_READY && viewModelOf(activity) !== viewModel }
        assertEquals(server.baseUrl() + "media/livetv/${next.id}/manifest.mpd", viewModelOf(activity).streamUrl.value)
        // The shadow application records started activities; null means the switch stayed in this
        // activity.
        assertEquals(null, shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity)
    }

    @Test
    fun aChannelShowsItsNameAndTheProgrammeOnItNowInTheContentPanel() {
        startApp("anna", "anna1234")
        val activity = launchChannel("1").get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.player_host_fragment)!!
        val player = host.childFragmentManager.fragments.first { it is PlayerFragment }
        // The content panel fragment is added later than the player, so its view is waited for
        // before views are read.
        waitFor { player.childFragmentManager.findFragmentById(R.id.contentContainer)?.view != null }
        val panel = player.childFragmentManager.findFragmentById(R.id.contentContainer)!!.requireView()
        // Reads the programme through the app's AssetRepository, so the expected title comes from
        // the same data the panel uses.
        val programme = programmeNow("1").title
        // The subtitle is filled once the programme loads; the title is set from the channel.
        waitFor { panel.findViewById<TextView>(R.id.subtitle).text.toString() == programme }
        assertEquals("TV Nord", panel.findViewById<TextView>(R.id.title).text.toString())
        assertEquals(programme, panel.findViewById<TextView>(R.id.subtitle).text.toString())
    }

    @Test
    fun aMovieShowsItsTitleAndDescriptionInTheContentPanel() {
        startApp("anna", "anna1234")
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Builds the intent the way a details page does; the remaining arguments are passed as
        // given.
        val activity = launch(PlayerIntentFactory.createIntent(context, "5001", AssetType.SUBSCRIPTION_MOVIE_ASSET, null, false, false)).get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.player_host_fragment)!!
        val player = host.childFragmentManager.fragments.first { it is PlayerFragment }
        waitFor { player.childFragmentManager.findFragmentById(R.id.contentContainer)?.view != null }
        val panel = player.childFragmentManager.findFragmentById(R.id.contentContainer)!!.requireView()
        // The panel's title fills only after the movie's asset arrives.
        waitFor { panel.findViewById<TextView>(R.id.title).text.toString() == "Nordlys" }
        assertEquals("Nordlys", panel.findViewById<TextView>(R.id.title).text.toString())
        assertEquals("To søskende vender hjem til Nordnorge.", panel.findViewById<TextView>(R.id.subtitle).text.toString())
    }

    @Test
    @Config(qualifiers = "sw600dp-land")
    fun onATabletInLandscapeTheLiveControlsRowHidesAndShowsOnATap() {
        startApp("anna", "anna1234")
        val activity = launchChannel("1").get()
        val viewModel = viewModelOf(activity)
        waitFor { viewModel.player?.playbackState == Player.STATE_READY }
        // The tablet-landscape layout uses this binding type; the cast throws if another layout
        // was inflated.
        val binding = (controlsOf(activity) as dk.soltanex.player.ui.LiveTvControlsFragment).binding as unnamed.LiveTvPlayerControlsBinding
        waitFor { binding.controlsRow.visibility == View.VISIBLE }
        // A tap on the root hides the controls row and its Compose view together; a second tap
        // shows both again.
        binding.root.performClick()
        waitFor { binding.controlsRow.visibility == View.GONE }
        assertEquals(View.GONE, binding.composeView.visibility)
        binding.root.performClick()
        waitFor { binding.controlsRow.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, binding.composeView.visibility)
    }

    @Test
    fun withACastRouteTheChannelGoesToTheCastDeviceAndTheMiniControllerShowsIt() {
        startApp("anna", "anna1234")
        // A route chosen on the device: the host's Cast module starts a connected session, whose
        // receiver records what it is asked to load.
        val receiver = dk.torletro.app.HostCast.connect(ApplicationProvider.getApplicationContext(), "Living room")
        val activity = launchChannel("1").get()
        // The player hands the channel to the cast device in a coroutine (CastController.cast), so
        // the load comes after launch returns.
        waitFor { receiver.loaded.isNotEmpty() }
        // single fails unless exactly one item was loaded.
        val media = receiver.loaded.single().mediaInfo!!
        assertEquals(server.baseUrl() + "media/livetv/1/manifest.mpd", media.contentId)
        // The channel was cast as live, so the receiver gets a live stream type; a started-over
        // channel would be buffered.
        assertEquals(MediaInfo.STREAM_TYPE_LIVE, media.streamType)
        // The item is the programme on the channel now (the Chromecast mappers'), keyed by the channel.
        val programme = programmeNow("1")
        assertEquals(programme.title, media.metadata!!.getString(MediaMetadata.KEY_TITLE))
        assertEquals(programme.title, media.customData!!.getString("mediaTitle"))
        assertEquals("1", media.customData!!.getString("assetId"))
        // The phone itself plays nothing.
        assertEquals(null, viewModelOf(activity).player)

        // The player's mini controller, bound by the Cast framework to the session, shows the item.
        val miniController = activity.supportFragmentManager.findFragmentById(R.id.cast_mini_controller)!!.requireView()
        assertEquals(View.VISIBLE, miniController.visibility)
        assertEquals(programme.title, miniController.findViewById<android.widget.TextView>(R.id.title_view).text.toString())
        // Its live bar (ChromecastProgressController) spans the programme, marked live, with no seeking.
        val liveBar = miniController.findViewById<android.widget.ProgressBar>(R.id.liveProgressBar)
        waitFor { liveBar.max > 100 }
        // The bar's max is the programme's length in whole seconds times 1000; each end is
        // truncated to seconds before subtracting, so a programme from 1,000,400 ms to 4,600,900
        // ms gives 4,600 minus 1,000, 3,600 seconds, and a max of 3,600,000.
        assertEquals(((programme.duration.end.time / 1000) - (programme.duration.start.time / 1000)).toInt() * 1000, liveBar.max)
        // The live position lies inside the programme, so it is above zero and at most the max.
        assertTrue(liveBar.progress in 1..liveBar.max)
        assertEquals(View.VISIBLE, miniController.findViewById<View>(R.id.liveView).visibility)
        // Live items show the live marker and hide the seek view, so the user cannot seek.
        assertEquals(View.GONE, miniController.findViewById<View>(R.id.seekView).visibility)

        // A movie goes to the cast device under its title.
        launch(PlayerIntentFactory.createIntent(
            ApplicationProvider.getApplicationContext(), "5003", AssetType.SUBSCRIPTION_MOVIE_ASSET, null, false, false,
        ))
        // The movie's player runs while the session is still connected, so it becomes the
        // receiver's second load.
        waitFor { receiver.loaded.size > 1 }
        assertEquals("Kodeord: Falk", receiver.loaded.last().mediaInfo!!.metadata!!.getString(MediaMetadata.KEY_TITLE))
    }

    @Test
    fun castButtonOpensTheRouteChooserAndTheControllerDialogDisconnects() {
        startApp("anna", "anna1234")
        val activity = launchChannel("1").get()
        val button = activity.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).menu
            .findItem(R.id.media_route_menu_item).actionView as androidx.mediarouter.app.MediaRouteButton
        // No device chosen: the button opens the themed route chooser (the toolbar, never laid out here, shows it).
        if (!button.isAttachedToWindow) activity.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).addView(button.apply { (parent as? ViewGroup)?.removeView(this) })
        // showDialog returns true when it opened the chooser; with no session connected that is
        // the route chooser dialog.
        assertTrue(button.showDialog())
        // Runs the fragment transaction that adds the dialog fragment.
        shadowOf(Looper.getMainLooper()).idle()
        // The route button's dialog factory supplies the app's themed chooser fragment.
        assertTrue(activity.supportFragmentManager.fragments.any { it is unnamed.CastDialogFactory })

        // With a session, the button's controller dialog has a disconnect button that ends it.
        dk.torletro.app.HostCast.connect(ApplicationProvider.getApplicationContext(), "Living room")
        // With a session connected, the same factory supplies the controller dialog.
        val controller = button.dialogFactory.onCreateControllerDialogFragment()
        controller.show(activity.supportFragmentManager, "controller")
        shadowOf(Looper.getMainLooper()).idle()
        controller.dialog!!.findViewById<View>(R.id.btn_disconnect).performClick()
        // After the disconnect the Cast framework has no current session.
        assertEquals(null, com.google.android.gms.cast.framework.CastContext.getSharedInstance(activity).sessionManager.currentCastSession)
        // The player follows the session (CastStateTracker): with the cast ended, the player that it opened closes.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theControllerDialogsToggleTakesAnItemWithoutTheAppsData() {
        startApp("anna", "anna1234")
        val receiver = dk.torletro.app.HostCast.connect(ApplicationProvider.getApplicationContext(), "Living room")
        val activity = launchChannel("1").get()
        waitFor { receiver.loaded.isNotEmpty() }
        // Another sender's item on the same device carries none of this app's custom data.
        receiver.load(com.google.android.gms.cast.MediaLoadRequestData.Builder().setMediaInfo(
            MediaInfo.Builder("https://example.invalid/other.mpd").setStreamType(MediaInfo.STREAM_TYPE_BUFFERED).build(),
        ).build())
        val controller = dk.soltanex.chromecast.TVUniverseMediaRouteControllerDialogFragment()
        controller.show(activity.supportFragmentManager, "controller")
        shadowOf(Looper.getMainLooper()).idle()
        // Play/pause works on the receiver's current item, which now lacks the app's data.
        controller.dialog!!.findViewById<View>(R.id.playPauseContainer).performClick()
        // The dialog stays open and the test gets here without an exception.
        assertTrue(controller.dialog!!.isShowing)
    }

    /**
     * Resolves the global Koin, so it must run after startApp; runBlocking waits for the asset on
     * the test thread.
     */
    private fun programmeNow(channelId: String) = kotlinx.coroutines.runBlocking {
        // getOrThrow rethrows a failed lookup, and the cast throws ClassCastException when the
        // asset is not a programme.
        org.koin.core.context.GlobalContext.get().get<unnamed.AssetRepository>().getAsset(channelId, AssetType.LIVE_PROGRAM_ASSET).getOrThrow()
            as dk.soltanex.asset.model.data.Asset.ProgramAsset
    }

    @Test
    fun startingOverAChannelThatTheCastDevicePlaysStartedOverKeepsTheDevicesProgramme() {
        startApp("anna", "anna1234")
        val context = ApplicationProvider.getApplicationContext<Context>()
        val receiver = dk.torletro.app.HostCast.connect(context, "Living room")
        // A controller created and started by the test, so its tracker follows the session without
        // a player screen.
        val cast = unnamed.CastController(context).apply { start() }
        val channel = TorletroMediaAsset.LiveTv("1", true)
        // Started over on the cast device: the channel's programme now, buffered, from its start.
        assertTrue(cast.cast(channel, server.baseUrl() + "media/livetv/1/manifest.mpd", false, 0, null))
        waitFor { receiver.loaded.isNotEmpty() }
        val first = receiver.loaded.single().mediaInfo!!
        assertEquals("LIVE_STARTED_OVER", first.customData!!.getString("playType"))
        assertEquals(MediaInfo.STREAM_TYPE_BUFFERED, first.streamType)
        assertEquals(programmeNow("1").title, first.customData!!.getString("mediaTitle"))
        // Again while the device plays it: the programme is the device's (ChromecastStartOverRepo), no backend asked.
        server.close()
        assertTrue(cast.cast(channel, server.baseUrl() + "media/livetv/1/manifest.mpd", false, 0, null))
        waitFor { receiver.loaded.size > 1 }
        val again = receiver.loaded.last().mediaInfo!!.customData!!
        // The programme's title, its start and end and the asset id must match the first load key
        // for key.
        for (key in listOf("mediaTitle", "programBegin", "programEnd", "assetId")) assertEquals(first.customData!!.getString(key), again.getString(key))
    }

    @Test
    fun aMoviesCastPositionIsStoredAsItsProgressWhenTheCastEnds() {
        startApp("anna", "anna1234")
        val context = ApplicationProvider.getApplicationContext<Context>()
        val receiver = dk.torletro.app.HostCast.connect(context, "Living room")
        // The movie has no bookmark before the cast.
        assertEquals(null, bookmarkSeconds("5001"))
        launch(PlayerIntentFactory.createIntent(context, "5001", AssetType.SUBSCRIPTION_MOVIE_ASSET, null, false, false))
        waitFor { receiver.loaded.isNotEmpty() }
        // The cast device plays on; its position reaches the cast player (ChromecastPositionListener).
        val player = org.koin.core.context.GlobalContext.get().get<unnamed.ChromecastPlayer>()
        // The cast player's state reports at least 2 seconds played, so the position is non-zero
        // when the cast ends.
        waitFor { ((player.stateSubject.value as? unnamed.PlaybackState.Info)?.progress?.offsetInSeconds ?: 0) >= 2 }
        // Ends the session and stops casting; CastController's status observer then sees Idle,
        // drops its position subscription and tracks PlaybackStopped.
        com.google.android.gms.cast.framework.CastContext.getSharedInstance(context).sessionManager.endCurrentSession(true)
        // The BookmarkTracker stores the last tracked position, so the bookmark reaches at least
        // the 2 seconds seen above.
        waitFor { (bookmarkSeconds("5001") ?: 0) >= 2 }
        assertTrue(bookmarkSeconds("5001").toString(), (bookmarkSeconds("5001") ?: 0) >= 2)
    }

    @Test
    fun aTrailerGoesToTheCastDeviceAsATrailer() {
        // The trailer's item carries the ODP DRM client id.
        startApp("anna", "anna1234", playApi = false)
        val context = ApplicationProvider.getApplicationContext<Context>()
        val receiver = dk.torletro.app.HostCast.connect(context, "Living room")
        // A stream asset takes CastController's trailer branch (ChromecastPlaybackInfoMapper)
        // rather than an asset lookup.
        val trailer = dk.soltanex.media.info.EitherMediaAsset.StreamMediaAsset("5003", "Kodeord: Falk", null, null)
        // A controller that is not started can still cast, as cast only needs a connected session.
        assertTrue(unnamed.CastController(context).cast(trailer, server.baseUrl() + "media/trailer/5003.mpd", false, 0, null))
        waitFor { receiver.loaded.isNotEmpty() }
        val media = receiver.loaded.single().mediaInfo!!
        assertEquals(server.baseUrl() + "media/trailer/5003.mpd", media.contentId)
        // The trailer branch marks the item's play type in its custom data.
        assertEquals("TRAILER", media.customData!!.getString("playType"))
        assertEquals("Kodeord: Falk", media.metadata!!.getString(MediaMetadata.KEY_TITLE))
    }

    @Test
    fun aTrailerFromItsDetailsPagePlaysItsStream() {
        startApp("anna", "anna1234", playApi = false)
        val trailer = server.baseUrl() + "media/trailer/5005/manifest.mpd"
        var started: Intent? = null
        // Captures the intent instead of starting an activity, so the test can launch it through
        // Robolectric.
        val page = object : android.content.ContextWrapper(ApplicationProvider.getApplicationContext()) {
            override fun startActivity(intent: Intent) { started = intent }
        }
        // started!! throws if the launcher did not call startActivity.
        unnamed.PlayerLauncher().launchStream(page, "5005", "Stjernestøv", null, dk.soltanex.asset.model.data.StreamInfo(trailer))
        val viewModel = viewModelOf(launch(started!!).get())
        waitFor { viewModel.player?.playbackState == Player.STATE_READY }
        assertEquals(trailer, viewModel.streamUrl.value)
    }

    @Test
    fun liveTabListsTheChannelsAndATapSwitchesThePlayerToTheChannel() {
        startApp("anna", "anna1234")
        // A bare activity hosts the live tab, so no player exists before the tap.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow adds the fragment at once, without waiting for the looper.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, LiveTabFragment()).commitNow()
        val channels = StandInUserInfo().getUserInfo()!!.allowedChannels
        // The tap below needs a second channel to switch to.
        assertTrue(channels.size > 1)
        waitFor { channelRow(host.window.decorView, channels[1].name!!) != null }

        // A tap on the second channel opens it in the player.
        channelRow(host.window.decorView, channels[1].name!!)!!.config[SemanticsActions.OnClick].action!!.invoke()
        val next = channels[1]
        // nextStartedActivity takes the intent that the tap started off the shadow's queue.
        val started = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
        val viewModel = viewModelOf(launch(started).get())
        waitFor { viewModel.player?.playbackState == Player.STATE_READY }
        assertEquals(server.baseUrl() + "media/livetv/${next.id}/manifest.mpd", viewModel.streamUrl.value)
    }

    private fun channelRow(window: View, name: String): SemanticsNode? {
        // Walks the view tree depth first and returns the first Compose root found, or null when
        // the window has none.
        fun find(view: View): ViewRootForTest? = view as? ViewRootForTest
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        // Flattens the semantics tree, parent before children.
        fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }
        // Compose's frame clock outlives one Robolectric test, so the list is composed afresh here
        // from the tab's current state, then laid out.
        (find(window)?.view?.parent as? AbstractComposeView)?.run { disposeComposition(); createComposition() }
        val root = find(window) ?: return null
        // Measures and lays out the Compose tree, so newly loaded rows have semantics nodes.
        root.measureAndLayoutForTest()
        // In the unmerged tree the same node must carry both a Text equal to name and a click
        // action; null when no row matches.
        return root.semanticsOwner.unmergedRootSemanticsNode.all().firstOrNull { node ->
            node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == name } == true && SemanticsActions.OnClick in node.config
        }
    }

    /** The user info of the signed-in user from the stand-in, as the app's UserInfoRepository. */
    private inner class StandInUserInfo : UserInfoRepository {
        override fun isLoggedIn() = true
        override fun getUserInfo(): UserInfo? = OkHttpClient().newCall(
            Request.Builder().url(server.baseUrl() + "rest/users/user?format=json&flavour=torletro&tlsrdy=1").header("Authorization", "Bearer $token").build()
        ).execute().use { Gson().fromJson(it.body!!.string(), UserInfo::class.java) }
        /**
         * A null user id becomes an empty string in CastController's receiver config.
         */
        override fun getUserId(): String? = null
        override suspend fun fetchUserInfo(): Result<UserInfo> = Result.success(getUserInfo()!!)
        override suspend fun refresh() = Unit
        override fun isEnabled(id: Int): Boolean? = null
        /**
         * A flow that holds null.
         */
        override suspend fun observeUserInfo() = kotlinx.coroutines.flow.MutableStateFlow<UserInfo?>(null)
    }

    @Test
    fun movieFromItsDetailsPagePlaysItsStream() {
        startApp("anna", "anna1234")
        val intent = PlayerIntentFactory.createIntent(
            ApplicationProvider.getApplicationContext(), "5001", AssetType.SUBSCRIPTION_MOVIE_ASSET, null, false, false,
        )
        val activity = launch(intent).get()
        val viewModel = viewModelOf(activity)
        waitFor { viewModel.player?.playbackState == Player.STATE_READY }
        assertEquals(server.baseUrl() + "media/movie/5001/manifest.mpd", viewModel.streamUrl.value)
        assertEquals(Player.STATE_READY, viewModel.player!!.playbackState)

        // The player view shows the movie under the app's playback controls (in place of
        // its own); their pause button pauses the movie.
        val playerView = activity.findViewById<androidx.media3.ui.PlayerView>(R.id.player_view)
        // The player view shows the view model's own ExoPlayer instance.
        assertTrue(playerView.player === viewModel.player)
        assertFalse(playerView.useController)
        // The controls fragment's third image is the pause button here.
        val pause = (controlsOf(activity) as unnamed.PlaybackControlsComposeFragment).binding.thirdImage
        waitFor { pause.isEnabled && pause.visibility == View.VISIBLE }
        pause.performClick()
        // The click clears playWhenReady on the same player.
        assertEquals(false, viewModel.player!!.playWhenReady)
    }

    /**
     * Every method does nothing.
     */
    private object NoAudienceMeasurement : unnamed.EventReporter {
        override fun saveAccountIds(personaId: String, individualId: String, tvSik: String, legacyFlag: Boolean?) = Unit
        override fun openSession(exoPlayer: androidx.media3.exoplayer.ExoPlayer, commonPlaybackInfo: dk.torletro.mediaplayer.playerinfo.CommonPlaybackInfo, url: String?) = Unit
        override fun reportSessionProgram(startDate: Long, assetId: String, assetName: String, endDate: Long) = Unit
        override fun endSession() = Unit
    }

    @Test
    fun watchLiveAndStartOverOnAProgramsDetailsPagePlayItsChannelAndFromItsStart() {
        startApp("anna", "anna1234")
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The details page hands the program's id and title with its channel (SynopsisFragment).
        fun play(startOver: Boolean): TnPlayerViewModel<*> {
            var started: Intent? = null
            val page = object : android.content.ContextWrapper(app) {
                override fun startActivity(intent: Intent) { started = intent }
            }
            // The programme id and title are passed with the channel id 1; startOver chooses
            // between the channel's live stream and the programme's start-over stream.
            unnamed.PlayerLauncher().launch(page, "999", "Quiz-aften", AssetType.LIVE_PROGRAM_ASSET, startOver, "1")
            val viewModel = viewModelOf(launch(started!!).get())
            waitFor { viewModel.player?.playbackState == Player.STATE_READY }
            return viewModel
        }
        // Watch live plays the channel's live stream, not the programme's.
        assertEquals(server.baseUrl() + "media/livetv/1/manifest.mpd", play(startOver = false).streamUrl.value)
        val startedOver = play(startOver = true)
        // Start over plays a stream under media/startover/.
        assertTrue(startedOver.streamUrl.value!!.startsWith(server.baseUrl() + "media/startover/"))
        // The programme's stream starts at the programme's start.
        assertTrue(startedOver.player!!.currentPosition.toString(), startedOver.player!!.currentPosition < 10_000)
    }

    @Test
    fun audioTrackChosenInTheTracksDialogPlaysAndIsKeptForTheNextStream() {
        startApp("anna", "anna1234")
        fun play() = launch(PlayerIntentFactory.createIntent(
            ApplicationProvider.getApplicationContext(), "5001", AssetType.SUBSCRIPTION_MOVIE_ASSET, null, false, false,
        ))
        val controller = play()
        val activity = controller.get()
        val viewModel = viewModelOf(activity)
        waitFor { viewModel.player?.playbackState == Player.STATE_READY }

        // The player menu's audio item opens the dialog with the stream's languages; a tap on one plays it.
        shadowOf(activity).clickMenuItem(R.id.player_audio_tracks)
        val player = activity.supportFragmentManager.findFragmentById(R.id.player_host_fragment)!!.childFragmentManager.fragments.first { it is PlayerFragment }
        // Runs the transaction that adds the dialog fragment, which is tagged with its class name.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = player.childFragmentManager.findFragmentByTag(dk.soltanex.player.tracks.ui.AudioTracksFragment::class.java.name)!!
        val list = dialog.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)
        fun row(name: String) = (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it.findViewById<android.widget.TextView>(R.id.trackLabel).text == name }
        // The list is measured and laid out on every round, as nothing else lays it out here,
        // until the Danish row is bound.
        waitFor { list.measure(0, 0); list.layout(0, 0, 1000, 1000); row("Dansk") != null }
        // The dialog lists the stream's languages in the stream's order.
        assertEquals(listOf("Dansk", "English"), (0 until list.childCount).map { list.getChildAt(it).findViewById<android.widget.TextView>(R.id.trackLabel).text.toString() })
        // The phone's language (English) picks the first track.
        assertEquals("en", audioLanguage(viewModel))
        row("Dansk")!!.performClick()
        waitFor { audioLanguage(viewModel) == "da" }
        assertEquals("da", audioLanguage(viewModel))
        // A pick closes the dialog: it is being removed or is already gone.
        assertTrue(dialog.isRemoving || !dialog.isAdded)

        // The choice is kept: the next stream starts in Danish.
        controller.pause().stop().destroy()
        val next = viewModelOf(play().get())
        // A new player starts in Danish, so the pick was stored beyond the first player.
        waitFor { audioLanguage(next) == "da" }
        assertEquals("da", audioLanguage(next))
    }

    /**
     * The language of the first selected audio group's first format; null without a player or a
     * selected audio group.
     */
    private fun audioLanguage(viewModel: TnPlayerViewModel<*>): String? = viewModel.player?.currentTracks?.groups
        ?.firstOrNull { it.type == androidx.media3.common.C.TRACK_TYPE_AUDIO && it.isSelected }?.getTrackFormat(0)?.language

    @Test
    fun archiveProgramPlaysItsArchiveStreamUnderThePlaybackControls() {
        startApp("anna", "anna1234")
        // The channel's archive list comes straight from the server with the current token.
        val programs = OkHttpClient().newCall(
            Request.Builder().url(server.baseUrl() + "rest/tvguide/programs/archive/1?format=json").header("Authorization", "Bearer $token").build()
        ).execute().use { Gson().fromJson(it.body!!.string(), com.google.gson.JsonObject::class.java) }
        // The first programme in the list; [0] throws when the archive is empty.
        val programId = programs.getAsJsonArray("programs")[0].asJsonObject["id"].asString
        val activity = launch(PlayerIntentFactory.createIntent(
            ApplicationProvider.getApplicationContext(), programId, AssetType.PROGRAM_ASSET, null, false, false,
        )).get()
        val viewModel = viewModelOf(activity)
        waitFor { viewModel.player?.playbackState == Player.STATE_READY }
        // Archive programmes stream from media/archive/<programme id>/manifest.mpd.
        assertEquals(server.baseUrl() + "media/archive/$programId/manifest.mpd", viewModel.streamUrl.value)
        // Archive programmes use the playback controls, not the live ones.
        assertTrue(controlsOf(activity) is unnamed.PlaybackControlsComposeFragment)
    }

    @Test
    fun playerEndsWhenTheStreamCannotBeHad() {
        startApp("anna", "anna1234")
        // Closed before launch, so every request of the player fails.
        server.close()
        val activity = launch(PlayerIntentFactory.createIntent(
            ApplicationProvider.getApplicationContext(), "5001", AssetType.SUBSCRIPTION_MOVIE_ASSET, null, false, false,
        )).get()
        val viewModel = viewModelOf(activity)
        // The view model reports the failure as an error event.
        waitFor { viewModel.errorEvents.value != null }
        shadowOf(Looper.getMainLooper()).idle()
        // The error closes the player activity.
        assertTrue(activity.isFinishing)
        assertEquals(null, viewModel.player)
    }

    @Test
    fun movieResumesFromItsStoredProgressAndSavesItsPositionWhenClosed() {
        startApp("anna", "anna1234")
        // Stored on the server before launch, so the player reads 120 seconds as the movie's
        // progress.
        saveBookmark("5001", 120)
        val intent = PlayerIntentFactory.createIntent(
            ApplicationProvider.getApplicationContext(), "5001", AssetType.SUBSCRIPTION_MOVIE_ASSET, null, false, false,
        )
        val controller = launch(intent)
        val viewModel = viewModelOf(controller.get())
        waitFor { viewModel.player?.playbackState == Player.STATE_READY }
        // 120 seconds are 120,000 ms; the player starts at or after that point.
        assertTrue(viewModel.player!!.currentPosition.toString(), viewModel.player!!.currentPosition >= 120_000)

        // 300,000 ms is 300 seconds, the value expected in the bookmark below.
        viewModel.player!!.seekTo(300_000)
        waitFor { viewModel.player!!.playbackState == Player.STATE_READY }
        // Closing the player saves its position.
        controller.pause().stop().destroy()
        // The save reaches the server after destroy, so it is polled for.
        waitFor { bookmarkSeconds("5001") == 300 }
        assertEquals(300, bookmarkSeconds("5001"))
    }

    @Test
    fun episodeResumesFromItsStoredProgress() {
        startApp("anna", "anna1234")
        // The first episode of the first season of show 7001; episodes keep their progress as movies do.
        saveBookmark("7001101", 200)
        val viewModel = viewModelOf(launch(PlayerIntentFactory.createIntent(
            ApplicationProvider.getApplicationContext(), "7001101", AssetType.EPISODE_ASSET, null, false, false,
        )).get())
        waitFor { viewModel.player?.playbackState == Player.STATE_READY }
        // The stand-in serves episodes under its movie media.
        assertEquals(server.baseUrl() + "media/movie/7001101/manifest.mpd", viewModel.streamUrl.value)
        assertTrue(viewModel.player!!.currentPosition.toString(), viewModel.player!!.currentPosition >= 200_000)
    }

    @Test
    fun episodePlayerShowsTheNextEpisode() {
        startApp("anna", "anna1234")
        val activity = launch(PlayerIntentFactory.createIntent(
            ApplicationProvider.getApplicationContext(), "7001101", AssetType.EPISODE_ASSET, null, false, false,
        )).get()
        // Season 1 of show 7001: "Ankomsten", then "Stormen".
        fun nextEpisode() = activity.findViewById<android.widget.TextView?>(R.id.tv_next_episode)?.text?.toString()
        // The episode's stream is found too, so that its start does not reach into the next test.
        waitFor { nextEpisode() == "Stormen" && viewModelOf(activity).streamUrl.value != null }
        assertEquals("Stormen", nextEpisode())
        // The label covers none of the controls: it stays clear of their seek bar.
        waitFor { activity.findViewById<View?>(R.id.bottomNav)?.isLaidOut == true }
        // Each view's visible rectangle on screen.
        val (label, seekBar) = listOf(R.id.tv_next_episode, R.id.bottomNav)
            .map { id -> android.graphics.Rect().also { activity.findViewById<View>(id).getGlobalVisibleRect(it) } }
        // Both rectangles must be non-empty and must not overlap.
        assertTrue("$label $seekBar", !label.isEmpty && !seekBar.isEmpty && !android.graphics.Rect.intersects(label, seekBar))
    }

    @Test
    fun watchTvOnTheHomePagePlaysTheFirstAllowedChannel() {
        // Read through EnvironmentHolder as the app's base URL; cleared in finally, so later tests
        // run without it.
        System.setProperty(unnamed.EnvironmentHolder.BASE_URL_PROPERTY, server.baseUrl())
        try {
            startApp("anna", "anna1234")
            // The home screen's modules, added after startKoin, with a clock from the system time
            // and the same user and event services as the player.
            org.koin.core.context.loadKoinModules(listOf(unnamed.appModule02, unnamed.appModule15, unnamed.appModule16, module {
                single<unnamed.ServerClock> { object : unnamed.ServerClock { override fun currentTimeMillis() = System.currentTimeMillis() } }
                single<UserInfoRepository> { StandInUserInfo() }
                single<unnamed.EventListener> { object : unnamed.EventListener { override fun track(event: unnamed.BaseEvent) = Unit } }
            }))
            val home = Robolectric.buildActivity(dk.torletro.navigation.MainNavigationActivity::class.java).setup().get()
            // The content fragment may sit several levels down; the menu is clicked once one has a
            // view.
            waitFor { home.supportFragmentManager.fragments.any { hasWatchTv(it) } }
            shadowOf(home).clickMenuItem(R.id.action_watch_tv)
            var started: Intent? = null
            // The assignment inside the condition keeps the started intent for use after the loop.
            waitFor { started = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity; started != null }
            // The home page's Watch TV plays the first allowed channel.
            val first = StandInUserInfo().getUserInfo()!!.allowedChannels.first()
            val viewModel = viewModelOf(launch(started!!).get())
            waitFor { viewModel.player?.playbackState == Player.STATE_READY }
            assertEquals(server.baseUrl() + "media/livetv/${first.id}/manifest.mpd", viewModel.streamUrl.value)
        } finally {
            System.clearProperty(unnamed.EnvironmentHolder.BASE_URL_PROPERTY)
        }
    }

    /**
     * Depth first; && binds tighter than ||, so a content fragment counts only with a view, and
     * otherwise its children are searched.
     */
    private fun hasWatchTv(fragment: androidx.fragment.app.Fragment): Boolean =
        fragment is dk.torletro.navigation.ui.ContentFragment && fragment.view != null || fragment.childFragmentManager.fragments.any { hasWatchTv(it) }

    /**
     * Always stored as a movie-type bookmark, also for episode ids; the response is closed without
     * checking its status.
     */
    private fun saveBookmark(id: String, seconds: Int) {
        OkHttpClient().newCall(
            Request.Builder().url(server.baseUrl() + "rest/users/bookmark").header("Authorization", "Bearer $token")
                .post(FormBody.Builder().add("id", id).add("type", "movie").add("seconds", "$seconds").add("flavour", "torletro").build()).build()
        ).execute().close()
    }

    /**
     * Null when the server's progress list has no entry for id; a response without the progresses
     * array throws.
     */
    private fun bookmarkSeconds(id: String): Int? = OkHttpClient().newCall(
        Request.Builder().url(server.baseUrl() + "rest/users/bookmarks?type=movie&flavour=torletro").header("Authorization", "Bearer $token").build()
    ).execute().use { response ->
        Gson().fromJson(response.body!!.string(), JsonObject::class.java).getAsJsonArray("progresses")
            .map { it.asJsonObject }.firstOrNull { it.get("id").asString == id }?.get("seconds")?.asInt
    }

    @Test
    fun deviceOverTheLimitGetsTheDeviceListInsteadOfAStream() {
        // This user is already at the device limit.
        startApp("bo", "bo1234")
        val activity = launchChannel("1").get()
        val viewModel = viewModelOf(activity)
        waitFor { viewModel.deviceStatus.value != null }
        val status = viewModel.deviceStatus.value!!.value
        assertTrue(status.toString(), status is DeviceStatus.ErrorMaxDevices)
        // The refusal lists the account's two registered devices.
        assertEquals(2, (status as DeviceStatus.ErrorMaxDevices).devices.size)
        assertEquals(null, viewModel.player)
        // The player opens the sheet of the registered devices, from which one can be removed.
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.player_host_fragment)!!
        // The sheet is added to the player host under the tag ActiveDeviceListFragment.
        assertTrue(host.childFragmentManager.findFragmentByTag("ActiveDeviceListFragment") is dk.soltanex.ActiveDevicesBottomSheetFragment)
    }

    @Test
    fun streamOverTheHouseholdLimitIsRefusedAndFreedWhenThePlayerCloses() {
        startApp("carl", "carl1234")
        // Carl's TV already watches a channel (seeded in the stand-in's data); his household may
        // watch one stream at a time.
        val refused = launchChannel("3").get()
        val viewModel = viewModelOf(refused)
        waitFor { viewModel.deviceStatus.value != null }
        val status = viewModel.deviceStatus.value!!.value
        assertTrue(status is DeviceStatus.GenericError)
        // The limit's message is shown over the player; closing it ends the player.
        val player = refused.supportFragmentManager.findFragmentById(R.id.player_host_fragment)!!.childFragmentManager.fragments.first { it is PlayerFragment }
        shadowOf(Looper.getMainLooper()).idle()
        // The limit's message is shown in the error dialog under the tag PLAYER_FRAGMENT_ERROR.
        val dialog = player.childFragmentManager.findFragmentByTag("PLAYER_FRAGMENT_ERROR") as unnamed.DialogAlertFragment
        assertEquals((status as DeviceStatus.GenericError).message, dialog.message)
        dialog.dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        // Dismissing the dialog closes the player activity.
        assertTrue(refused.isFinishing)

        // Once the TV's stream ends, this device plays, and closing the player frees the stream again.
        stopOnTv()
        val controller = launchChannel("3")
        val playing = viewModelOf(controller.get())
        waitFor { playing.player?.playbackState == Player.STATE_READY }
        assertEquals(Player.STATE_READY, playing.player?.playbackState)
        // Now the phone holds the stream, so the TV's authorization is refused with 403.
        assertEquals(403, authorizeOnTv())
        controller.pause().stop().destroy()
        // Closing the player releases the stream, after which the TV is allowed (200).
        waitFor { authorizeOnTv() == 200 }
        assertEquals(200, authorizeOnTv())
    }

    @Test
    fun withoutThePlayApiTheDeviceIsRegisteredAndTheStreamLimitCheckedOverTheWebsocket() {
        // Bo is at his device limit: the registration before the channel list refuses the first channel.
        startApp("bo", "bo1234", playApi = false)
        val boActivity = launchChannel("1").get()
        val bo = viewModelOf(boActivity)
        waitFor { bo.deviceStatus.value != null }
        assertTrue(bo.deviceStatus.value!!.value.toString(), bo.deviceStatus.value!!.value is DeviceStatus.ErrorMaxDevices)
        assertEquals(null, bo.player)
        // The player's PlayerViewModel registers the device again; the refusal opens the sheet of the registered devices.
        val host = boActivity.supportFragmentManager.findFragmentById(R.id.player_host_fragment)!!
        // The sheet comes after the refusal, through another registration, so it is waited for.
        waitFor { host.childFragmentManager.findFragmentByTag("ActiveDeviceListFragment") != null }
        assertTrue(host.childFragmentManager.findFragmentByTag("ActiveDeviceListFragment") is dk.soltanex.ActiveDevicesBottomSheetFragment)
        // Koin must stop before the second user's startApp starts it again.
        stopKoin()

        // Carl's TV already watches a channel: the stream-limit websocket (on the app's root) refuses his phone's.
        System.setProperty(unnamed.EnvironmentHolder.BASE_URL_PROPERTY, server.baseUrl())
        try {
            startApp("carl", "carl1234", playApi = false)
            val carl = viewModelOf(launchChannel("3").get())
            // Waits for either a device status or an error, so a failure shows its stack trace in
            // the assertion below.
            waitFor { carl.deviceStatus.value != null || carl.errorEvents.value != null }
            val status = carl.deviceStatus.value?.value
            assertTrue("$status ${carl.errorEvents.value?.value?.stackTraceToString()}", status is DeviceStatus.GenericError)
            // The refusal's text begins with the server's fixed message.
            assertTrue((status as DeviceStatus.GenericError).message, status.message.startsWith("Du ser allerede"))
            assertEquals(null, carl.player)

            // Once the TV's stream ends, the phone's start is let through; closing the player sends
            // the stop over the websocket, which frees the stream again.
            stopOnTv()
            val controller = launchChannel("3")
            val playing = viewModelOf(controller.get())
            waitFor { playing.player?.playbackState == Player.STATE_READY }
            // With the phone playing, the TV is refused (403).
            assertEquals(403, authorizeOnTv())
            controller.pause().stop().destroy()
            // The stop sent when the player closes frees the stream, and the TV is allowed again.
            waitFor { authorizeOnTv() == 200 }
            assertEquals(200, authorizeOnTv())
        } finally {
            System.clearProperty(unnamed.EnvironmentHolder.BASE_URL_PROPERTY)
        }
    }

    @Test
    fun aChannelStartedAsTheLastPlayerClosesGetsTheWebsocketsAnswer() {
        System.setProperty(unnamed.EnvironmentHolder.BASE_URL_PROPERTY, server.baseUrl())
        try {
            startApp("anna", "anna1234", playApi = false)
            // Each player closes (its stop closes the shared connection) as the next channel starts.
            for (channel in listOf("1", "2", "3", "4")) {
                val controller = launchChannel(channel)
                val viewModel = viewModelOf(controller.get())
                waitFor { viewModel.player?.playbackState == Player.STATE_READY || viewModel.errorEvents.value != null }
                // The message names the channel and its error, if any.
                assertEquals("channel $channel: ${viewModel.errorEvents.value?.value}", Player.STATE_READY, viewModel.player?.playbackState)
                controller.pause().stop().destroy()
            }
        } finally {
            System.clearProperty(unnamed.EnvironmentHolder.BASE_URL_PROPERTY)
        }
    }

    /**
     * Asks the server to authorize live channel 1 for the TV device with the current user's token;
     * returns the HTTP status, 200 when allowed and 403 when refused.
     */
    private fun authorizeOnTv(): Int {
        val body = "{\"device\":{\"deviceId\":\"dev-carl-tv\",\"deviceName\":\"Carls TV\",\"application\":\"android-tv\"}," +
            "\"content\":{\"streamType\":\"livetv\",\"contentId\":\"1\"}}"
        return OkHttpClient().newCall(
            Request.Builder().url(server.baseUrl() + "play/v1/playback/authorize").header("Authorization", "Bearer $token")
                .post(body.toRequestBody("application/json".toMediaType())).build()
        ).execute().use { it.code }
    }

    private fun stopOnTv() {
        // Stops the seeded session of the TV device at progress 0.
        val body = "{\"sessionId\":\"seed:dev-carl-tv\",\"status\":{\"type\":\"stopPlayback\",\"progressInSeconds\":0}}"
        OkHttpClient().newCall(
            Request.Builder().url(server.baseUrl() + "play/v1/playback/status").header("Authorization", "Bearer $token")
                .post(body.toRequestBody("application/json".toMediaType())).build()
        ).execute().use { assertEquals(it.body!!.string(), 200, it.code) }
    }

    private fun <T : java.io.Serializable> serialized(value: T): Any? {
        // use closes the object stream, which flushes its buffer before toByteArray reads the
        // bytes.
        val bytes = java.io.ByteArrayOutputStream().also { java.io.ObjectOutputStream(it).use { out -> out.writeObject(value) } }
        // Returns a new object read back from those bytes.
        return java.io.ObjectInputStream(bytes.toByteArray().inputStream()).use { it.readObject() }
    }

    @Test
    fun aWrappedSubtitleGoesThroughJavaSerialization() {
        val wrapped = datamanager.models.player.SerializableSubtitle(datamanager.models.player.Subtitle("da", "Dansk", true))
        // Equality after the round trip needs value equality on the wrapper and its subtitle.
        assertEquals(wrapped, serialized(wrapped))
    }

    @Test
    fun aWrappedSubtitleItemGoesThroughJavaSerialization() {
        val wrapped = datamanager.models.player.subtitle.SerializableSubtitle(datamanager.models.player.subtitle.SubtitleMobile("da", "Dansk", true, 2))
        // The same check for the other wrapper and subtitle item.
        assertEquals(wrapped, serialized(wrapped))
    }

    private object SignedIn : LoginManager {
        override fun isLoggedIn() = true
        /**
         * Empty tokens; requests are signed by the interceptor from token instead.
         */
        override fun getAccessToken(typeless: Boolean) = ""
        override fun getRefreshedAccessToken() = ""
        override fun getPersonaId(): String? = null
        override fun getHouseholdId(): String? = null
        override fun clearTokens() {}
        override suspend fun logout() {}
        override suspend fun automaticLogout() {}
        override fun getDaysSinceLogin() = 0
        /**
         * Logging in through this manager throws.
         */
        override suspend fun loginWith(loginMethod: TokenProvider): Result<TokenHolder.Full> = throw UnsupportedOperationException()
    }

    /** The ODP DRM path is off while the Play API flag is on. */
    private object NoOdpDrm : DrmClientRepository {
        /**
         * Every method throws UnsupportedOperationException, so any use of the ODP DRM path while
         * the Play API is on fails the test.
         */
        override fun getDrmClientId() = throw UnsupportedOperationException()
        override fun getDrmToken() = throw UnsupportedOperationException()
        override fun addDevice() = throw UnsupportedOperationException()
        override suspend fun addDeviceSuspend() = throw UnsupportedOperationException()
        override suspend fun devicePing() = throw UnsupportedOperationException()
        override fun removeDevice(deviceId: String) = throw UnsupportedOperationException()
    }
}

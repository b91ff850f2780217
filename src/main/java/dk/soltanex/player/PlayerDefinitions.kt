/*
 * A Koin module: each get() is resolved from this or other loaded modules when its definition is
 * first asked for. Singles are built once and factories on every request. The three controls types
 * share one view-model definition registered under each name, so any of them yields a new
 * TnPlayerViewModel built from the MediaAsset parameter.
 */
package dk.soltanex.player

import android.preference.PreferenceManager
import dk.soltanex.media.info.PlaybackInformationRepo
import dk.soltanex.streamurl.api.StreamUrlService
import dk.torletro.play.controls.PlayerControlsType
import dk.torletro.tracking.bookmarks.BookmarkTracker
import dk.torletro.player.service.repository.LiveTvMediaRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import dk.torletro.concurrency.usecase.StreamsTokenFetcher
import unnamed.AccessCheck
import unnamed.PlaybackRepository
import unnamed.CastController
import unnamed.ConcurrencyModule
import unnamed.CastStateTracker
import unnamed.ChromecastPlayer
import com.google.android.gms.cast.framework.CastContext
import unnamed.DeviceInfoProvider
import unnamed.MediaSessionHolder
import unnamed.PlatformInfo
import unnamed.MediaAsset
import unnamed.PlayerSettings
import unnamed.StreamUrlFactory
import unnamed.TnMediaInfoService
import unnamed.TnPlayerViewModel

/**
 * The player screen's definitions (loaded through appModule20). PlayerFragment asks for its view
 * model under the simple name of its controls type, with the asset as parameter.
 */
val playerDefinitionsModule = module {
    // Bound as MediaSessionHolder, so asking for that type gives this DeviceInfoProvider.
    single<MediaSessionHolder> {
        DeviceInfoProvider(
            androidContext(),
            PreferenceManager.getDefaultSharedPreferences(androidContext()),
            PlatformInfo(androidContext()),
        )
    }
    // The Play API's client: the app's shared client.
    single(named("playApiClient")) { get<OkHttpClient>() }
    // The service is created from the shared Retrofit only once, since this is a single.
    single { StreamUrlFactory(get<Retrofit>().create(StreamUrlService::class.java), get()) }
    single { LiveTvMediaRepository(get(), get(), get(), get()) }
    single { PlayerSettings(get()) }
    // The stream-limit websocket (ConcurrentStreamsFactory).
    includes(ConcurrencyModule.module)
    single { PlaybackRepository(StreamsTokenFetcher(get())) }
    // The Play API's stream of an asset by its type, and the stream log (dk/soltanex/media/info).
    single { PlaybackInformationRepo(get(), get(), get(), get()) }
    single { TnMediaInfoService(get(), get(), get(), get(), get(), get()) }
    single { AccessCheck(get()) }
    // A factory, so each request gets a new CastController.
    factory { CastController(androidContext()) }
    // The cast player of the other core (its load task builds the cast item and follows the session).
    single {
        // CastContext.getSharedInstance can throw when the cast framework can't start; runCatching
        // turns that into null, and the player is then built without a cast state tracker.
        val castContext = runCatching { CastContext.getSharedInstance(androidContext()) }.getOrNull()
        // getOrNull passes null when nothing is registered for that type.
        ChromecastPlayer(androidContext(), get(), get(), get(), get(), getOrNull(), castContext?.let { CastStateTracker(it) }, get())
    }
    listOf(
        PlayerControlsType.Default::class.java.simpleName,
        PlayerControlsType.LiveTv::class.java.simpleName,
        PlayerControlsType.Fallback::class.java.simpleName,
    ).forEach { controlsType ->
        factory(named(controlsType)) { params -> TnPlayerViewModel(params.get<MediaAsset>(), get(), androidContext(), get(), get<BookmarkTracker>(), get(), get(), get(), get()) }
    }
    // The player screen's device check (PlayerViewModel): its state holder, the error screen's view model as its store, the tracker.
    factory {
        // One holder fills two of the view model's arguments.
        val holder = unnamed.PlayerStateHolder()
        // The retry text comes from the app's strings, and the session state starts as false.
        val errors = unnamed.ErrorStateViewModel(unnamed.ErrorDataSource(androidContext().getString(yiuo.mobile.tv.R.string.startup_retry)), unnamed.SessionState(false), "player")
        unnamed.PlayerViewModel(holder, errors, null, holder, get(), get(), get(), null, get<BookmarkTracker>())
    }
}

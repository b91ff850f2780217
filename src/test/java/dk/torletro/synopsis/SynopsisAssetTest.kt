/*
 * Starts a local BackendServer on a free port, signs in through its oauth/token endpoint, and
 * builds a Koin graph in which appModule32's AssetRepository reaches that server through a
 * Retrofit that adds the bearer token to every request. Each test calls getAsset with an id and an
 * AssetType, then checks the decoded Asset subtype and its fields. A lookup that misses comes back
 * as a failed Result rather than as a thrown exception. setUp must run before repository is read,
 * and tearDown resets Koin, the base URL property and the server so the next test starts empty.
 */
package dk.torletro.synopsis

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import backend.BackendServer
import com.google.gson.Gson
import com.google.gson.JsonObject
import dk.soltanex.asset.model.data.Asset
import dk.soltanex.asset.model.data.AssetType
import dk.soltanex.asset.model.data.LiveStatus
import kotlinx.coroutines.runBlocking
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import unnamed.AssetRepository
import unnamed.EnvironmentHolder
import unnamed.appModule32

/**
 * The details page's data: a movie, a series and a program loaded from the backend stand-in through the
 * app's AssetRepository, as appModule32 wires it (ODP services through the signed-in client).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SynopsisAssetTest {
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        // Port 0 lets the server choose a free port, so the URL is only known afterwards through
        // baseUrl().
        server = BackendServer.start(0)
        // The property is set before Koin starts, so anything that reads the base URL while the
        // graph is built sees this server.
        System.setProperty(EnvironmentHolder.BASE_URL_PROPERTY, server.baseUrl())
        // A plain client with no token asks for one synchronously; a missing body or a missing
        // access_token field throws here and fails setUp.
        val token = OkHttpClient().newCall(
            Request.Builder().url(server.baseUrl() + "oauth/token")
                .post(FormBody.Builder().add("username", "anna").add("password", "anna1234").build()).build()
        ).execute().use { Gson().fromJson(it.body!!.string(), JsonObject::class.java) }.get("access_token").asString
        // The signed-in client, as appModule30's "odpRetrofit" builds it with TokenInterceptor.
        val signedIn = module {
            // The token is captured once in this closure, and every request is rebuilt with its
            // Authorization header set to it.
            single(named("odpRetrofit")) {
                Retrofit.Builder().baseUrl(server.baseUrl())
                    .client(OkHttpClient.Builder().addInterceptor { chain ->
                        chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $token").build())
                    }.build())
                    .addConverterFactory(GsonConverterFactory.create(Gson()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
            }
        }
        // startKoin throws if a Koin context is already running, so the stopKoin in tearDown is
        // what lets the next setUp start again.
        startKoin {
            androidContext(ApplicationProvider.getApplicationContext<Application>())
            modules(signedIn, appModule32)
        }
    }

    @After
    fun tearDown() {
        // Koin is stopped before the server closes, and the property is cleared so a later test
        // cannot pick up this server's port.
        stopKoin()
        System.clearProperty(EnvironmentHolder.BASE_URL_PROPERTY)
        server.close()
    }

    /**
     * A getter rather than a field, so each read resolves from whichever Koin context is running
     * now; reading it before setUp or after tearDown throws.
     */
    private val repository get() = GlobalContext.get().get<AssetRepository>()

    @Test
    fun movieSeriesAndProgramDetailsLoadFromTheBackend() = runBlocking {
        // getOrThrow rethrows any failure from the lookup, and the cast throws if the asset came
        // back as another subtype.
        val movie = repository.getAsset("5001", AssetType.SUBSCRIPTION_MOVIE_ASSET).getOrThrow() as Asset.MovieAsset
        assertEquals("Nordlys", movie.title)
        assertEquals(112, movie.duration)
        assertEquals(listOf("Mette Holm", "Jonas Lind"), movie.cast)
        assertTrue(movie.description.short.startsWith("To søskende"))
        // imdb is nullable, so a missing rating fails here; the score is compared within 0.01.
        assertEquals(7.4, movie.imdb!!.score, 0.01)

        val series = repository.getAsset("7001", AssetType.SERIES_ASSET).getOrThrow() as Asset.SeriesAsset
        assertEquals("Fjordens folk", series.title)
        // The seasons' order as delivered is part of the check: [1, 2].
        assertEquals(listOf(1, 2), series.seasons.map { it.seasonNumber })
        assertEquals(listOf("Ankomsten", "Stormen", "Arven", "Brylluppet"), series.seasons[0].episodes.map { it.episodeName })
        assertEquals(3, series.seasons[1].episodes.size)

        // A live program: what channel 1 shows now, with its series' other episodes around it.
        val live = repository.getAsset("1", AssetType.LIVE_PROGRAM_ASSET).getOrThrow() as Asset.ProgramAsset
        assertEquals(1, live.channelId)
        assertEquals(LiveStatus.LIVE, live.liveStatus)
        assertTrue(live.title.isNotEmpty())
        // orEmpty turns a null archived list into an empty one, and all on an empty list is true,
        // so a live program without past episodes also passes.
        assertTrue(live.archived.orEmpty().all { it.liveStatus == LiveStatus.PAST && it.id != live.id })
    }

    @Test
    fun anUnknownAssetIsAFailedResult() = runBlocking {
        // getAsset reports the miss inside the Result, so the test checks isFailure instead of
        // expecting a throw.
        assertTrue(repository.getAsset("9999", AssetType.SUBSCRIPTION_MOVIE_ASSET).isFailure)
    }
}

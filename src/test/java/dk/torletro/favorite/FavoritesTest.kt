/*
 * Builds the favourites stack without Koin or Robolectric. Each test gets a local BackendServer, a
 * password login at oauth/token for an access token, an OkHttp client that adds the token as a
 * Bearer header, a Retrofit FavoriteRestApi, and FavoriteRepositoryImpl over that API. The tests
 * change favourites through SetProgramFavoriteUseCase, which is given the API and a
 * LocalFavoriteCache, and read them through FavoriteRepository. reloaded() builds a repository
 * with an empty cache, so what it shows can only come from the server. tearDown closes the server.
 */
package dk.torletro.favorite

import backend.BackendServer
import com.google.gson.Gson
import com.google.gson.JsonObject
import dk.soltanex.asset.model.data.AssetType
import dk.soltanex.favorite.domain.FavoriteRepository
import dk.soltanex.favorite.domain.FavoriteRepository.LoadStrategy
import dk.torletro.favorite.api.FavoriteRepositoryImpl
import dk.torletro.favorite.api.FavoriteRestApi
import kotlinx.coroutines.runBlocking
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import unnamed.LocalFavoriteCache
import unnamed.RemoteFavoriteSource
import unnamed.SetProgramFavoriteUseCase

/** Favourites against the backend stand-in, wired as appModule30 wires them. */
class FavoritesTest {
    private lateinit var server: BackendServer
    private lateinit var api: FavoriteRepositoryImpl

    @Before
    fun setUp() {
        // A new server for each test keeps one test's favourite changes out of the next.
        server = BackendServer.start(0)
        // The signed-in session's access token, sent as TokenInterceptor sends it.
        val login = OkHttpClient().newCall(
            Request.Builder().url(server.baseUrl() + "oauth/token")
                .post(FormBody.Builder().add("username", "anna").add("password", "anna1234").build()).build()
        ).execute().use { Gson().fromJson(it.body!!.string(), JsonObject::class.java) }
        // If the login answer has no access_token, get returns null and this line throws, failing
        // setup.
        val token = login.get("access_token").asString
        // Every request is replaced by a copy with the header set; header() replaces any
        // Authorization header already present.
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $token").build())
        }.build()
        // Gson converts the JSON bodies, and the RxJava 2 adapter lets service methods return
        // RxJava 2 types.
        val service = Retrofit.Builder().baseUrl(server.baseUrl()).client(client)
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build().create(FavoriteRestApi::class.java)
        api = FavoriteRepositoryImpl(service)
    }

    @After
    fun tearDown() = server.close()

    /** A fresh repository, as after a restart: nothing cached, favourites come from the backend. */
    private fun reloaded() = FavoriteRepository(RemoteFavoriteSource(api), LocalFavoriteCache())

    @Test
    fun favouriteOnAndOffPersistAcrossAReload() = runBlocking {
        val cache = LocalFavoriteCache()
        val repository = FavoriteRepository(RemoteFavoriteSource(api), cache)
        val setFavorite = SetProgramFavoriteUseCase(api, cache)
        // The asset is not a favourite before the test starts.
        assertFalse(repository.observeFavorite("5003").blockingFirst())

        val added = setFavorite(SetProgramFavoriteUseCase.Params("5003", "Kodeord: Falk", AssetType.SUBSCRIPTION_MOVIE_ASSET, true))
        assertTrue(added.isSuccess)
        assertTrue(repository.observeFavorite("5003").blockingFirst())
        // A repository with an empty cache also sees the favourite, so it was stored on the server
        // and not only in the cache.
        assertTrue(reloaded().observeFavorite("5003").blockingFirst())

        setFavorite(SetProgramFavoriteUseCase.Params("7001", "Fjordens folk", AssetType.SERIES_ASSET, true)).getOrThrow()
        setFavorite(SetProgramFavoriteUseCase.Params("5003", "Kodeord: Falk", AssetType.SUBSCRIPTION_MOVIE_ASSET, false)).getOrThrow()
        assertFalse(repository.observeFavorite("5003").blockingFirst())
        // A REFRESH load through an empty-cache repository lists what the server holds: the added
        // 7001 and the favourites already there, but no longer 5003.
        val ids = reloaded().load(LoadStrategy.REFRESH).blockingFirst().map { it.assetId }
        assertFalse("5003" in ids)
        assertTrue(ids.containsAll(listOf("5001", "7001", "7002", "104")))
    }

    @Test
    fun aRejectedChangeFailsAndLeavesTheCacheAsItWas() = runBlocking {
        val cache = LocalFavoriteCache()
        val setFavorite = SetProgramFavoriteUseCase(api, cache)
        // The stand-in knows no movie 9999, so the backend refuses it.
        val result = setFavorite(SetProgramFavoriteUseCase.Params("9999", "?", AssetType.SUBSCRIPTION_MOVIE_ASSET, true))
        // The use case reports the refusal as a failed Result rather than throwing.
        assertTrue(result.isFailure)
        // Nothing reached the cache, so it is still empty after the failed change.
        assertEquals(emptyList<Any>(), cache.observeAll().blockingFirst())
    }
}

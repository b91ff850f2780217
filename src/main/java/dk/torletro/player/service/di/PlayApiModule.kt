package dk.torletro.player.service.di

import com.google.gson.Gson
import dk.torletro.player.service.datasource.PlayApiDataSource
import dk.torletro.player.service.datasource.PlayApiDataSourceImpl
import dk.torletro.player.service.datasource.PlayApiService
import dk.torletro.player.service.repository.PlayApiRepository
import dk.torletro.player.service.repository.PlayApiRepositoryImpl
import org.koin.dsl.module
import unnamed.MediaSessionHolder
import unnamed.ma2
import retrofit2.Retrofit as p85
import unnamed.t20
import okhttp3.OkHttpClient as yb4

/**
 * Koin singletons; the data source and repository depend on beans declared above them or
 * elsewhere.
 */
val playApiModule = module {
    // The client is fetched under qualifier ma2.a, not the default client binding.
    single<PlayApiService> { providePlayApiService(retrofit = get(), client = get(ma2.a)) }
    single<PlayApiDataSource> {
        providePlayApiDataSource(
            playApiService = get(),
            mediaSessionHolder = get(),
            gson = get(),
        )
    }
    single<PlayApiRepository> {
        providePlayApiRepository(playApiDataSource = get())
    }
}

/**
 * Builds a separate instance from the shared one so only this service uses the qualified client.
 */
fun providePlayApiService(retrofit: p85, client: yb4): PlayApiService {
    // Derive a builder from the shared instance and swap in the qualified client
    val retrofitBuilder = p85.b(retrofit)
    retrofitBuilder.b(t20.a())
    // Assigned after the converter call so the qualified client is what the built instance uses.
    retrofitBuilder.b = client

    return retrofitBuilder.c().b(PlayApiService::class.java)
}

fun providePlayApiDataSource(
    playApiService: PlayApiService,
    mediaSessionHolder: MediaSessionHolder,
    gson: Gson,
): PlayApiDataSource = PlayApiDataSourceImpl(
    playApiService = playApiService,
    mediaSessionHolder = mediaSessionHolder,
    gson = gson,
)

fun providePlayApiRepository(
    playApiDataSource: PlayApiDataSource,
): PlayApiRepository = PlayApiRepositoryImpl(playApiDataSource)

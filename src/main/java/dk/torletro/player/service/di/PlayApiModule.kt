package dk.torletro.player.service.di

import com.google.gson.Gson
import dk.torletro.player.service.datasource.PlayApiDataSource
import dk.torletro.player.service.datasource.PlayApiDataSourceImpl
import dk.torletro.player.service.datasource.PlayApiService
import dk.torletro.player.service.repository.PlayApiRepository
import dk.torletro.player.service.repository.PlayApiRepositoryImpl
import org.koin.dsl.module
import okhttp3.OkHttpClient
import org.koin.core.qualifier.named
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import unnamed.MediaSessionHolder

/**
 * Koin singletons; the data source and repository depend on beans declared above them or
 * elsewhere.
 */
val playApiModule = module {
    // The client is fetched under its own qualifier, not the default client binding.
    single<PlayApiService> { playApiDefinition(this, it) }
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

/** The Play API service's definition (ServiceDefinitions2 hands its scope on). */
fun playApiDefinition(scope: Scope, params: ParametersHolder): PlayApiService =
    providePlayApiService(retrofit = scope.get(), client = scope.get(named("playApiClient")))

/**
 * Builds a separate instance from the shared one so only this service uses the qualified client.
 */
fun providePlayApiService(retrofit: Retrofit, client: OkHttpClient): PlayApiService {
    // Derive a builder from the shared instance and swap in the qualified client
    val retrofitBuilder = retrofit.newBuilder()
    retrofitBuilder.addConverterFactory(GsonConverterFactory.create())
    // Set after the converter call so the qualified client is what the built instance uses.
    retrofitBuilder.client(client)

    return retrofitBuilder.build().create(PlayApiService::class.java)
}

fun providePlayApiDataSource(
    playApiService: PlayApiService,
    mediaSessionHolder: MediaSessionHolder,
    gson: Gson,
): PlayApiDataSource = PlayApiDataSourceImpl(
    playApiService = playApiService,
    deviceIdentifier = mediaSessionHolder,
    gson = gson,
)

fun providePlayApiRepository(
    playApiDataSource: PlayApiDataSource,
): PlayApiRepository = PlayApiRepositoryImpl(playApiDataSource)

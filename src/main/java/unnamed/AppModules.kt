/*
 * Builds one dependency per instance. The variant number fixed at construction picks which
 * dependency, and that dependency's own inputs are resolved from the Koin scope passed to invoke.
 * Variants 0 through 10 each map to one object, ranging from endpoints and repositories to view
 * models. Any other number builds the feature-config repository. The second invoke argument is not
 * read.
 */
package unnamed

import android.content.SharedPreferences
import androidx.room.Room
import dk.soltanex.asset.data.AssetRepository
import dk.soltanex.common.drm.DrmService
import dk.soltanex.features.domain.CommonFeatureConfig
import dk.soltanex.features.torletro.TorleTroFeatureConfig
import dk.soltanex.search.data.torletro.cache.SearchHistoryRoomDatabase
import dk.torletro.buildproperties.EndPointEnv
import dk.torletro.fallback.FallbackModeViewModel
import dk.torletro.navigation.ui.ContentViewModel
import dk.torletro.settings.ui.manageaccount.activedevices.ActiveDevicesSettingsViewModel
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal class AppModules(
    private val variant: Int
) : Function2Result<Scope, hj4, Any> {

    override fun invoke(scope: Scope, u: hj4): Any {
        // The variant decides the returned type, so the caller must cast the Any result to what
        // that variant builds. A wrong number gives a different object rather than an error,
        // because else catches every value below 0 or above 10.
        return when (variant) {
            0 -> {
                // The base URL comes from the current endpoint environment, and play/v1 is passed
                // separately as the service path.
                val baseUrl = EnvironmentHolder.baseUrl(EnvironmentHolder.endPointEnv)
                ServiceEndpoint(baseUrl, "play/v1")

            }
            1 -> {
                AssetRepository(
                    scope.get(AssetApi::class, qualifier = AssetQualifiers.assetApi, parameters = null)
                )
            }
            2 -> {
                DefaultService
            }
            3 -> {
                val retrofit: Retrofit = scope.get(Retrofit::class, qualifier = null, parameters = null)
                // newBuilder keeps the shared Retrofit's client and converters and replaces only
                // the base URL, using the string registered under the name baseUrl. The shared
                // Retrofit instance stays unchanged.
                val localExpertRetrofit: retrofit2.Retrofit.Builder = retrofit.newBuilder()
                localExpertRetrofit.baseUrl(scope.get<String>(String::class, named("baseUrl"), parameters = null))
                localExpertRetrofit.build().create(DrmService::class.java)
            }
            4 -> {
                val logger: EventLogger = scope.get(EventLogger::class, null, null)
                val config =
                    scope.get<FallbackConfig>(FallbackConfig::class, null, null)
                val uiState =
                    scope.get<UiState>(UiState::class, null, null)
                FallbackModeViewModel(logger, config, uiState)
            }
            5 -> {
                AppViewModel(
                    scope.get(ConfigHolder::class, null, null),
                    scope.get(AppStateRepository::class, null, null),
                    scope.get(AppSettingsRepository::class, null, null)
                )
            }
            6 -> {
                ContentViewModel(
                    scope.get(ContentRepository::class, null, null)
                )
            }
            7 -> {
                InMemoryStore()
            }
            8 -> {
                // A Room database named SearchHistoryDatabase is built here, and only its history
                // DAO is handed to the repository.
                SearchHistoryRepository(
                    (Room.databaseBuilder(
                        AndroidScopes.context(scope),
                        SearchHistoryRoomDatabase::class.java,
                        "SearchHistoryDatabase"
                    ))
                        .c()
                        .build()
                        .historyDao()
                )
            }
            9 -> {
                ActiveDevicesSettingsViewModel(
                    scope.get(ActiveDevicesRepository::class, null, null),
                    scope.get(MediaSessionHolder::class, null, null),
                    scope.get(EventListener::class, null, null)
                )
            }
            10 -> {
                RecordingsUseCase(
                    scope.get(UseCaseDispatcher::class, UseCaseQualifiers.dispatcher, null),
                    scope.get(RecordingRepository::class, null, null)
                )
            }
            else -> {
                // Every sealed subclass of both config hierarchies must be an object, because
                // objectInstance is null otherwise and the cast fails. The common configs come
                // first in the combined list, and values are read through the preferences
                // registered under the preferences qualifier.
                FeatureConfigRepository(
                    CommonFeatureConfig::class.sealedSubclasses.map { it.objectInstance as CommonFeatureConfig<Any> } +
                            TorleTroFeatureConfig::class.sealedSubclasses.map { it.objectInstance as TorleTroFeatureConfig<Any> },
                    FeaturePreferences(scope.get(SharedPreferences::class, PreferenceQualifiers.preferences, parameters = null)),
                )
            }
        }
    }
}

/*
 * Dependency-injection definitions for a Koin module: one two-argument callable whose integer kind
 * selects what it builds from the scope and the definition parameters. Kinds build an OkHttp
 * client, an activity navigator, a ScopedSession, an npvr repository backed by Retrofit, a config
 * repository, a synopsis use case and an item counter. Dependencies come from scope.b calls given
 * a class and an optional qualifier, so every requested type must be resolvable in that scope.
 * Kind 3 derives its client from the OkHttpClient the scope yields.
 */
package unnamed;

import retrofit2.Retrofit;

import okhttp3.OkHttpClient;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dk.soltanex.favorite.domain.FavoriteRepository;
import dk.soltanex.npvr.data.api.DateDeserializer;
import dk.soltanex.npvr.data.api.NpvrApiService;
import dk.soltanex.progress.ProgressCache;
import dk.torletro.buildproperties.EndPointEnv;
import dk.torletro.synopsis.domain.usecase.SynopsisUseCase;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.koin.core.error.DefinitionParameterException;
import org.koin.core.scope.Scope;

public final class ModuleDefinitions2 implements Function2Result {
    /**
     * Chooses the definition in invoke2: 0 to 5 each build a specific object, any other value
     * builds an ItemCounter.
     */
    public final int kind;

    public ModuleDefinitions2(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke2(Object receiver, Object args) {
        // Both arguments are cast before the switch, so a non-null receiver that isn't a Scope, or
        // args that aren't DefinitionParameters, fail with ClassCastException before any case
        // runs.
        int kind = this.kind;
        Scope scope = (Scope) receiver;
        DefinitionParameters parameters = (DefinitionParameters) args;
        switch (kind) {
            // Builds the base HTTP client with 10-second connect, read and write timeouts and a
            // 5242880-byte (5 MiB) response cache in the app's cache directory.
            case 0: {
                Intrinsics.checkNotNullParameter(scope, "$this$single");
                Intrinsics.checkNotNullParameter(parameters, "it");
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                TimeUnit unit = TimeUnit.SECONDS;
                builder.connectTimeout(10L, unit);
                builder.readTimeout(10L, unit);
                builder.writeTimeout(10L, unit);
                File cacheDir = ScopeExtensions.androidContext(scope).getCacheDir();
                Intrinsics.checkNotNullExpressionValue(cacheDir, "getCacheDir(...)");
                builder.cache = new okhttp3.Cache(cacheDir, 5242880L);
                NamedQualifier networkQualifier = NetworkQualifiers.NETWORK_INTERCEPTOR;
                KClassFactory factory = Reflections.factory;
                HttpInterceptor networkInterceptor = (HttpInterceptor) scope.b(null, factory.getKClass(HttpInterceptor.class), networkQualifier);
                // Network interceptors run around the actual network exchange, unlike the
                // application interceptors added to builder.interceptors below.
                builder.networkInterceptors.add(networkInterceptor);
                // Resolved by ClientInterceptor's class yet cast to HttpInterceptor, so the value
                // the scope yields for that class must also be an HttpInterceptor.
                HttpInterceptor clientInterceptor = (HttpInterceptor) scope.b(null, factory.getKClass(ClientInterceptor.class), null);
                ArrayList interceptors = builder.interceptors;
                // Application interceptors run in list order: the client interceptor first, then
                // FIRST_INTERCEPTOR, SECOND_INTERCEPTOR and TrailingInterceptor last; reordering
                // these adds changes request processing.
                interceptors.add(clientInterceptor);
                NamedQualifier firstQualifier = InterceptorQualifiers.FIRST_INTERCEPTOR;
                interceptors.add((HttpInterceptor) scope.b(null, factory.getKClass(HttpInterceptor.class), firstQualifier));
                NamedQualifier secondQualifier = ExtraInterceptorQualifiers.SECOND_INTERCEPTOR;
                interceptors.add((HttpInterceptor) scope.b(null, factory.getKClass(HttpInterceptor.class), secondQualifier));
                interceptors.add(new TrailingInterceptor());
                return new OkHttpClient(builder);
            }
            case 1: {
                Intrinsics.checkNotNullParameter(scope, "$this$factory");
                Intrinsics.checkNotNullParameter(parameters, "params");
                KClassFactory factory = Reflections.factory;
                // The Activity must be supplied as a definition parameter when this is resolved;
                // without it a DefinitionParameterException names the missing type.
                Object value = parameters.getOrNull(factory.getKClass(Activity.class));
                if (value == null) {
                    String message = "No value found for type '" + ClassNames.nameOf(factory.getKClass(Activity.class)) + "'";
                    throw new DefinitionParameterException(message);
                }
                Activity activity = (Activity) value;
                NavigationState state = (NavigationState) scope.b(null, factory.getKClass(NavigationState.class), null);
                return new ActivityNavigator(activity, state);
            }
            case 2:
                // Builds a ScopedSession with no dependencies.
                Intrinsics.checkNotNullParameter(scope, "$this$scoped");
                Intrinsics.checkNotNullParameter(parameters, "it");
                return new ScopedSession();
            case 3: {
                Intrinsics.checkNotNullParameter(scope, "$this$single");
                Intrinsics.checkNotNullParameter(parameters, "it");
                EndPointEnv env = EnvironmentHolder.endPointEnv;
                // The base URL comes from the npvr/v1/ path combined with the endpoint environment
                // held in EnvironmentHolder.
                String baseUrl = EnvironmentHolder.serviceUrl("npvr/v1/", env);
                KClassFactory factory = Reflections.factory;
                // newBuilder starts from the scope's client configuration, keeping its
                // interceptors and cache, while that shared client itself stays unchanged.
                OkHttpClient.Builder builder = ((OkHttpClient) scope.b(null, factory.getKClass(OkHttpClient.class), null)).newBuilder();
                TimeUnit unit = TimeUnit.MINUTES;
                // Each timeout is set to one minute, replacing whatever the copied client had.
                builder.connectTimeout(1L, unit);
                builder.readTimeout(1L, unit);
                builder.writeTimeout(1L, unit);
                // Appended after the copied application interceptors, so it runs last among them.
                NpvrRequestInterceptor interceptor = new NpvrRequestInterceptor();
                builder.interceptors.add(interceptor);
                OkHttpClient client = new OkHttpClient(builder);
                // Date fields in npvr responses are parsed by DateDeserializer instead of Gson's
                // default date handling.
                Gson gson = new GsonBuilder().registerTypeAdapter(Date.class, new DateDeserializer()).create();
                Retrofit.Builder restBuilder = new Retrofit.Builder();
                restBuilder.baseUrl(baseUrl);
                restBuilder.addConverterFactory(GsonConverters.create(gson));
                AdapterFactory adapterFactory = new AdapterFactory();
                // The call adapter factory goes straight into the builder's list; Retrofit
                // consults adapter factories in registration order.
                restBuilder.callAdapterFactories.add(adapterFactory);
                restBuilder.client = client;
                // Retrofit generates the NpvrApiService implementation here; the check enforces
                // the Kotlin non-null contract on the result.
                Object created = restBuilder.build().create(NpvrApiService.class);
                Intrinsics.checkNotNullExpressionValue(created, "create(...)");
                NpvrApiService service = (NpvrApiService) created;
                NpvrRemoteSource remoteSource = new NpvrRemoteSource(service);
                LocalStore localStore = (LocalStore) scope.b(null, factory.getKClass(LocalStore.class), null);
                SessionStore sessionStore = (SessionStore) scope.b(null, factory.getKClass(SessionStore.class), null);
                // The cache combines the scope's LocalStore and SessionStore; together with the
                // remote source and the three helpers below it forms the returned NpvrRepository.
                NpvrCache cache = new NpvrCache(localStore, sessionStore);
                ScopeProvider scopeProvider = (ScopeProvider) scope.b(null, factory.getKClass(ScopeProvider.class), null);
                TimeSource timeSource = (TimeSource) scope.b(null, factory.getKClass(TimeSource.class), null);
                ErrorHandler errorHandler = (ErrorHandler) scope.b(null, factory.getKClass(ErrorHandler.class), null);
                return new NpvrRepository(remoteSource, cache, scopeProvider, timeSource, errorHandler);
            }
            case 4: {
                Intrinsics.checkNotNullParameter(scope, "$this$single");
                Intrinsics.checkNotNullParameter(parameters, "it");
                // Each call creates a new ConfigRepository around the ConfigSource from the scope.
                ConfigSource source = (ConfigSource) scope.b(null, Reflections.factory.getKClass(ConfigSource.class), null);
                return new ConfigRepository(source);
            }
            case 5: {
                Intrinsics.checkNotNullParameter(scope, "$this$factory");
                Intrinsics.checkNotNullParameter(parameters, "it");
                NamedQualifier contentQualifier = ContentQualifiers.DEFAULT;
                KClassFactory factory = Reflections.factory;
                // Only ContentSource is requested with a qualifier, DEFAULT; the other seven
                // dependencies are resolved with none.
                ContentSource contentSource = (ContentSource) scope.b(null, factory.getKClass(ContentSource.class), contentQualifier);
                ProgressCache progressCache = (ProgressCache) scope.b(null, factory.getKClass(ProgressCache.class),
                        null);
                FavoriteRepository favoriteRepository = (FavoriteRepository) scope.b(null,
                        factory.getKClass(FavoriteRepository.class), null);
                NpvrRepository npvrRepository = (NpvrRepository) scope.b(null, factory.getKClass(NpvrRepository.class), null);
                StreamRepository streamRepository = (StreamRepository) scope.b(null, factory.getKClass(StreamRepository.class), null);
                ChannelSource channelSource = (ChannelSource) scope.b(null, factory.getKClass(ChannelSource.class), null);
                UserStore userStore = (UserStore) scope.b(null, factory.getKClass(UserStore.class), null);
                SessionStore sessionStore = (SessionStore) scope.b(null, factory.getKClass(SessionStore.class), null);
                return new SynopsisUseCase(contentSource, progressCache, favoriteRepository, npvrRepository, streamRepository, channelSource, userStore, sessionStore);
            }
            default:
                Intrinsics.checkNotNullParameter(scope, "$this$single");
                Intrinsics.checkNotNullParameter(parameters, "it");
                // Any kind above 5 returns a new ItemCounter constructed with 0.
                return new ItemCounter(0);
        }
    }
}

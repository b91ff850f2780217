/*
 * Koin definition lambda that builds one of nine kinds of object, chosen by the kind fixed at
 * construction, from the given Scope and injection parameters. Kinds 0 and 1 build mappers, and 2,
 * 3, 4 and 7 create Retrofit service interfaces. Kinds 5, 6 and 8 build objects from the scope or
 * from values returned by scope.b, and any other kind builds a ChannelPageLinkCardFactory. Every
 * branch first null-checks both arguments, and the error message names the receiver $this$factory
 * or $this$single.
 */
package unnamed;

import retrofit2.Retrofit;

import okhttp3.OkHttpClient;

import okhttp3.Interceptor;

import kotlin.jvm.internal.Intrinsics;
import android.content.res.Resources;

import com.google.gson.Gson;

import dk.soltanex.servertime.torletro.api.ServerTimeService;
import dk.torletro.buildproperties.EndPointEnv;
import dk.torletro.content.models.mixable.MixableProductApiMapper;
import dk.torletro.content.models.movie.network.MovieApiMapper;
import dk.torletro.device.api.data.PlayDeviceApiService;
import dk.torletro.fallback.data.network.FallbackService;
import dk.torletro.navigation.api.data.network.NavigationService;

import java.util.concurrent.TimeUnit;

import org.koin.core.scope.Scope;

final class ServiceFactory2 implements Function2Result {
    public final int kind;

    public ServiceFactory2(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Scope scope = (Scope) obj;
        InjectionParameters parameters = (InjectionParameters) obj2;
        // Example: new ServiceFactory2(3) yields the FallbackService; any kind outside 0 to 8,
        // negatives included, reaches the default branch.
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(scope, "$this$factory");
                Intrinsics.checkNotNullParameter(parameters, "it");
                return new ContentMapper();
            case 1:
                Intrinsics.checkNotNullParameter(scope, "$this$factory");
                Intrinsics.checkNotNullParameter(parameters, "it");
                // Each call creates fresh episode and teaser mappers but reuses the shared
                // MixableProductApiMapper.INSTANCE.
                return new MovieApiMapper(new MovieApiMapper.EpisodeApiMapper(), new MovieApiMapper.TeaserApiMapper(), MixableProductApiMapper.INSTANCE);
            case 2:
                Intrinsics.checkNotNullParameter(scope, "$this$single");
                Intrinsics.checkNotNullParameter(parameters, "it");
                // Derives from the shared Retrofit, so its other settings are kept while the
                // base URL and client are replaced.
                Object restAdapter = scope.b(null, KClassLookup.factory.getOrCreate(Retrofit.class), null);
                Retrofit.Builder builder = new Retrofit.Builder((Retrofit) restAdapter);
                builder.baseUrl(EnvironmentHolder.baseUrl());
                // Uses the OkHttpClient registered under HttpClientQualifier, not the default one.
                builder.client = (OkHttpClient) scope.b(null, KClassLookup.factory.getOrCreate(OkHttpClient.class), HttpClientQualifier.QUALIFIER);
                Object deviceService = builder.build().create(PlayDeviceApiService.class);
                // Throws NullPointerException with the message create(...) if Retrofit returns
                // null.
                Intrinsics.checkNotNullExpressionValue(deviceService, "create(...)");
                return (PlayDeviceApiService) deviceService;
            case 3:
                Intrinsics.checkNotNullParameter(scope, "$this$single");
                Intrinsics.checkNotNullParameter(parameters, "it");
                // A dedicated OkHttpClient is built on every call, with 10-second connect, write
                // and read timeouts. Its one application interceptor is the Interceptor that
                // scope.b returns under InterceptorQualifier.QUALIFIER.
                OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
                TimeUnit timeUnit = TimeUnit.SECONDS;
                clientBuilder.connectTimeout(10L, timeUnit);
                clientBuilder.writeTimeout(10L, timeUnit);
                clientBuilder.readTimeout(10L, timeUnit);
                Object interceptor = scope.b(null, KClassLookup.factory.getOrCreate(Interceptor.class), InterceptorQualifier.QUALIFIER);
                clientBuilder.interceptors.add((Interceptor) interceptor);
                OkHttpClient httpClient = new OkHttpClient(clientBuilder);
                Object fallbackAdapter = scope.b(null, KClassLookup.factory.getOrCreate(Retrofit.class), null);
                Retrofit.Builder fallbackBuilder = new Retrofit.Builder((Retrofit) fallbackAdapter);
                // The environment comes from the fallback.endpoint entry of secondTierEnvMapping,
                // with PRODUCTION used when the map has no such key.
                EndPointEnv endPointEnv = (EndPointEnv) EnvironmentHolder.secondTierEnvMapping.getOrDefault("fallback.endpoint", EndPointEnv.PRODUCTION);
                String baseUrl = EnvironmentHolder.serviceUrl("fallback/", endPointEnv);
                fallbackBuilder.baseUrl(baseUrl);
                // A Gson converter factory using a default Gson is added to the builder copied
                // from the Retrofit that scope.b returned.
                fallbackBuilder.addConverterFactory(GsonConverters.create(new Gson()));
                fallbackBuilder.client = httpClient;
                Object fallbackService = fallbackBuilder.build().create(FallbackService.class);
                Intrinsics.checkNotNullExpressionValue(fallbackService, "create(...)");
                return (FallbackService) fallbackService;
            case 4:
                Intrinsics.checkNotNullParameter(scope, "$this$factory");
                Intrinsics.checkNotNullParameter(parameters, "it");
                // Unlike kinds 2 and 3, the Retrofit is used unchanged, so this service keeps that
                // Retrofit's base URL and client.
                Object navigationService = ((Retrofit) scope.b(null, KClassLookup.factory.getOrCreate(Retrofit.class), null)).create(NavigationService.class);
                Intrinsics.checkNotNullExpressionValue(navigationService, "create(...)");
                return (NavigationService) navigationService;
            case 5:
                Intrinsics.checkNotNullParameter(scope, "$this$single");
                Intrinsics.checkNotNullParameter(parameters, "it");
                // The resolving scope itself is handed to ScopedProvider.Impl.
                return new ScopedProvider.Impl(scope);
            case 6:
                Intrinsics.checkNotNullParameter(scope, "$this$single");
                Intrinsics.checkNotNullParameter(parameters, "it");
                NavigatorContext navigatorContext = (NavigatorContext) scope.b(null, KClassLookup.factory.getOrCreate(NavigatorContext.class), null);
                // The host name comes from the DeeplinkHostNameAndroid string resource, read
                // through the Android context of the scope.
                String string = ScopeExtensions.androidContext(scope).getString(yiuo.mobile.tv.R.string.DeeplinkHostNameAndroid);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                return new DeeplinkHandler(navigatorContext, string);
            case 7:
                Intrinsics.checkNotNullParameter(scope, "$this$single");
                Intrinsics.checkNotNullParameter(parameters, "it");
                // Like kind 4, this is created on the unmodified Retrofit.
                Object serverTimeService = ((Retrofit) scope.b(null, KClassLookup.factory.getOrCreate(Retrofit.class), null)).create(ServerTimeService.class);
                Intrinsics.checkNotNullExpressionValue(serverTimeService, "create(...)");
                return (ServerTimeService) serverTimeService;
            case 8:
                Intrinsics.checkNotNullParameter(scope, "$this$single");
                Intrinsics.checkNotNullParameter(parameters, "it");
                UserInfoRepository userInfoRepository = (UserInfoRepository) scope.b(null, KClassLookup.factory.getOrCreate(UserInfoRepository.class), null);
                return new UserInfoProvider(userInfoRepository);
            default:
                Intrinsics.checkNotNullParameter(scope, "$this$factory");
                Intrinsics.checkNotNullParameter(parameters, "it");
                // Builds a new card factory on every call from the application resources.
                Resources resources = ScopeExtensions.androidContext(scope).getResources();
                Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
                return new ChannelPageLinkCardFactory(resources);
        }
    }
}

/*
 * Bundles several dependency-injection definitions into one function object, with the
 * constructor's id choosing which definition invoke2 runs. Most branches take a Koin Scope and a
 * ParametersHolder, null-check both, resolve their dependencies from the scope by Kotlin class and
 * an optional qualifier, and return a newly built object. The id 5 branch is different: it takes a
 * Boolean accumulator and a coroutine context element and acts as a fold step. The id 7 branch
 * hands both arguments straight to a module-level function. Which objects are shared and which are
 * rebuilt on every call depends on how the scope binds each requested type.
 */
package unnamed;

import retrofit2.Retrofit;

import okhttp3.OkHttpClient;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import dk.torletro.buildproperties.EndPointEnv;
import dk.torletro.channelshop.data.datasource.ChannelShopService;
import dk.torletro.channelshop.data.datasource.ChannelShopDataSourceImpl;
import dk.torletro.concurrency.usecase.ConcurrentStreamsFactory;
import dk.torletro.content.models.contentpage.persistence.ContentPageRoomMapper;
import dk.torletro.content.models.contentrequest.MixedContentSectionDataApiClient;
import dk.torletro.content.models.contentrequest.persistence.ContentRequestCache;
import dk.torletro.content.models.contentsection.ContentSectionFactory;
import dk.torletro.content.models.expirable.ExpirationDateCalculator;
import dk.torletro.content.models.mixed.network.MixedContentApiMapper;
import dk.torletro.content.models.movie.network.MovieApiMapper;
import dk.torletro.content.models.movie.network.MovieSectionDataApiClient;
import dk.torletro.content.models.program.network.LiveTvProgramApiMapper;
import dk.torletro.content.models.program.network.LiveTvProgramSectionDataApiClient;
import dk.torletro.content.models.program.network.TvProgramApiMapper;
import dk.torletro.content.models.program.network.TvProgramSectionDataApiClient;
import dk.torletro.content.models.series.network.TvSeriesApiMapper;
import dk.torletro.content.models.series.network.TvSeriesSectionDataApiClient;
import dk.torletro.content.models.tvshow.network.TvShowApiMapper;
import dk.torletro.content.models.tvshow.network.TvShowSectionDataApiClient;
import dk.torletro.content.room.ContentDatabase;
import dk.torletro.content.service.ContentService;
import dk.torletro.navigation.ui.contentsectionloader.FactorySectionLoader;
import dk.torletro.navigation.ui.placeholders.emptylist.ValueHolder;
import dk.torletro.player.service.di.PlayApiModuleKt;
import dk.torletro.synopsis.domain.usecase.SetReminderUseCase;

import java.util.concurrent.TimeUnit;

import kotlinx.coroutines.CopyableThreadContextElement;
import kotlinx.coroutines.CoroutineDispatcher;

import okhttp3.Interceptor;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;

public final class ServiceDefinitions2 implements Function2Result {
    /**
     * Values 0 through 8 each have their own branch, and any other value, negatives included,
     * falls through to the final branch.
     */
    public final int id;

    public ServiceDefinitions2(int id) {
        this.id = id;
    }

    @Override
    public final Object invoke2(Object obj, Object obj2) {
        // The id is fixed at construction, so every call on a given instance takes the same
        // branch.
        int i = this.id;
        if (i == 0) {
            Scope scope = (Scope) obj;
            ParametersHolder definitionParams = (ParametersHolder) obj2;
            Intrinsics.checkNotNullParameter(scope, "$this$single");
            Intrinsics.checkNotNullParameter(definitionParams, "it");
            // No dependencies are resolved here; the arguments are only null-checked before a
            // fresh holder is returned.
            return new ViewStateHolder2();
        } else if (i == 1) {
            Scope scope2 = (Scope) obj;
            ParametersHolder definitionParams2 = (ParametersHolder) obj2;
            Intrinsics.checkNotNullParameter(scope2, "$this$single");
            Intrinsics.checkNotNullParameter(definitionParams2, "it");
            // The header interceptor is built from the URL supplied by the BaseUrlProvider
            // binding.
            HeaderInterceptor headerInterceptor = new HeaderInterceptor(((BaseUrlProvider) scope2.get(Reflection.getOrCreateKotlinClass(BaseUrlProvider.class), null, null)).getUrl());
            // OkHttp's newBuilder starts from the scope's client, so the added interceptor and
            // timeout apply only to the new client and leave the shared one unchanged.
            OkHttpClient.Builder newBuilder = ((OkHttpClient) scope2.get(Reflection.getOrCreateKotlinClass(OkHttpClient.class), null, null)).newBuilder();
            newBuilder.addInterceptor(headerInterceptor);
            TimeUnit timeUnit = TimeUnit.SECONDS;
            Intrinsics.checkNotNullParameter(timeUnit, "unit");
            // Reads on this client time out after 6 seconds, which is only the read limit and not
            // the connect or write limit.
            newBuilder.readTimeout(6L, timeUnit);
            OkHttpClient httpClientConfig = newBuilder.build();
            Retrofit httpServiceFactory = (Retrofit) scope2.get(Reflection.getOrCreateKotlinClass(Retrofit.class), null, null);
            // Retrofit's newBuilder likewise copies the shared Retrofit, so the base URL and
            // client set below affect only this copy.
            Retrofit.Builder builder = httpServiceFactory.newBuilder();
            // The base URL combines the "channelshop/" path with the current endpoint environment
            // held by EnvironmentHolder.
            builder.baseUrl(EnvironmentHolder.serviceUrl("channelshop/", EnvironmentHolder.endPointEnv));
            builder.client(httpClientConfig);
            // Retrofit generates an implementation of the ChannelShopService interface, and the
            // data source wraps it.
            return new ChannelShopDataSourceImpl(builder.build().create(ChannelShopService.class));
        } else if (i == 2) {
            Scope scope3 = (Scope) obj;
            ParametersHolder definitionParams3 = (ParametersHolder) obj2;
            Intrinsics.checkNotNullParameter(scope3, "$this$factory");
            Intrinsics.checkNotNullParameter(definitionParams3, "it");
            // A fresh builder is used rather than one derived from the shared client, so this
            // client carries only the two interceptors added below.
            OkHttpClient.Builder builder2 = new OkHttpClient.Builder();
            Qualifier scopeQualifier = ConcurrencyQualifiers.concurrencyQualifier;
            // OkHttp runs application interceptors in the order they are added, so the
            // concurrency-qualified interceptor runs before the service-id one.
            builder2.addInterceptor((Interceptor) scope3.get(Reflection.getOrCreateKotlinClass(Interceptor.class), scopeQualifier, null));
            builder2.addInterceptor((Interceptor) scope3.get(Reflection.getOrCreateKotlinClass(Interceptor.class), InterceptorHolder.serviceIdInterceptorKey, null));
            OkHttpClient httpClientConfig2 = builder2.build();
            // The websocket scheme of the environment's root; ConcurrentStreamsFactory appends "/check".
            String webSocketUrl = EnvironmentHolder.webSocketUrl("ws", EnvironmentHolder.endPointEnv);
            // The log callback joins tag and message, so tag "ws" with message "open" logs "ws:
            // open".
            return new ConcurrentStreamsFactory(httpClientConfig2, webSocketUrl, (LoginManager) scope3.get(Reflection.getOrCreateKotlinClass(LoginManager.class), null, null), (tag, message) -> AppLogger.debug(tag + ": " + message));
        } else if (i == 3) {
            Scope scope4 = (Scope) obj;
            ParametersHolder definitionParams4 = (ParametersHolder) obj2;
            Intrinsics.checkNotNullParameter(scope4, "$this$single");
            Intrinsics.checkNotNullParameter(definitionParams4, "it");
            // The repository is built from the database's download DAO, a fresh Room mapper and
            // the shared request cache.
            return new ContentPageRepositoryImpl(((ContentDatabase) scope4.get(Reflection.getOrCreateKotlinClass(ContentDatabase.class), null, null)).downloadDao(), new ContentPageRoomMapper(), (ContentRequestCache) scope4.get(Reflection.getOrCreateKotlinClass(ContentRequestCache.class), null, null));
        } else if (i == 4) {
            Scope scope5 = (Scope) obj;
            ParametersHolder definitionParams5 = (ParametersHolder) obj2;
            Intrinsics.checkNotNullParameter(scope5, "$this$single");
            Intrinsics.checkNotNullParameter(definitionParams5, "it");
            // One ContentService and one ExpirationDateCalculator are resolved once and shared by
            // all six section clients below.
            ContentService contentService = (ContentService) scope5.get(Reflection.getOrCreateKotlinClass(ContentService.class), null, null);
            ExpirationDateCalculator expirationDateCalculator = (ExpirationDateCalculator) scope5.get(Reflection.getOrCreateKotlinClass(ExpirationDateCalculator.class), null, null);
            // Only the live TV program client receives an extra argument: 30 seconds converted to
            // milliseconds, that is 30000.
            return new SectionDataApiClients(new TvShowSectionDataApiClient(contentService, (TvShowApiMapper) scope5.get(Reflection.getOrCreateKotlinClass(TvShowApiMapper.class), null, null), expirationDateCalculator), new TvSeriesSectionDataApiClient(contentService, (TvSeriesApiMapper) scope5.get(Reflection.getOrCreateKotlinClass(TvSeriesApiMapper.class), null, null), expirationDateCalculator), new MovieSectionDataApiClient(contentService, (MovieApiMapper) scope5.get(Reflection.getOrCreateKotlinClass(MovieApiMapper.class), null, null), expirationDateCalculator), new TvProgramSectionDataApiClient(contentService, (TvProgramApiMapper) scope5.get(Reflection.getOrCreateKotlinClass(TvProgramApiMapper.class), null, null), expirationDateCalculator), new LiveTvProgramSectionDataApiClient(contentService, (LiveTvProgramApiMapper) scope5.get(Reflection.getOrCreateKotlinClass(LiveTvProgramApiMapper.class), null, null), expirationDateCalculator, TimeUnit.SECONDS.toMillis(30)), new MixedContentSectionDataApiClient(contentService, (MixedContentApiMapper) scope5.get(Reflection.getOrCreateKotlinClass(MixedContentApiMapper.class), null, null), expirationDateCalculator));
        } else if (i == 5) {
            // Here the arguments are neither a Scope nor a ParametersHolder and are not
            // null-checked: obj must be a Boolean and obj2 a context element.
            kotlin.coroutines.CoroutineContext.Element coroutineElement = (kotlin.coroutines.CoroutineContext.Element) obj2;
            // Once the accumulator is true it stays true. The result is true if any element folded
            // so far is a CopyableThreadContextElement.
            return Boolean.valueOf(((Boolean) obj).booleanValue() || (coroutineElement instanceof CopyableThreadContextElement));
        } else if (i == 6) {
            Scope scope7 = (Scope) obj;
            ParametersHolder definitionParams6 = (ParametersHolder) obj2;
            Intrinsics.checkNotNullParameter(scope7, "$this$factory");
            Intrinsics.checkNotNullParameter(definitionParams6, "it");
            // The loader source wraps the recording repository, and the loader also takes the
            // placeholder value holder and the section factory.
            return new FactorySectionLoader(new FactorySectionLoaderSource((RecordingRepository) scope7.get(Reflection.getOrCreateKotlinClass(RecordingRepository.class), null, null)), (ValueHolder) scope7.get(Reflection.getOrCreateKotlinClass(ValueHolder.class), null, null), (ContentSectionFactory) scope7.get(Reflection.getOrCreateKotlinClass(ContentSectionFactory.class), null, null));
        } else if (i == 7) {
            // Branch 7 builds nothing here; the result and any checks come entirely from the play
            // API definition function.
            return PlayApiModuleKt.playApiDefinition((Scope) obj, (ParametersHolder) obj2);
        } else if (i == 8) {
            Scope scope8 = (Scope) obj;
            ParametersHolder definitionParams8 = (ParametersHolder) obj2;
            Intrinsics.checkNotNullParameter(scope8, "$this$single");
            Intrinsics.checkNotNullParameter(definitionParams8, "it");
            // The navigation service is built from the connectivity checker and the player
            // service, both resolved without a qualifier.
            return new NavigationService2((ConnectivityChecker) scope8.get(Reflection.getOrCreateKotlinClass(ConnectivityChecker.class), null, null), (PlayerService) scope8.get(Reflection.getOrCreateKotlinClass(PlayerService.class), null, null));
        } else {
            // Reached for id 9 and for any id not matched above.
            Scope scope9 = (Scope) obj;
            ParametersHolder definitionParams9 = (ParametersHolder) obj2;
            Intrinsics.checkNotNullParameter(scope9, "$this$factory");
            Intrinsics.checkNotNullParameter(definitionParams9, "it");
            // Only the dispatcher is resolved with a qualifier. The scheduler and tracker use the
            // unqualified bindings.
            Qualifier reminderQualifier = SynopsisQualifiers.reminderQualifier;
            // The constructor takes the dispatcher, the reminder scheduler and the event listener
            // in that order, each resolved again on every call of this branch.
            return new SetReminderUseCase((CoroutineDispatcher) scope9.get(Reflection.getOrCreateKotlinClass(CoroutineDispatcher.class), reminderQualifier, null), (ReminderScheduler) scope9.get(Reflection.getOrCreateKotlinClass(ReminderScheduler.class), null, null), (EventListener) scope9.get(Reflection.getOrCreateKotlinClass(EventListener.class), null, null));
        }
    }
}

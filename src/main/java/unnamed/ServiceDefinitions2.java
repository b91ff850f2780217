package unnamed;

import retrofit2.Retrofit;

import okhttp3.OkHttpClient;

import kotlin.jvm.internal.Intrinsics;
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

import org.koin.core.scope.Scope;

/**
 * Builds one of several dependency definitions chosen by id. Every branch except 5 and 7 rejects a
 * null scope or params before building anything.
 */
public final class ServiceDefinitions2 implements Function2Result {
    public final int id;

    public ServiceDefinitions2(int id) {
        this.id = id;
    }

    @Override
    public final Object invoke2(Object obj, Object obj2) {
        // Ids 0 to 8 have their own branches. Any other id, negative ones included, falls through
        // to the SetReminderUseCase definition.
        int i = this.id;
        if (i == 0) {
            Scope scope = (Scope) obj;
            DefinitionParams definitionParams = (DefinitionParams) obj2;
            Intrinsics.checkNotNullParameter(scope, "$this$single");
            Intrinsics.checkNotNullParameter(definitionParams, "it");
            return new ViewStateHolder2();
        } else if (i == 1) {
            Scope scope2 = (Scope) obj;
            DefinitionParams definitionParams2 = (DefinitionParams) obj2;
            Intrinsics.checkNotNullParameter(scope2, "$this$single");
            Intrinsics.checkNotNullParameter(definitionParams2, "it");
            KoinClassRef classRef = ClassProvider.INSTANCE;
            HeaderInterceptor headerInterceptor = new HeaderInterceptor(((BaseUrlProvider) scope2.b(null, classRef.toKClass(BaseUrlProvider.class), null)).getUrl());
            // This starts from a builder taken from the shared client config. The header
            // interceptor and a 6-second timeout are then added for the channel shop client.
            OkHttpClient.Builder newBuilder = ((OkHttpClient) scope2.b(null, classRef.toKClass(OkHttpClient.class), null)).newBuilder();
            newBuilder.interceptors.add(headerInterceptor);
            TimeUnit timeUnit = TimeUnit.SECONDS;
            Intrinsics.checkNotNullParameter(timeUnit, "unit");
            newBuilder.timeout = TimeUtils.toDuration(6L, timeUnit);
            OkHttpClient httpClientConfig = new OkHttpClient(newBuilder);
            Retrofit httpServiceFactory = (Retrofit) scope2.b(null, classRef.toKClass(Retrofit.class), null);
            Retrofit.Builder builder = new Retrofit.Builder(httpServiceFactory);
            builder.baseUrl(EnvironmentHolder.serviceUrl("channelshop/", EnvironmentHolder.endPointEnv));
            // The client is built from the adjusted config, not the shared one, so it carries the
            // header interceptor and the timeout.
            builder.client = httpClientConfig;
            return new ChannelShopDataSourceImpl(builder.build().create(ChannelShopService.class));
        } else if (i == 2) {
            Scope scope3 = (Scope) obj;
            DefinitionParams definitionParams3 = (DefinitionParams) obj2;
            Intrinsics.checkNotNullParameter(scope3, "$this$factory");
            Intrinsics.checkNotNullParameter(definitionParams3, "it");
            OkHttpClient.Builder builder2 = new OkHttpClient.Builder();
            ScopeQualifier scopeQualifier = ConcurrencyQualifiers.concurrencyQualifier;
            // The concurrency-qualified interceptor is added before the service-id interceptor, so
            // the list keeps that order. Both are resolved as RequestInterceptor and told apart
            // only by qualifier.
            builder2.interceptors.add((RequestInterceptor) scope3.b(null, ClassProvider.INSTANCE.toKClass(RequestInterceptor.class), scopeQualifier));
            builder2.interceptors.add((RequestInterceptor) scope3.b(null, ClassProvider.INSTANCE.toKClass(RequestInterceptor.class), InterceptorHolder.serviceIdInterceptorKey));
            OkHttpClient httpClientConfig2 = new OkHttpClient(builder2);
            // The websocket scheme of the environment's root; ConcurrentStreamsFactory appends "/check".
            String str2 = EnvironmentHolder.webSocketUrl("ws", EnvironmentHolder.endPointEnv);
            return new ConcurrentStreamsFactory(httpClientConfig2, str2, (LogoutUseCase2) scope3.b(null, ClassProvider.INSTANCE.toKClass(LogoutUseCase2.class), null), new KoinDefinitions(1));
        } else if (i == 3) {
            Scope scope4 = (Scope) obj;
            DefinitionParams definitionParams4 = (DefinitionParams) obj2;
            Intrinsics.checkNotNullParameter(scope4, "$this$single");
            Intrinsics.checkNotNullParameter(definitionParams4, "it");
            KoinClassRef classRef2 = ClassProvider.INSTANCE;
            // The repository reads through the database's downloadDao and shares the resolved
            // ContentRequestCache.
            return new ContentPageRepositoryImpl(((ContentDatabase) scope4.b(null, classRef2.toKClass(ContentDatabase.class), null)).downloadDao(), new ContentPageRoomMapper(), (ContentRequestCache) scope4.b(null, classRef2.toKClass(ContentRequestCache.class), null));
        } else if (i == 4) {
            Scope scope5 = (Scope) obj;
            DefinitionParams definitionParams5 = (DefinitionParams) obj2;
            Intrinsics.checkNotNullParameter(scope5, "$this$single");
            Intrinsics.checkNotNullParameter(definitionParams5, "it");
            KoinClassRef classRef3 = ClassProvider.INSTANCE;
            // One ContentService and one ExpirationDateCalculator are resolved once here and
            // passed to all six section clients.
            ContentService contentService = (ContentService) scope5.b(null, classRef3.toKClass(ContentService.class), null);
            ExpirationDateCalculator expirationDateCalculator = (ExpirationDateCalculator) scope5.b(null, classRef3.toKClass(ExpirationDateCalculator.class), null);
            // Only the live TV program client takes an extra value: 30 seconds as milliseconds,
            // which is 30000.
            return new SectionDataApiClients(new TvShowSectionDataApiClient(contentService, (TvShowApiMapper) scope5.b(null, classRef3.toKClass(TvShowApiMapper.class), null), expirationDateCalculator), new TvSeriesSectionDataApiClient(contentService, (TvSeriesApiMapper) scope5.b(null, classRef3.toKClass(TvSeriesApiMapper.class), null), expirationDateCalculator), new MovieSectionDataApiClient(contentService, (MovieApiMapper) scope5.b(null, classRef3.toKClass(MovieApiMapper.class), null), expirationDateCalculator), new TvProgramSectionDataApiClient(contentService, (TvProgramApiMapper) scope5.b(null, classRef3.toKClass(TvProgramApiMapper.class), null), expirationDateCalculator), new LiveTvProgramSectionDataApiClient(contentService, (LiveTvProgramApiMapper) scope5.b(null, classRef3.toKClass(LiveTvProgramApiMapper.class), null), expirationDateCalculator, TimeUnit.SECONDS.toMillis(30)), new MixedContentSectionDataApiClient(contentService, (MixedContentApiMapper) scope5.b(null, classRef3.toKClass(MixedContentApiMapper.class), null), expirationDateCalculator));
        } else if (i == 5) {
            // This is not a definition but a fold step over coroutine context elements. obj is the
            // running Boolean and obj2 the current element.
            kotlin.coroutines.d.a coroutineElement = (kotlin.coroutines.d.a) obj2;
            // Once the accumulator is true it stays true. The result is true if any element folded
            // so far is a ContinuationMarker.
            return Boolean.valueOf(((Boolean) obj).booleanValue() || (coroutineElement instanceof ContinuationMarker));
        } else if (i == 6) {
            Scope scope7 = (Scope) obj;
            DefinitionParams definitionParams6 = (DefinitionParams) obj2;
            Intrinsics.checkNotNullParameter(scope7, "$this$factory");
            Intrinsics.checkNotNullParameter(definitionParams6, "it");
            KoinClassRef classRef4 = ClassProvider.INSTANCE;
            return new FactorySectionLoader((RecordingRepository) scope7.b(null, classRef4.toKClass(RecordingRepository.class), null), (ValueHolder) scope7.b(null, classRef4.toKClass(ValueHolder.class), null), (ContentSectionFactory) scope7.b(null, classRef4.toKClass(ContentSectionFactory.class), null));
        } else if (i == 7) {
            // This branch delegates entirely and does no null checks of its own.
            return PlayApiModuleKt.playApiDefinition((Scope) obj, (DefinitionParams) obj2);
        } else if (i == 8) {
            Scope scope8 = (Scope) obj;
            DefinitionParams definitionParams8 = (DefinitionParams) obj2;
            Intrinsics.checkNotNullParameter(scope8, "$this$single");
            Intrinsics.checkNotNullParameter(definitionParams8, "it");
            KoinClassRef classRef5 = ClassProvider.INSTANCE;
            return new NavigationService2((LogoutUseCase2) scope8.b(null, classRef5.toKClass(LogoutUseCase2.class), null), (PlayerService) scope8.b(null, classRef5.toKClass(PlayerService.class), null));
        } else {
            Scope scope9 = (Scope) obj;
            DefinitionParams definitionParams9 = (DefinitionParams) obj2;
            Intrinsics.checkNotNullParameter(scope9, "$this$factory");
            Intrinsics.checkNotNullParameter(definitionParams9, "it");
            // Only ReminderStore is resolved with a qualifier. The scheduler and notifier use the
            // unqualified bindings.
            ScopeQualifier reminderQualifier = SynopsisQualifiers.reminderQualifier;
            KoinClassRef classRef6 = ClassProvider.INSTANCE;
            return new SetReminderUseCase((ReminderStore) scope9.b(null, classRef6.toKClass(ReminderStore.class), reminderQualifier), (ReminderScheduler) scope9.b(null, classRef6.toKClass(ReminderScheduler.class), null), (ReminderNotifier) scope9.b(null, classRef6.toKClass(ReminderNotifier.class), null));
        }
    }
}

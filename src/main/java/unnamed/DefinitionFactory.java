/*
 * Builds one of eight kinds of object, chosen by the type fixed at construction, each time invoke2
 * is called with a Koin Scope and a ParametersHolder. Every branch casts its two arguments to
 * those types, so arguments of any other type throw ClassCastException. Case 0 constructs
 * everything itself and case 5 delegates. Every other branch gets its inputs by passing a Kotlin
 * class to the scope's b call and casting the result. Types 0 to 6 have their own branches, and
 * any other value, negative or larger, reaches the default branch.
 */
package unnamed;

import io.reactivex.Scheduler;

import android.content.res.Resources;

import dk.torletro.buildproperties.EndPointEnv;
import dk.torletro.content.models.contentsection.expandablesection.persistence.ContentSectionRoomMapper;
import dk.torletro.content.models.section.client.persistence.ContentSectionRoomCache;
import dk.torletro.content.room.ContentDatabase;
import dk.torletro.player.service.di.PlayApiModuleKt;

import kotlin.NoWhenBranchMatchedException;

import org.koin.core.scope.Scope;

public final class DefinitionFactory implements Function2Result {
    /**
     * Selects the branch taken in invoke2 and never changes after construction.
     */
    public final int type;

    public DefinitionFactory(int type) {
        this.type = type;
    }
    @Override
    public final Object invoke2(Object arg0, Object arg1) {
        switch (this.type) {
            case 0:

                Scope $this$factory = (Scope) arg0;
                ParametersHolder it = (ParametersHolder) arg1;

                // Case 0 takes nothing from the scope. The service gets a new Npvr, a state holder
                // pairing a fresh NpvrViewState with a BingeViewState built from fixed starting
                // values, a newly created logger and the IO scheduler.
                Npvr npvr = new Npvr();
                NpvrViewState npvrState = new NpvrViewState();
                BingeViewState bingeViewState = new BingeViewState(false, false, false, false,
                        Long.MAX_VALUE, 0L, false, null, null);

                StateHolder stateHolder = new StateHolder(npvrState, bingeViewState);
                Logger log = Loggers.create();
                Scheduler scheduler = Schedulers.IO;
                return new NpvrService(npvr, stateHolder, scheduler, log);

            case 1:

                $this$factory = (Scope) arg0;
                it = (ParametersHolder) arg1;

                // Case 1 gathers three inputs from the scope and builds one URL locally. The
                // ConnectivityChecker is held in a variable named logoutUseCase and is passed
                // first to the repository.
                ConnectivityChecker logoutUseCase = (ConnectivityChecker) $this$factory.b(null,
                        Reflection.factory.getOrCreateKotlinClass(ConnectivityChecker.class), null);
                AuthTokenProvider authTokenProvider = (AuthTokenProvider) $this$factory.b(null,
                        Reflection.factory.getOrCreateKotlinClass(AuthTokenProvider.class), null);

                // The endpoint environment is read on every call, so the URL built from
                // "channelshop/" follows whatever EnvironmentHolder holds when the object is
                // created.
                EndPointEnv endPoint = EnvironmentHolder.endPointEnv;
                String apiHostUrl = EnvironmentHolder.serviceUrl("channelshop/", endPoint);

                EventListener eventListener = (EventListener) $this$factory.b(null,
                        Reflection.factory.getOrCreateKotlinClass(EventListener.class), null);

                return new ChannelShopRepository(
                        logoutUseCase,
                        authTokenProvider,
                        apiHostUrl,
                        eventListener
                );

            case 2:

                $this$factory = (Scope) arg0;
                it = (ParametersHolder) arg1;

                ContentDatabase contentDatabase = (ContentDatabase) $this$factory.b(null,
                        Reflection.factory.getOrCreateKotlinClass(ContentDatabase.class), null);
                ContentItemSource contentService = (ContentItemSource) $this$factory.b(null,
                        Reflection.factory.getOrCreateKotlinClass(ContentItemSource.class), null);

                // Both DAOs and the adapter come from the same ContentDatabase instance returned
                // by the scope, so all three work on one database object.
                SectionDao sectionDao = contentDatabase.sectionDao();
                ContentSectionJoinDao tvShowDao = contentDatabase.tvShowDao();
                ContentSectionRoomMapper contentSectionMapper = new ContentSectionRoomMapper();
                ContentDatabaseAdapter contentDatabaseAdapter = new ContentDatabaseAdapter(contentDatabase);

                return new ContentSectionRoomCache(
                        contentService,
                        sectionDao,
                        tvShowDao,
                        contentSectionMapper,
                        contentDatabaseAdapter
                );

            case 3:

                $this$factory = (Scope) arg0;
                it = (ParametersHolder) arg1;

                // Case 3 wraps the API clients taken from the scope in a repository with no other
                // inputs.
                SectionDataApiClients apiClients = (SectionDataApiClients) $this$factory.b(null,
                        Reflection.factory.getOrCreateKotlinClass(SectionDataApiClients.class), null);
                return new SectionDataApiRepository(apiClients);

            case 4:

                $this$factory = (Scope) arg0;
                it = (ParametersHolder) arg1;

                // Resources come from the Context that ScopeContexts derives from the scope. The
                // six other constructor inputs are fetched from the scope by class.
                Resources resources = ScopeContexts.contextFrom($this$factory).getResources();

                dk.soltanex.progress.ProgressCache progressCache = (dk.soltanex.progress.ProgressCache) $this$factory.b(null,
                        Reflection.factory.getOrCreateKotlinClass(dk.soltanex.progress.ProgressCache.class), null);
                StringResolver stringResolver = (StringResolver) $this$factory.b(null,
                        Reflection.factory.getOrCreateKotlinClass(StringResolver.class), null);
                TimeFormatter timeFormatter = (TimeFormatter) $this$factory.b(null,
                        Reflection.factory.getOrCreateKotlinClass(TimeFormatter.class), null);
                AssetResolver assetResolver = (AssetResolver) $this$factory.b(null,
                        Reflection.factory.getOrCreateKotlinClass(AssetResolver.class), null);

                ChannelPageLinkCardFactory channelFactory = (ChannelPageLinkCardFactory) $this$factory.b(null,
                        Reflection.factory.getOrCreateKotlinClass(ChannelPageLinkCardFactory.class), null);
                PageLinkRenderers pageLinkRenderers = (PageLinkRenderers) $this$factory.b(null,
                        Reflection.factory.getOrCreateKotlinClass(PageLinkRenderers.class), null);

                return new PresenterCreators(
                        resources,
                        progressCache,
                        stringResolver,
                        timeFormatter,
                        assetResolver,
                        channelFactory,
                        pageLinkRenderers
                );

            case 5:

                $this$factory = (Scope) arg0;
                it = (ParametersHolder) arg1;

                // Case 5 is the only branch that passes both the scope and the parameters on,
                // leaving construction to providePlayApiService.
                return PlayApiModuleKt.providePlayApiService($this$factory, it);

            case 6:

                $this$factory = (Scope) arg0;
                it = (ParametersHolder) arg1;
                // Case 6 builds a PlayerService around the RecordingService2 fetched from the
                // scope.
                RecordingService2 recordingService = (RecordingService2) $this$factory.b(null,
                        Reflection.factory.getOrCreateKotlinClass(RecordingService2.class), null);

                return new PlayerService(recordingService);

            default:
                $this$factory = (Scope) arg0;
                it = (ParametersHolder) arg1;

                // Unlike every other lookup here, the dispatcher is fetched with
                // ScopeQualifiers.dispatcherQualifier as the third argument instead of null.
                Qualifier dispatcherQualifier = ScopeQualifiers.dispatcherQualifier;
                UseCaseDispatcher dispatcherL = (UseCaseDispatcher) $this$factory.b(null,
                        Reflection.factory.getOrCreateKotlinClass(UseCaseDispatcher.class), dispatcherQualifier);
                RecordingRepository recordingRepository = (RecordingRepository) $this$factory.b(null,
                        Reflection.factory.getOrCreateKotlinClass(RecordingRepository.class), null);

                return new RecordingUseCase(dispatcherL, recordingRepository);

        }
    }

}

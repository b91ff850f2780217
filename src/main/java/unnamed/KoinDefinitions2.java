/*
 * Bundles several dependency-definition lambdas into one class, with switching_field picking which
 * one invoke2 runs. Cases 0 to 7 take a Koin Scope and DefinitionParameters and null-check both.
 * Each then builds one object from values looked up in the scope, such as a bookmark tracker, the
 * content cache store, a paging DAO, an environment provider or a recording use case. The default
 * case is a different step: it folds over coroutine context elements and records thread-context
 * values into a shared ThreadContextState.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.Gson;

import dk.soltanex.content.paging.cache.ContentPagingDatabase;
import dk.soltanex.progress.ProgressCache;
import dk.torletro.content.models.channelpagelink.persistence.ChannelPageLinkRoomMapper;
import dk.torletro.content.models.channelpagelink.persistence.ChannelPageLinkTypeRoomMapper;
import dk.torletro.content.models.channelpagelink.persistence.ChannelTypeRoomMapper;
import dk.torletro.content.models.contentrequest.persistence.ContentRequestCacheMapper;
import dk.torletro.content.models.contentsection.ContentSectionFactory;
import dk.torletro.content.models.movie.persistence.MovieRoomMapper;
import dk.torletro.content.models.movie.persistence.TeaserRoomMapper;
import dk.torletro.content.models.pagelink.persistence.PageLinkRoomMapper;
import dk.torletro.content.models.pagelinkold.persistence.PageLinkOldRoomMapper;
import dk.torletro.content.models.program.persistence.TvProgramRoomMapper;
import dk.torletro.content.models.series.persistence.TvSeriesRoomMapper;
import dk.torletro.content.models.tvshow.persistence.TvShowRoomMapper;
import dk.torletro.content.room.ContentDatabase;
import dk.torletro.navigation.ui.placeholders.emptylist.ValueHolder;
import dk.torletro.tracking.bookmarks.BookmarkTracker;

import org.koin.core.scope.Scope;

public final class KoinDefinitions2 implements Function2Result {
    /**
     * Set once at construction. Any value outside 0 to 7 selects the thread-context step, so the
     * receiver and argument must have that case's types or the casts throw ClassCastException.
     */
    public final int switching_field;

    public KoinDefinitions2(int i) {
        this.switching_field = i;
    }

    @Override // unnamed.Function2Result
    public final Object invoke2(Object receiver, Object argument) {
        switch (this.switching_field) {
            case 0:
                Scope single = (Scope) receiver;
                DefinitionParameters it = (DefinitionParameters) argument;
                // checkNotNullParameter throws if either value is null, before any lookup runs;
                // the names match the Kotlin receiver and lambda parameter.
                Intrinsics.checkNotNullParameter(single, "$this$single");
                Intrinsics.checkNotNullParameter(it, "it");
                Object companion = BookmarkTracker.Companion;
                ScopeQualifier scopeQualifier = DispatcherQualifiers.BOOKMARKS;
                // The dispatcher is looked up with the BOOKMARKS qualifier and the cache without
                // one. TrackingSettings goes through c rather than b, unlike every other lookup in
                // this class.
                return new BookmarkTracker((UseCaseDispatcher) single.b(null, ClassProvider.factory.getKotlinClass(UseCaseDispatcher.class), scopeQualifier), (ProgressCache) single.b(null, ClassProvider.factory.getKotlinClass(ProgressCache.class), null), (TrackingSettings) single.c(null, ClassProvider.factory.getKotlinClass(TrackingSettings.class), null));
            case 1:
                Scope single2 = (Scope) receiver;
                DefinitionParameters it2 = (DefinitionParameters) argument;
                Intrinsics.checkNotNullParameter(single2, "$this$single");
                Intrinsics.checkNotNullParameter(it2, "it");
                ContentDatabase contentDatabase = (ContentDatabase) single2.b(null, ClassProvider.factory.getKotlinClass(ContentDatabase.class), null);
                Gson gson = (Gson) single2.b(null, ClassProvider.factory.getKotlinClass(Gson.class), null);
                ContentRequestCacheMapper contentRequestCacheMapper = (ContentRequestCacheMapper) single2.b(null, ClassProvider.factory.getKotlinClass(ContentRequestCacheMapper.class), null);
                // Every DAO below comes from this one ContentDatabase, and transactions wraps that
                // same database.
                ContentDatabaseTransactions transactions = new ContentDatabaseTransactions(contentDatabase);
                PageLinkRoomMapper pageLinkRoomMapper = new PageLinkRoomMapper();
                PageLinkDao playbackDao = contentDatabase.playbackDao();
                PageLinkCacheRepository pageLinkCacheRepository = new PageLinkCacheRepository(pageLinkRoomMapper, playbackDao);
                MovieRoomMapper movieRoomMapper = new MovieRoomMapper();
                TeaserRoomMapper teaserRoomMapper = new TeaserRoomMapper();
                MovieRoomDao mediaDao = contentDatabase.mediaDao();
                TeaserRoomSource cacheDao = contentDatabase.cacheDao();
                MovieCacheRepository movieCacheRepository = new MovieCacheRepository(movieRoomMapper, teaserRoomMapper, mediaDao, cacheDao);
                TvShowRoomDao favoriteDao = contentDatabase.favoriteDao();
                TvShowRoomMapper tvShowRoomMapper = new TvShowRoomMapper();
                Intrinsics.checkNotNullParameter(favoriteDao, "tvShowDao");
                // TvShowCacheRepository and, further down, PageLinkOldCacheRepository are built
                // empty and get their dao and mapper assigned afterwards. The DAO null check runs
                // before each is built.
                TvShowCacheRepository tvShowCacheRepository = new TvShowCacheRepository();
                tvShowCacheRepository.dao = favoriteDao;
                tvShowCacheRepository.mapper = tvShowRoomMapper;
                TvProgramRoomDao watchlistDao = contentDatabase.watchlistDao();
                TvProgramRoomMapper tvProgramRoomMapper = new TvProgramRoomMapper();
                TvProgramCacheRepository tvProgramCacheRepository = new TvProgramCacheRepository(tvProgramRoomMapper, watchlistDao);
                TvSeriesDao seasonDao = contentDatabase.seasonDao();
                TvSeriesRoomMapper tvSeriesRoomMapper = new TvSeriesRoomMapper();
                // This TvProgramCacheRepository is used only inside ReminderDaoImpl. A second one,
                // with its own mapper and a fresh watchlistDao call, is built below for the
                // repositories bundle.
                ReminderDaoImpl reminderDaoImpl = new ReminderDaoImpl(transactions, tvProgramCacheRepository, seasonDao, tvSeriesRoomMapper);
                TvProgramRoomMapper tvProgramRoomMapper2 = new TvProgramRoomMapper();
                TvProgramRoomDao watchlistDao2 = contentDatabase.watchlistDao();
                TvProgramCacheRepository tvProgramCacheRepository2 = new TvProgramCacheRepository(tvProgramRoomMapper2, watchlistDao2);
                PageLinkOldRoomMapper pageLinkOldRoomMapper = new PageLinkOldRoomMapper(contentRequestCacheMapper);
                PageLinkOldDao ratingDao = contentDatabase.ratingDao();
                Intrinsics.checkNotNullParameter(ratingDao, "pageLinkOldDao");
                PageLinkOldCacheRepository pageLinkOldCacheRepository = new PageLinkOldCacheRepository();
                pageLinkOldCacheRepository.mapper = pageLinkOldRoomMapper;
                pageLinkOldCacheRepository.dao = ratingDao;
                ChannelPageLinkDao bookmarkDao = contentDatabase.bookmarkDao();
                ChannelPageLinkTypeRoomMapper channelPageLinkTypeRoomMapper = new ChannelPageLinkTypeRoomMapper(contentRequestCacheMapper, gson);
                ChannelTypeRoomMapper channelTypeRoomMapper = new ChannelTypeRoomMapper();
                // pageLinkCacheRepository is shared: the same instance goes into
                // ChannelPageLinkRepository and in as the last repositories argument.
                return new ContentCacheStore(contentDatabase, new ContentCacheRepositories(movieCacheRepository, tvShowCacheRepository, reminderDaoImpl, tvProgramCacheRepository2, pageLinkOldCacheRepository, new ChannelPageLinkRepository(bookmarkDao, pageLinkCacheRepository, new ChannelPageLinkRoomMapper(channelPageLinkTypeRoomMapper, channelTypeRoomMapper)), pageLinkCacheRepository));
            case 2:
                Scope single3 = (Scope) receiver;
                DefinitionParameters it3 = (DefinitionParameters) argument;
                Intrinsics.checkNotNullParameter(single3, "$this$single");
                Intrinsics.checkNotNullParameter(it3, "it");
                // Returns the pagingDao() of the resolved ContentPagingDatabase itself, with no
                // wrapper.
                return ((ContentPagingDatabase) single3.b(null, ClassProvider.factory.getKotlinClass(ContentPagingDatabase.class), null)).pagingDao();
            case 3:
                Scope single4 = (Scope) receiver;
                DefinitionParameters it4 = (DefinitionParameters) argument;
                Intrinsics.checkNotNullParameter(single4, "$this$single");
                Intrinsics.checkNotNullParameter(it4, "it");
                // Combines the Android context from the scope with the resolved EnvironmentConfig.
                return new AppEnvironmentProvider(KoinContexts.androidContext(single4), (EnvironmentConfig) single4.b(null, ClassProvider.factory.getKotlinClass(EnvironmentConfig.class), null));
            case 4:
                Scope factory = (Scope) receiver;
                DefinitionParameters it5 = (DefinitionParameters) argument;
                Intrinsics.checkNotNullParameter(factory, "$this$factory");
                Intrinsics.checkNotNullParameter(it5, "it");
                // The repository is wrapped in a ValueHolder, so whoever resolves this definition
                // receives the holder rather than the repository.
                return new ValueHolder(new ContentSectionRepository((ContentSectionFactory) factory.b(null, ClassProvider.factory.getKotlinClass(ContentSectionFactory.class), null)));
            case 5:
                Scope single5 = (Scope) receiver;
                DefinitionParameters it6 = (DefinitionParameters) argument;
                Intrinsics.checkNotNullParameter(single5, "$this$single");
                Intrinsics.checkNotNullParameter(it6, "it");
                // Needs nothing from the scope, though both null checks still run.
                return new SingleInstanceService();
            case 6:
                Scope single6 = (Scope) receiver;
                DefinitionParameters it7 = (DefinitionParameters) argument;
                Intrinsics.checkNotNullParameter(single6, "$this$single");
                Intrinsics.checkNotNullParameter(it7, "it");
                return new ContextService(KoinContexts.androidContext(single6));
            case 7:
                Scope factory2 = (Scope) receiver;
                DefinitionParameters it8 = (DefinitionParameters) argument;
                Intrinsics.checkNotNullParameter(factory2, "$this$factory");
                Intrinsics.checkNotNullParameter(it8, "it");
                // Uses the RECORDINGS qualifier, so this dispatcher is resolved separately from
                // the BOOKMARKS one in case 0.
                UseCaseDispatcher useCaseDispatcher = (UseCaseDispatcher) factory2.b(null, ClassProvider.factory.getKotlinClass(UseCaseDispatcher.class), DispatcherQualifiers.RECORDINGS);
                RecordingRepository recordingRepository = (RecordingRepository) factory2.b(null, ClassProvider.factory.getKotlinClass(RecordingRepository.class), null);
                return new RecordingUseCase(useCaseDispatcher, recordingRepository);
            default:
                ThreadContextState state = (ThreadContextState) receiver;
                kotlin.coroutines.d.a element = (kotlin.coroutines.d.a) argument;
                // Only ThreadContextElementLike elements are recorded; any other element leaves
                // the state unchanged.
                if (element instanceof ThreadContextElementLike) {
                    ThreadContextElementLike threadElement = (ThreadContextElementLike) element;
                    // The value returned by updateThreadContext goes into values at the same index
                    // the element gets in elements, so the two arrays stay paired.
                    Object oldValue = threadElement.updateThreadContext(state.context);
                    int index = state.index;
                    state.values[index] = oldValue;
                    // Example: at index 0, the first matching element fills values[0] and
                    // elements[0] and index becomes 1. Both arrays need room for every matching
                    // element, or the store throws ArrayIndexOutOfBoundsException.
                    state.index = index + 1;
                    state.elements[index] = threadElement;
                }
                // Returning the same state lets the fold hand it to the next element.
                return state;
        }
    }
}

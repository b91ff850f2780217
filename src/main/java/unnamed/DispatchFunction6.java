/*
 * Packs several unrelated one-argument callbacks into one class, picked by the selector given at
 * construction. Selector 0 logs a media-track error. Selector 1 registers content and persistence
 * singletons in a dependency-injection module. Selector 2 tests an Integer for one. Selector 3
 * extracts a synopsis asset's id. Any other value turns a throwable into a SynopsisException. Each
 * branch casts the argument to the type it expects, so a selector paired with the wrong argument
 * fails with ClassCastException, and every throwable raised inside leaves through sneakyThrow
 * unchanged.
 */
package unnamed;

import dk.soltanex.asset.model.exception.SynopsisException;
import dk.soltanex.content.paging.cache.ContentPagingDatabase;
import dk.soltanex.synopsis.ui.domain.SynopsisUiModel;
import dk.torletro.content.models.movie.persistence.MovieRoomMapper;
import dk.torletro.content.models.program.persistence.TvProgramRoomMapper;
import dk.torletro.content.models.series.persistence.TvSeriesRoomMapper;
import dk.torletro.content.models.tvshow.persistence.TvShowRoomMapper;

import kotlin.collections.EmptyList;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.instance.SingleInstanceFactory;

public final class DispatchFunction6 implements ContentCallback {
    /**
     * Fixed at construction; every invoke call switches on it, and with no range check, any value
     * outside 0 to 3 runs the default branch.
     */
    public final int selector;

    public DispatchFunction6(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke(final Object obj) {
        // The whole switch sits in one try, so any throwable, checked or not, passes through
        // sneakyThrow even though invoke declares no exceptions.
        try {
            switch (this.selector) {
                case 0: {
                    // Selector 0 expects a Throwable, logs it at error level with a fixed message
                    // and returns Unit so the caller still receives a value.
                    Throwable error = (Throwable) obj;
                    AppLogger.INSTANCE.e(error, "Failed to set media tracks");
                    return Unit.INSTANCE;
                }
                case 1: {
                    // Selector 1 expects a module builder and registers eleven singletons in it:
                    // the paging database, repository, data source, item store, API, clients,
                    // section clients and the four Room mappers for movies, TV shows, series and
                    // programs.
                    final ConfigBuilder module = (ConfigBuilder) obj;
                    ContentPagingDatabaseDefinition pagingDatabaseDefinition = new ContentPagingDatabaseDefinition(2);
                    ScopeQualifier scopeQualifier = Qualifiers.DEFAULT_QUALIFIER;
                    Kind kind = Kind.Singleton;
                    EmptyList emptyList = EmptyList.INSTANCE;
                    KoinClassRef koinClassRef;
                    // koinClassRef is assigned inside this first call and reused by every later
                    // registration, so this block must stay first or the assignment must move with
                    // it; each BeanDefinition uses the default scope qualifier, a null qualifier
                    // and an empty secondary-type list.
                    SingleInstanceFactory singleInstanceFactory = KoinDefinitions.single(new BeanDefinition<>(scopeQualifier,
                            (koinClassRef = ClassProvider.CLASS_REF).of(ContentPagingDatabase.class), null, pagingDatabaseDefinition, kind,
                            emptyList), module);
                    // Eager singletons are only registered when the module is created at start
                    boolean createdAtStart = module.createdAtStart;
                    // The flag was read once before the first check, so all eleven definitions
                    // follow the value it had at that moment.
                    if (createdAtStart) {
                        module.factories.add(singleInstanceFactory);
                    }
                    ContentRepositoryDefinition repositoryDefinition = new ContentRepositoryDefinition(2);
                    SingleInstanceFactory singleInstanceFactory1 = KoinDefinitions.single(new BeanDefinition<>(scopeQualifier,
                            koinClassRef.of(ContentRepository.class), null, repositoryDefinition, kind, emptyList), module);
                    if (createdAtStart) {
                        module.factories.add(singleInstanceFactory1);
                    }
                    ContentDataSourceDefinition dataSourceDefinition = new ContentDataSourceDefinition(2);
                    SingleInstanceFactory singleInstanceFactory2 = KoinDefinitions.single(new BeanDefinition<>(scopeQualifier,
                            koinClassRef.of(ContentDataSource.class), null, dataSourceDefinition, kind, emptyList), module);
                    if (createdAtStart) {
                        module.factories.add(singleInstanceFactory2);
                    }
                    ItemStoreDefinition itemStoreDefinition = new ItemStoreDefinition(2);
                    SingleInstanceFactory singleInstanceFactory3 = KoinDefinitions.single(new BeanDefinition<>(scopeQualifier,
                            koinClassRef.of(ItemStore.class), null, itemStoreDefinition, kind, emptyList), module);
                    if (createdAtStart) {
                        module.factories.add(singleInstanceFactory3);
                    }
                    ContentApiDefinition contentApiDefinition = new ContentApiDefinition(3);
                    SingleInstanceFactory singleInstanceFactory4 = KoinDefinitions.single(new BeanDefinition<>(scopeQualifier,
                            koinClassRef.of(ContentApi.class), null, contentApiDefinition, kind, emptyList), module);
                    if (createdAtStart) {
                        module.factories.add(singleInstanceFactory4);
                    }
                    ContentClientsDefinition contentClientsDefinition = new ContentClientsDefinition(3);
                    SingleInstanceFactory singleInstanceFactory5 = KoinDefinitions.single(new BeanDefinition<>(scopeQualifier,
                            koinClassRef.of(ContentClients.class), null, contentClientsDefinition, kind, emptyList), module);
                    if (createdAtStart) {
                        module.factories.add(singleInstanceFactory5);
                    }
                    SectionDataApiClientsDefinition sectionClientsDefinition = new SectionDataApiClientsDefinition(4);
                    SingleInstanceFactory singleInstanceFactory6 = KoinDefinitions.single(new BeanDefinition<>(scopeQualifier,
                            koinClassRef.of(SectionDataApiClients.class), null, sectionClientsDefinition, kind, emptyList), module);
                    if (createdAtStart) {
                        module.factories.add(singleInstanceFactory6);
                    }
                    MovieRoomMapperDefinition movieMapperDefinition = new MovieRoomMapperDefinition(2);
                    SingleInstanceFactory singleInstanceFactory7 = KoinDefinitions.single(new BeanDefinition<>(scopeQualifier,
                            koinClassRef.of(MovieRoomMapper.class), null, movieMapperDefinition, kind, emptyList), module);
                    if (createdAtStart) {
                        module.factories.add(singleInstanceFactory7);
                    }
                    TvShowRoomMapperDefinition tvShowMapperDefinition = new TvShowRoomMapperDefinition(1);
                    SingleInstanceFactory singleInstanceFactory8 = KoinDefinitions.single(new BeanDefinition<>(scopeQualifier,
                            koinClassRef.of(TvShowRoomMapper.class), null, tvShowMapperDefinition, kind, emptyList), module);
                    if (createdAtStart) {
                        module.factories.add(singleInstanceFactory8);
                    }
                    TvSeriesRoomMapperDefinition tvSeriesMapperDefinition = new TvSeriesRoomMapperDefinition(0);
                    SingleInstanceFactory singleInstanceFactory9 = KoinDefinitions.single(new BeanDefinition<>(scopeQualifier,
                            koinClassRef.of(TvSeriesRoomMapper.class), null, tvSeriesMapperDefinition, kind, emptyList), module);
                    if (createdAtStart) {
                        module.factories.add(singleInstanceFactory9);
                    }
                    TvProgramRoomMapperDefinition tvProgramMapperDefinition = new TvProgramRoomMapperDefinition(1);
                    SingleInstanceFactory singleInstanceFactory10 = KoinDefinitions.single(new BeanDefinition<>(scopeQualifier,
                            koinClassRef.of(TvProgramRoomMapper.class), null, tvProgramMapperDefinition, kind, emptyList), module);
                    if (createdAtStart) {
                        module.factories.add(singleInstanceFactory10);
                    }
                    return Unit.INSTANCE;
                }
                case 2: {
                    // Selector 2 unboxes the Integer, so a null argument throws
                    // NullPointerException; 1 yields true, while 0 or 2 yield false, and the
                    // result is autoboxed to Boolean.
                    Integer value = (Integer) obj;
                    return value.intValue() == 1;
                }
                case 3:
                    // Selector 3 returns the id of the asset carried by a SynopsisUiModel.
                    return ((SynopsisUiModel) obj).getAsset().getId();
                default: {
                    // Any other selector builds a new SynopsisException from the throwable's
                    // message; that exception is itself caught below and passed on by sneakyThrow.
                    Throwable error = (Throwable) obj;
                    throw new SynopsisException(error.getMessage());
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw keyword only tells the compiler this path ends
            // here.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generics are erased, so this cast checks nothing at runtime and the exact throwable
        // object, with its own type and stack trace, is what propagates.
        throw (T) thrown;
    }
}

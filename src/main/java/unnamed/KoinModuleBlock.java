/*
 * Serves as a Koin callback whose behaviour kind picks: one kind returns Unit, one turns a
 * Throwable into a thrown ConcurrencyException, and the rest fill the module of the ConfigBuilder
 * it receives. That module binds RemoteConfigRepository, SessionRepository and SubtitleStyler as
 * factories and TrackPreferencesRepository and PlaybackTracksHolder as singletons, all in the root
 * scope.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import dk.torletro.concurrency.usecase.ConcurrencyException;

import kotlin.collections.EmptyList;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.instance.SingleInstanceFactory;

public final class KoinModuleBlock implements Function1 {
    /**
     * Only 0 and 1 have their own branches; every other value, such as 2 or -1, builds the module,
     * so obj must then be a ConfigBuilder.
     */
    public final int kind;

    public KoinModuleBlock(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            switch (this.kind) {
                case 0:
                    return Unit.INSTANCE;
                case 1:
                    Throwable th = (Throwable) obj;
                    Intrinsics.checkNotNullParameter(th, "cause");
                    // The catch below rethrows this exception as it is, so callers see
                    // ConcurrencyException and not a wrapper.
                    throw new ConcurrencyException(th);
                default:
                    ConfigBuilder configBuilder = (ConfigBuilder) obj;
                    Intrinsics.checkNotNullParameter(configBuilder, "$this$module");
                    ModuleDefinitions4 moduleDefinitions = new ModuleDefinitions4(4);
                    ScopeQualifier qualifier = Qualifiers.rootScope;
                    Kind kind = Kind.Factory;
                    EmptyList emptyList = EmptyList.INSTANCE;
                    KoinClassRef koinClassRef = ClassProvider.INSTANCE;
                    // Each definition has no named qualifier (null) and no extra bound types (the
                    // empty list); Kind.Factory gives a new instance on each lookup.
                    BeanDefinition beanDefinition = new BeanDefinition(qualifier, koinClassRef.get(RemoteConfigRepository.class), null, moduleDefinitions, kind, emptyList);
                    configBuilder.registerDefinition(new DefinitionHolder(beanDefinition));
                    RepositoryDefinitions repositoryDefinitions = new RepositoryDefinitions(4);
                    BeanDefinition beanDefinition2 = new BeanDefinition(qualifier, koinClassRef.get(SessionRepository.class), null, repositoryDefinitions, kind, emptyList);
                    configBuilder.registerDefinition(new DefinitionHolder(beanDefinition2));
                    KoinDefinition koinDefinition = new KoinDefinition(5);
                    Kind kind2 = Kind.Singleton;
                    SingleInstanceFactory f = KoinDsl.singleFactory(new BeanDefinition(qualifier, koinClassRef.get(TrackPreferencesRepository.class), null, koinDefinition, kind2, emptyList), configBuilder);
                    // The flag is read once and used for both singletons; when it is set, each
                    // single factory is also added to configBuilder.factories.
                    boolean createdAtStart = configBuilder.createdAtStart;
                    if (createdAtStart) {
                        configBuilder.factories.add(f);
                    }
                    ModuleDefinitions2 moduleDefinitions2 = new ModuleDefinitions2(4);
                    SingleInstanceFactory f2 = KoinDsl.singleFactory(new BeanDefinition(qualifier, koinClassRef.get(PlaybackTracksHolder.class), null, moduleDefinitions2, kind2, emptyList), configBuilder);
                    if (createdAtStart) {
                        configBuilder.factories.add(f2);
                    }
                    ServiceDefinitions serviceDefinitions = new ServiceDefinitions(5);
                    // SubtitleStyler goes through ModuleRegistry.addFactory, while the first two
                    // factories are wrapped in DefinitionHolder and passed to registerDefinition.
                    ModuleRegistry.addFactory(new BeanDefinition(qualifier, koinClassRef.get(SubtitleStyler.class), null, serviceDefinitions, kind, emptyList), configBuilder);
                    return Unit.INSTANCE;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so nothing is checked at runtime and the throwable leaves
        // unchanged; the RuntimeException return type lets callers write throw.
        throw (T) thrown;
    }
}

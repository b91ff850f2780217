/*
 * Callback whose invoke does one of six jobs, chosen by the kind code fixed at construction. Kinds
 * 0 and 3 and the default branch each fill a Koin module builder with bean definitions. Each
 * definition uses the root qualifier, no name qualifier, no secondary types, and a creator object
 * built with its own numeric code, and is registered either as a factory or as a singleton.
 * Singletons are also queued on the builder's eager list when the module is marked createdAtStart.
 * Kinds 1, 2 and 4 do not touch a module: they return Unit, a loaded list state, or a map state.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import dk.soltanex.servertime.torletro.api.ServerTimeService;
import dk.torletro.auth.ui.fragments.delegated.DelegatedLoginViewModel;
import dk.torletro.auth.ui.fragments.limitedinput.LimitedInputLoginViewModel;
import dk.torletro.navigation.api.data.network.NavigationService;

import java.util.List;
import java.util.Map;

import kotlin.collections.EmptyList;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.instance.SingleInstanceFactory;

public final class ConfigInitializer implements ContentCallback {
    public final int kind;

    public ConfigInitializer(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object arg) {
        switch (kind) {
            case 0: {
                ConfigBuilder configBuilder = (ConfigBuilder) arg;
                Intrinsics.checkNotNullParameter(configBuilder, "$this$module");
                // Each creator object takes its own numeric code; Koin calls the creator to build
                // the bound type when that type is looked up.
                BeanFactory beanFactory = new BeanFactory(0);
                ScopeQualifier qualifier = Qualifiers.root;
                // Factory kind: Koin builds a new instance on every lookup instead of keeping one.
                Kind kind = Kind.Factory;
                EmptyList emptyList = EmptyList.INSTANCE;
                // The arguments are the scope qualifier, the Kotlin class of the bound type, a
                // null name qualifier, the creator, the kind and an empty list of secondary types.
                BeanDefinition definition = new BeanDefinition(qualifier, ClassProvider.INSTANCE.kotlinClass(LimitedInputLoginViewModel.class), null, beanFactory, kind, emptyList);
                // The first three definitions go through register; the fourth, for AuthComponent,
                // goes through ModuleRegistry.addFactory.
                configBuilder.register(new DefinitionHolder(definition));
                
                InstanceProvider instanceProvider = new InstanceProvider(0);
                BeanDefinition definition2 = new BeanDefinition(qualifier, ClassProvider.INSTANCE.kotlinClass(DelegatedLoginViewModel.class), null, instanceProvider, kind, emptyList);
                configBuilder.register(new DefinitionHolder(definition2));
                
                DefinitionProvider definitionProvider = new DefinitionProvider(0);
                BeanDefinition definition3 = new BeanDefinition(qualifier, ClassProvider.INSTANCE.kotlinClass(LoginContract.class), null, definitionProvider, kind, emptyList);
                configBuilder.register(new DefinitionHolder(definition3));
                
                KoinDefinitionFactory definitionFactory = new KoinDefinitionFactory(0);
                BeanDefinition definition4 = new BeanDefinition(qualifier, ClassProvider.INSTANCE.kotlinClass(AuthComponent.class), null, definitionFactory, kind, emptyList);
                ModuleRegistry.addFactory(definition4, configBuilder);
                return Unit.INSTANCE;
            }
            case 3: {
                ConfigBuilder configBuilder = (ConfigBuilder) arg;
                Intrinsics.checkNotNullParameter(configBuilder, "$this$module");
                BeanFactory beanFactory = new BeanFactory(3);
                ScopeQualifier qualifier = Qualifiers.root;
                // Singleton kind: Koin keeps one AsyncDataSource instance and reuses it.
                Kind kind = Kind.Singleton;
                EmptyList emptyList = EmptyList.INSTANCE;
                SingleInstanceFactory factory = SingletonRegistry.createSingle(new BeanDefinition(qualifier, ClassProvider.INSTANCE.kotlinClass(AsyncDataSource.class), null, beanFactory, kind, emptyList), configBuilder);
                // When the module is created at start, the singleton's factory is put on
                // eagerInstances so it is built when Koin starts rather than on first lookup.
                if (configBuilder.createdAtStart) {
                    configBuilder.eagerInstances.add(factory);
                }
                
                InstanceProvider instanceProvider = new InstanceProvider(5);
                // The other two bindings in this branch are factories, so none of them is put on
                // the eager list.
                Kind kind2 = Kind.Factory;
                BeanDefinition definition2 = new BeanDefinition(qualifier, ClassProvider.INSTANCE.kotlinClass(NavigationUseCase.class), null, instanceProvider, kind2, emptyList);
                configBuilder.register(new DefinitionHolder(definition2));
                
                DefinitionProvider definitionProvider = new DefinitionProvider(4);
                BeanDefinition definition3 = new BeanDefinition(qualifier, ClassProvider.INSTANCE.kotlinClass(NavigationService.class), null, definitionProvider, kind2, emptyList);
                ModuleRegistry.addFactory(definition3, configBuilder);
                return Unit.INSTANCE;
            }
            // Although it is written before cases 1, 4 and 2, this branch runs only for kinds that
            // match no case label, because Java matches labels whatever their order. For example,
            // kind 5 lands here, while kind 4 does not.
            default: {
                ConfigBuilder configBuilder = (ConfigBuilder) arg;
                Intrinsics.checkNotNullParameter(configBuilder, "$this$module");
                BeanFactory beanFactory = new BeanFactory(6);
                ScopeQualifier qualifier = Qualifiers.root;
                Kind kind = Kind.Singleton;
                EmptyList emptyList = EmptyList.INSTANCE;
                // This branch registers five singletons in turn: TimeSource, NetworkTimeClient,
                // ServerTimeService, ServerTimeRepository and ServerTimeProvider.
                SingleInstanceFactory factory = SingletonRegistry.createSingle(new BeanDefinition(qualifier, ClassProvider.INSTANCE.kotlinClass(TimeSource.class), null, beanFactory, kind, emptyList), configBuilder);
                // The flag is read once and reused, so all five singletons are eager or none is.
                boolean createdAtStart = configBuilder.createdAtStart;
                if (createdAtStart) {
                    configBuilder.eagerInstances.add(factory);
                }
                
                InstanceProvider instanceProvider = new InstanceProvider(8);
                SingleInstanceFactory factory2 = SingletonRegistry.createSingle(new BeanDefinition(qualifier, ClassProvider.INSTANCE.kotlinClass(NetworkTimeClient.class), null, instanceProvider, kind, emptyList), configBuilder);
                if (createdAtStart) {
                    configBuilder.eagerInstances.add(factory2);
                }
                
                DefinitionProvider definitionProvider = new DefinitionProvider(7);
                SingleInstanceFactory factory3 = SingletonRegistry.createSingle(new BeanDefinition(qualifier, ClassProvider.INSTANCE.kotlinClass(ServerTimeService.class), null, definitionProvider, kind, emptyList), configBuilder);
                if (createdAtStart) {
                    configBuilder.eagerInstances.add(factory3);
                }
                
                KoinDefinitionFactory definitionFactory = new KoinDefinitionFactory(4);
                SingleInstanceFactory factory4 = SingletonRegistry.createSingle(new BeanDefinition(qualifier, ClassProvider.INSTANCE.kotlinClass(ServerTimeRepository.class), null, definitionFactory, kind, emptyList), configBuilder);
                if (createdAtStart) {
                    configBuilder.eagerInstances.add(factory4);
                }
                
                ScopedFactory scopedFactory = new ScopedFactory(2);
                SingleInstanceFactory factory5 = SingletonRegistry.createSingle(new BeanDefinition(qualifier, ClassProvider.INSTANCE.kotlinClass(ServerTimeProvider.class), null, scopedFactory, kind, emptyList), configBuilder);
                if (createdAtStart) {
                    configBuilder.eagerInstances.add(factory5);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                SemanticsScope scope = (SemanticsScope) arg;
                return Unit.INSTANCE;
            }
            case 4: {
                Map enclosing = (Map) arg;
                // The map is wrapped in a new MapState; no null check is made here.
                return new MapState(enclosing);
            }
            case 2: {
                // The argument is taken as the list of loaded items; a null list fails the check
                // that follows.
                List pageTracker = (List) arg;
                Intrinsics.checkNotNullParameter(pageTracker, "it");
                return new ListState.Loaded(pageTracker);
            }
        }
    }
}

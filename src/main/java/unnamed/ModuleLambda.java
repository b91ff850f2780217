/*
 * Holds several unrelated one-argument functions in one class, chosen by the case number given at
 * construction. Cases 0 and the default receive a Koin module builder and register bean
 * definitions into it. Case 1 turns an OptionalFavorites into a non-null set. Case 2 converts a
 * list of RecordingData into ContentNpvrProgram objects marked as recordings. The branches that
 * register definitions return UnitResult.INSTANCE.
 */
package unnamed;

import dk.torletro.config.change.ConfigurationChangeService;
import dk.torletro.navigation.ui.npvr.ContentNpvrProgram;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.collections.EmptyList;
import kotlin.collections.EmptySet;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.instance.SingleInstanceFactory;

public final class ModuleLambda implements UnaryFunction {
    /**
     * Fixed at construction. Values 0, 1 and 2 pick their own branch, and any other value runs the
     * default branch.
     */
    public final int caseId;

    public ModuleLambda(int id) {
        this.caseId = id;
    }

    @Override
    public final Object invoke(Object o) {
        switch (caseId) {
            case 0:
                ConfigBuilder module = (ConfigBuilder) o;
                ParamChecks.checkNotNull("$this$module", module);

                // Case 0 registers NpvrService as a factory bean through register, so it is not
                // checked against the createdAtStart flag.
                DefinitionFactory getService = new DefinitionFactory(0);
                Kind kind = Kind.Factory;
                EmptyList emptyList = EmptyList.INSTANCE;
                ScopeQualifier qualifier = Qualifiers.DEFAULT_SCOPE;
                KoinClassRef instance = ClassProvider.instance;
                // The arguments are the default scope, the primary type, a null qualifier, the
                // callback that builds the instance, the kind, and an empty list of secondary
                // types. Every definition in this class follows this pattern.
                BeanDefinition definition = new BeanDefinition<>(qualifier, instance.of(NpvrService.class), null, getService, kind, emptyList);
                module.register(new DefinitionHolder<>(definition));

                ServiceDefinitions2 viewStateDefinition = new ServiceDefinitions2(0);
                Kind kind11 = Kind.Singleton;
                BeanDefinition bean = new BeanDefinition<>(qualifier, instance.of(ViewStateHolder2.class), null, viewStateDefinition, kind11, emptyList);
                // The singleton factory is also added to module.factories, but only when the
                // module's createdAtStart flag is set.
                SingleInstanceFactory factory3 = KoinDsl.createSingleFactory(bean, module);
                if (module.createdAtStart) {
                    module.factories.add(factory3);
                }

                KoinDefinitions defs = new KoinDefinitions(0);
                Kind factory1 = Kind.Factory;
                BeanDefinition definition11 = new BeanDefinition<>(qualifier, instance.of(NpvrRepository2.class), null, defs, factory1, emptyList);
                // NpvrRepository2 is a factory, declared through ModuleRegistry.declare rather
                // than through register.
                ModuleRegistry.declare(definition11, module);

                return UnitResult.INSTANCE;

            case 1:
                OptionalFavorites it = (OptionalFavorites) o;
                ParamChecks.checkNotNull("it", it);

                Set<String> strings = it.favorites;
                // A null favorites field becomes EmptySet.INSTANCE, so callers never receive null.
                // For example, favorites {"a"} is returned unchanged, while null yields an empty
                // set.
                return strings == null ? EmptySet.INSTANCE : strings;

            case 2:
                Iterable recordings = (List) o;
                ParamChecks.checkNotNull("recordings", recordings);

                // The size hint from the input presizes the result, falling back to 10 when
                // collectionSizeOrDefault cannot use the input's size.
                ArrayList newList = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(recordings, 10));
                Iterator iterator = recordings.iterator();

                while (iterator.hasNext()) {
                    RecordingData recordingData = (RecordingData) iterator.next();
                    ContentNpvrProgram npvrProgramData = new ContentNpvrProgram(recordingData);
                    // Each program is flagged as a recording, and the output keeps the input order
                    // one-to-one.
                    npvrProgramData.setRecording(true);
                    newList.add(npvrProgramData);
                }
                return newList;

            default:
                ConfigBuilder configBuilder = (ConfigBuilder) o;
                ParamChecks.checkNotNull("$this$module", configBuilder);

                // The default branch registers PlayerService, NavigationService2, ProgramService,
                // ConfigurationChangeService and CacheService as singletons, and RecordingService2
                // as a factory.
                DefinitionFactory serviceDefinitions = new DefinitionFactory(6);
                Kind kind1 = Kind.Singleton;
                EmptyList emptyList1 = EmptyList.INSTANCE;

                ScopeQualifier qualifer1 = Qualifiers.DEFAULT_SCOPE;
                KoinClassRef koinClassRef = ClassProvider.instance;

                BeanDefinition beanDefini1 = new BeanDefinition<>(qualifer1, koinClassRef.of(PlayerService.class), null, serviceDefinitions, kind1, emptyList1);
                SingleInstanceFactory singleFactory2 = KoinDsl.createSingleFactory(beanDefini1, configBuilder);
                // The flag is read once and reused, so each singleton in this branch is queued
                // under the same setting.
                boolean createdAtStart = configBuilder.createdAtStart;
                if (createdAtStart) {
                    configBuilder.factories.add(singleFactory2);
                }

                ServiceDefinitions2 serviceDefinitions1 = new ServiceDefinitions2(8);
                BeanDefinition definition2 = new BeanDefinition<>(qualifer1, koinClassRef.of(NavigationService2.class), null, serviceDefinitions1, kind1, emptyList1);
                SingleInstanceFactory single3 = KoinDsl.createSingleFactory(definition2, configBuilder);
                if (createdAtStart) {
                    configBuilder.factories.add(single3);
                }

                KoinDefinitions defs4 = new KoinDefinitions(7);
                BeanDefinition definition4 = new BeanDefinition<>(qualifer1, koinClassRef.of(ProgramService.class), null, defs4, kind1, emptyList1);
                SingleInstanceFactory singleFactory = KoinDsl.createSingleFactory(definition4, configBuilder);
                if (createdAtStart) {
                    configBuilder.factories.add(singleFactory);
                }

                ModuleDefinition moduleDefinition = new ModuleDefinition(5);
                BeanDefinition definition5 = new BeanDefinition<>(qualifer1, koinClassRef.of(ConfigurationChangeService.class), null, moduleDefinition, kind1, emptyList1);
                SingleInstanceFactory singleFactory3 = KoinDsl.createSingleFactory(definition5, configBuilder);
                if (createdAtStart) {
                    configBuilder.factories.add(singleFactory3);
                }

                DefinitionSetup definitionSetup = new DefinitionSetup(3);
                Kind kind12 = Kind.Factory;
                BeanDefinition definition7 = new BeanDefinition<>(qualifer1, koinClassRef.of(RecordingService2.class), null, definitionSetup, kind12, emptyList1);
                // RecordingService2 is the only factory in this branch, so it is registered
                // directly and skips the createdAtStart check.
                configBuilder.register(new DefinitionHolder<>(definition7));

                DefinitionSetup2 serviceDefinitions2 = new DefinitionSetup2(3);
                BeanDefinition definition8 = new BeanDefinition<>(qualifer1, koinClassRef.of(CacheService.class), null, serviceDefinitions2, kind1, emptyList1);
                SingleInstanceFactory single9 = KoinDsl.createSingleFactory(definition8, configBuilder);
                if (createdAtStart) {
                    configBuilder.factories.add(single9);
                }
                return UnitResult.INSTANCE;
        }
    }
}

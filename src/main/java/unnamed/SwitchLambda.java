/*
 * Packs nine unrelated single-argument callbacks into one ContentCallback, selected by the caseId
 * given at construction. They cover converting a map entry into a pair, registering Koin
 * definitions for flavor, synopsis and recording dependencies, and quoting a string. Others log or
 * null-check errors, turn a device-list error into an event, or wrap reminders. Each case casts
 * its argument to the type it expects, so a caseId paired with the wrong argument fails with
 * ClassCastException.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import dk.soltanex.npvr.data.cache.database.NpvrDatabase;
import dk.torletro.navigation.ui.reminder.ContentReminder;
import dk.torletro.player.service.domain.PlayApiException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.collections.EmptyList;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.instance.SingleInstanceFactory;
import timber.log.Timber;

public final class SwitchLambda implements ContentCallback {
    /**
     * Values 0 to 7 select a specific case; any other value falls through to the reminder-list
     * conversion.
     */
    public final int caseId;

    public SwitchLambda(int i) {
        this.caseId = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.caseId) {
            case 0:
                Map.Entry entry = (Map.Entry) obj;
                Intrinsics.checkNotNullParameter(entry, "$this$DelegatingMutableSet");
                // Replaces the ApiVersion key with its value and keeps the entry value unchanged;
                // a null entry throws before the cast key is read.
                return new EntryPair(((ApiVersion) entry.getKey()).value, entry.getValue());
            case 1:
                ConfigBuilder configBuilder = (ConfigBuilder) obj;
                Intrinsics.checkNotNullParameter(configBuilder, "$this$module");
                // Only the String singleton gets a qualifier, odpFlavor; the three type bindings
                // below are unqualified.
                ScopeQualifier flavorQualifier = QualifierNames.named("odpFlavor");
                DataDefinitions definition = new DataDefinitions(0);
                ScopeQualifier qualifiers = Qualifiers.rootQualifier;
                Kind kind = Kind.Singleton;
                EmptyList emptyList = EmptyList.INSTANCE;
                // Each binding is declared in the root scope with an empty list of secondary types
                // and passed to createSingle together with the builder.
                SingleInstanceFactory factory = KoinDsl.createSingle(new BeanDefinition(qualifiers, ClassProvider.resolver.classOf(String.class), flavorQualifier, definition, kind, emptyList), configBuilder);
                // createdAtStart is read once and reused, so all four singleton factories are
                // added to the builder's factories set together or not at all.
                boolean createdAtStart = configBuilder.createdAtStart;
                if (createdAtStart) {
                    configBuilder.factories.add(factory);
                }
                SingleInstanceFactory factory2 = KoinDsl.createSingle(new BeanDefinition(qualifiers, ClassProvider.resolver.classOf(AppFlavor.class), null, new KoinDefinition(0), kind, emptyList), configBuilder);
                if (createdAtStart) {
                    configBuilder.factories.add(factory2);
                }
                SingleInstanceFactory factory3 = KoinDsl.createSingle(new BeanDefinition(qualifiers, ClassProvider.resolver.classOf(FlavorEnvironment.class), null, new ModuleDefinitions2(0), kind, emptyList), configBuilder);
                if (createdAtStart) {
                    configBuilder.factories.add(factory3);
                }
                SingleInstanceFactory factory4 = KoinDsl.createSingle(new BeanDefinition(qualifiers, ClassProvider.resolver.classOf(FlavorServices.class), null, new ServiceDefinitions(2), kind, emptyList), configBuilder);
                if (createdAtStart) {
                    configBuilder.factories.add(factory4);
                }
                // Returns Unit so the module lambda yields no value.
                return Unit.INSTANCE;
            case 2:
                return StringHelpers.surround('\'', "'", (String) obj);
            case 3:
                Throwable throwable = (Throwable) obj;
                // Logs the throwable and swallows it by returning Unit.
                Timber.e(throwable);
                return Unit.INSTANCE;
            case 4:
                // Only checks that the exception is non-null; nothing else is done with it.
                Intrinsics.checkNotNullParameter((PlayApiException) obj, "it");
                return Unit.INSTANCE;
            case 5:
                ConfigBuilder configBuilder2 = (ConfigBuilder) obj;
                Intrinsics.checkNotNullParameter(configBuilder2, "$this$module");
                KoinDefinition koinDefinition = new KoinDefinition(2);
                ScopeQualifier qualifiers2 = Qualifiers.rootQualifier;
                // All seven synopsis bindings use Kind.Factory, so each lookup builds a new
                // instance; the reducer goes through ModuleRegistry.addFactory instead of
                // register.
                Kind kind2 = Kind.Factory;
                EmptyList emptyList2 = EmptyList.INSTANCE;
                BeanDefinition beanDefinition = new BeanDefinition(qualifiers2, ClassProvider.resolver.classOf(SynopsisLoader.class), null, koinDefinition, kind2, emptyList2);
                configBuilder2.register(new DefinitionHolder(beanDefinition));
                ServiceDefinitions serviceDefinition = new ServiceDefinitions(3);
                BeanDefinition beanDefinition2 = new BeanDefinition(qualifiers2, ClassProvider.resolver.classOf(SynopsisRepository.class), null, serviceDefinition, kind2, emptyList2);
                configBuilder2.register(new DefinitionHolder(beanDefinition2));
                ScreenDefinitions screenDefinitions = new ScreenDefinitions(3);
                BeanDefinition beanDefinition3 = new BeanDefinition(qualifiers2, ClassProvider.resolver.classOf(FragmentDialogLauncher.class), null, screenDefinitions, kind2, emptyList2);
                configBuilder2.register(new DefinitionHolder(beanDefinition3));
                ViewDefinitions viewDefinitions = new ViewDefinitions(3);
                BeanDefinition beanDefinition4 = new BeanDefinition(qualifiers2, ClassProvider.resolver.classOf(SynopsisNavigator.class), null, viewDefinitions, kind2, emptyList2);
                configBuilder2.register(new DefinitionHolder(beanDefinition4));
                ActionDefinitions actionDefinitions = new ActionDefinitions(2);
                BeanDefinition beanDefinition5 = new BeanDefinition(qualifiers2, ClassProvider.resolver.classOf(ActionsBuilder.class), null, actionDefinitions, kind2, emptyList2);
                configBuilder2.register(new DefinitionHolder(beanDefinition5));
                MapperDefinitions mapperDefinitions = new MapperDefinitions(2);
                BeanDefinition beanDefinition6 = new BeanDefinition(qualifiers2, ClassProvider.resolver.classOf(SynopsisMapper.class), null, mapperDefinitions, kind2, emptyList2);
                configBuilder2.register(new DefinitionHolder(beanDefinition6));
                DependencyFactory dependencyFactory = new DependencyFactory(2);
                ModuleRegistry.addFactory(new BeanDefinition(qualifiers2, ClassProvider.resolver.classOf(SynopsisReducer.class), null, dependencyFactory, kind2, emptyList2), configBuilder2);
                return Unit.INSTANCE;
            case 6:
                DeviceListResponse deviceListResponse = (DeviceListResponse) obj;
                // An error view model is built only when the title and message are both present
                // and no device list came back. For example, a response with devices and an error
                // title still yields an event holding null.
                return new Event(deviceListResponse.errorTitle != null && deviceListResponse.errorMessage != null && deviceListResponse.devices == null ? new ErrorStateViewModel.PlayApiErrorMessage(deviceListResponse.errorTitle, deviceListResponse.errorMessage) : null);
            case 7:
                ConfigBuilder configBuilder3 = (ConfigBuilder) obj;
                Intrinsics.checkNotNullParameter(configBuilder3, "$this$module");
                // The database and repository are singletons added to the factories set when
                // createdAtStart is set; the recording service is a factory and is never added
                // there.
                SingleInstanceFactory factory5 = KoinDsl.createSingle(new BeanDefinition(Qualifiers.rootQualifier, ClassProvider.resolver.classOf(NpvrDatabase.class), null, new DataDefinitions(3), Kind.Singleton, EmptyList.INSTANCE), configBuilder3);
                boolean createdAtStart3 = configBuilder3.createdAtStart;
                if (createdAtStart3) {
                    configBuilder3.factories.add(factory5);
                }
                BeanDefinition beanDefinition7 = new BeanDefinition(Qualifiers.rootQualifier, ClassProvider.resolver.classOf(RecordingService.class), null, new KoinDefinition(4), Kind.Factory, EmptyList.INSTANCE);
                configBuilder3.register(new DefinitionHolder(beanDefinition7));
                SingleInstanceFactory factory6 = KoinDsl.createSingle(new BeanDefinition(Qualifiers.rootQualifier, ClassProvider.resolver.classOf(RecordingRepository.class), null, new ModuleDefinitions2(3), Kind.Singleton, EmptyList.INSTANCE), configBuilder3);
                if (createdAtStart3) {
                    configBuilder3.factories.add(factory6);
                }
                return Unit.INSTANCE;
            default:
                // Because of erasure, a list of another element type fails only when an element is
                // read as a Reminder inside the loop.
                List<Reminder> reminderList = (List) obj;
                Intrinsics.checkNotNullParameter(reminderList, "reminderList");
                // Initial capacity comes from sizeOrDefault with 10 as its second argument; the
                // result keeps the input order, with one ContentReminder per reminder.
                ArrayList arrayList = new ArrayList(ListUtils.sizeOrDefault(reminderList, 10));
                for (Reminder reminder : reminderList) {
                    arrayList.add(new ContentReminder(reminder));
                }
                return arrayList;
        }
    }
}

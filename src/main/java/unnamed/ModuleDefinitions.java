/*
 * Function object whose mode, fixed at construction, picks one of four behaviours in invoke. Mode
 * 1, and any mode other than 0, 1 or 2, treat the argument as an rw3 module and register Koin bean
 * definitions into it. Mode 0 sets one semantics property on a receiver, and mode 2 turns
 * recording records into program objects. Each registration builds a BeanDefinition from a scope
 * qualifier, the target class, an optional named qualifier, a definition object, a Kind and an
 * empty secondary-type list, then hands it to the module or a registrar.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.semantics.SemanticsProperties;

import dk.torletro.navigation.ui.ContentFragment;
import dk.torletro.navigation.ui.ContentViewModel;
import dk.torletro.navigation.ui.contentpresenter.row.RowPresenterSelector;
import dk.torletro.navigation.ui.contentscreenloader.MainContentScreenLoader;
import dk.torletro.navigation.ui.contentsectionloader.FactorySectionLoader;
import dk.torletro.navigation.ui.contentsectionloader.PlaceholderSectionLoader;
import dk.torletro.navigation.ui.contentsectionloader.ShortcutSectionLoader;
import dk.torletro.navigation.ui.npvr.ContentNpvrProgram;
import dk.torletro.navigation.ui.placeholders.emptylist.ValueHolder;
import dk.torletro.subscriptions.SubscriptionUiInteractor;
import dk.torletro.subscriptions.ui.fragment.SubscriptionsViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.collections.EmptyList;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.instance.ScopedInstanceFactory;
import org.koin.core.instance.SingleInstanceFactory;

public final class ModuleDefinitions implements zd2 {
    /**
     * Selects the branch in invoke; 0, 1 and 2 have their own cases and every other value falls
     * through to the subscription registrations.
     */
    public final int mode;

    public ModuleDefinitions(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object object) {
        // Every branch except mode 2 returns qk6.a, so only mode 2 gives callers a value built
        // from the input.
        switch (this.mode) {
            case 0: {
                // Mode 0 expects a SemanticsReceiver; any other argument type fails the cast with
                // ClassCastException.
                SemanticsReceiver receiver = (SemanticsReceiver) object;
                m43<Object>[] delegatedProperties = androidx.compose.ui.semantics.b.a;
                // The stored value is qk6.a, the same object that the registration branches
                // return.
                receiver.set(SemanticsProperties.v, qk6.a);
                return qk6.a;
            }
            case 1: {
                rw3 module = (rw3) object;
                // Kotlin's checkNotNullParameter throws a NullPointerException naming the
                // parameter when the module is null, before any definition is built.
                Intrinsics.checkNotNullParameter(module, "$this$module");
                ResourceWrapperDefinition resourceWrapperDefinition = new ResourceWrapperDefinition(3);
                // These three values are reused below: rootScopeQualifier puts the bindings in the
                // root scope, Singleton serves every single-instance binding, and the empty list
                // means no secondary types are bound.
                e06 qualifier = Qualifiers.rootScopeQualifier;
                Kind kind = Kind.Singleton;
                EmptyList emptyList = EmptyList.INSTANCE;
                // The third argument is null for every unnamed binding; only the ContentViewModel
                // and ContentPagedViewModel bindings below pass a named qualifier.
                BeanDefinition beanDefinition = new BeanDefinition(qualifier, Reflections.factory.getOrCreateKotlinClass(ResourceWrapper.class), null, resourceWrapperDefinition, kind, emptyList);
                // SingletonRegistrar.register receives both the definition and the module and
                // returns the SingleInstanceFactory used in the step below.
                SingleInstanceFactory singleInstanceFactory = SingletonRegistrar.register(beanDefinition, module);
                // The module's a flag is read once and reused for every singleton in this branch;
                // when it is true, each singleton factory is also appended to module.c, while
                // Factory and Scoped bindings never are.
                boolean createdAtStart = module.a;
                if (createdAtStart) {
                    module.c.add(singleInstanceFactory);
                }
                ResourceProviderDefinition resourceProviderDefinition = new ResourceProviderDefinition(4);
                BeanDefinition beanDefinition2 = new BeanDefinition(qualifier, Reflections.factory.getOrCreateKotlinClass(ResourceProvider.class), null, resourceProviderDefinition, kind, emptyList);
                SingleInstanceFactory singleInstanceFactory2 = SingletonRegistrar.register(beanDefinition2, module);
                if (createdAtStart) {
                    module.c.add(singleInstanceFactory2);
                }
                // ContentScope is the only binding here outside the root scope: its scope
                // qualifier is built from ContentFragment, it uses Kind.Scoped, and that qualifier
                // is also added to module.e.
                ScopeQualifier scopeQualifier = new ScopeQualifier(Reflections.factory.getOrCreateKotlinClass(ContentFragment.class));
                ContentScopeDefinition contentScopeDefinition = new ContentScopeDefinition(2);
                Kind kind2 = Kind.Scoped;
                BeanDefinition beanDefinition3 = new BeanDefinition(scopeQualifier, Reflections.factory.getOrCreateKotlinClass(ContentScope.class), null, contentScopeDefinition, kind2, emptyList);
                // The scoped factory is built directly rather than through SingletonRegistrar,
                // given a fresh HashMap in its b field, then passed to the module's a method.
                ScopedInstanceFactory scopedInstanceFactory = new ScopedInstanceFactory(beanDefinition3);
                scopedInstanceFactory.b = new HashMap();
                module.a(scopedInstanceFactory);
                module.e.add(scopeQualifier);
                ContentPresenterMapperDefinition contentPresenterMapperDefinition = new ContentPresenterMapperDefinition(4);
                BeanDefinition beanDefinition4 = new BeanDefinition(qualifier, Reflections.factory.getOrCreateKotlinClass(ContentPresenterMapper.class), null, contentPresenterMapperDefinition, kind, emptyList);
                SingleInstanceFactory singleInstanceFactory3 = SingletonRegistrar.register(beanDefinition4, module);
                if (createdAtStart) {
                    module.c.add(singleInstanceFactory3);
                }
                RowPresenterSelectorDefinition rowPresenterSelectorDefinition = new RowPresenterSelectorDefinition(4);
                BeanDefinition beanDefinition5 = new BeanDefinition(qualifier, Reflections.factory.getOrCreateKotlinClass(RowPresenterSelector.class), null, rowPresenterSelectorDefinition, kind, emptyList);
                SingleInstanceFactory singleInstanceFactory4 = SingletonRegistrar.register(beanDefinition5, module);
                if (createdAtStart) {
                    module.c.add(singleInstanceFactory4);
                }
                NavigationServiceDefinition navigationServiceDefinition = new NavigationServiceDefinition(4);
                BeanDefinition beanDefinition6 = new BeanDefinition(qualifier, Reflections.factory.getOrCreateKotlinClass(NavigationService.class), null, navigationServiceDefinition, kind, emptyList);
                SingleInstanceFactory singleInstanceFactory5 = SingletonRegistrar.register(beanDefinition6, module);
                if (createdAtStart) {
                    module.c.add(singleInstanceFactory5);
                }
                SubscriptionStoreDefinition subscriptionStoreDefinition = new SubscriptionStoreDefinition(3);
                BeanDefinition beanDefinition7 = new BeanDefinition(qualifier, Reflections.factory.getOrCreateKotlinClass(SubscriptionStore.class), null, subscriptionStoreDefinition, kind, emptyList);
                SingleInstanceFactory singleInstanceFactory6 = SingletonRegistrar.register(beanDefinition7, module);
                if (createdAtStart) {
                    module.c.add(singleInstanceFactory6);
                }
                NavigatorContextDefinition navigatorContextDefinition = new NavigatorContextDefinition(3);
                // NavigatorContext uses Kind.Factory and is passed to the module's a method
                // wrapped in wz1, skipping SingletonRegistrar and the module.c step; every Factory
                // binding in this branch follows the same pattern.
                BeanDefinition beanDefinition8 = new BeanDefinition(qualifier, Reflections.factory.getOrCreateKotlinClass(NavigatorContext.class), null, navigatorContextDefinition, Kind.Factory, emptyList);
                module.a(new wz1(beanDefinition8));
                // ContentRepository uses DependencyFactory as its definition and follows the
                // singleton steps, including the a flag check.
                DependencyFactory dependencyFactory = new DependencyFactory(3);
                BeanDefinition beanDefinition9 = new BeanDefinition(qualifier, Reflections.factory.getOrCreateKotlinClass(ContentRepository.class), null, dependencyFactory, kind, emptyList);
                SingleInstanceFactory singleInstanceFactory7 = SingletonRegistrar.register(beanDefinition9, module);
                if (createdAtStart) {
                    module.c.add(singleInstanceFactory7);
                }
                // ContentViewModel is bound eight times, each under a different named qualifier
                // with its own definition object, and none of its bindings is unnamed, so
                // resolving it by type alone matches none of them.
                e06 named = QualifierFactory.named("default");
                ContentViewModelDefinition contentViewModelDefinition = new ContentViewModelDefinition(0);
                BeanDefinition beanDefinition10 = new BeanDefinition(qualifier, Reflections.factory.getOrCreateKotlinClass(ContentViewModel.class), named, contentViewModelDefinition, Kind.Factory, emptyList);
                module.a(new wz1(beanDefinition10));
                e06 named2 = QualifierFactory.named("view_all");
                // ContentPagedViewModel is a separate type registered under the view_all name, so
                // it does not collide with the ContentViewModel names.
                ContentPagedViewModelDefinition contentPagedViewModelDefinition = new ContentPagedViewModelDefinition(2);
                BeanDefinition beanDefinition11 = new BeanDefinition(qualifier, Reflections.factory.getOrCreateKotlinClass(ContentPagedViewModel.class), named2, contentPagedViewModelDefinition, Kind.Factory, emptyList);
                module.a(new wz1(beanDefinition11));
                e06 named3 = QualifierFactory.named("FRONT_PAGE");
                FrontPageViewModelDefinition frontPageViewModelDefinition = new FrontPageViewModelDefinition(3);
                BeanDefinition beanDefinition12 = new BeanDefinition(qualifier, Reflections.factory.getOrCreateKotlinClass(ContentViewModel.class), named3, frontPageViewModelDefinition, Kind.Factory, emptyList);
                module.a(new wz1(beanDefinition12));
                // These names are matched literally as written; changing any character registers
                // the definition under a different name, and callers still using the old string no
                // longer find it.
                e06 named4 = QualifierFactory.named("1b5967f3-403a-44c7-b9ad-19d8b331f69e");
                ContentViewModelDefinition1 contentViewModelDefinition1 = new ContentViewModelDefinition1(4);
                BeanDefinition beanDefinition13 = new BeanDefinition(qualifier, Reflections.factory.getOrCreateKotlinClass(ContentViewModel.class), named4, contentViewModelDefinition1, Kind.Factory, emptyList);
                module.a(new wz1(beanDefinition13));
                e06 named5 = QualifierFactory.named("fcfdf71a-e1bc-4e81-949c-882564ca108b");
                ContentViewModelDefinition2 contentViewModelDefinition2 = new ContentViewModelDefinition2(6);
                BeanDefinition beanDefinition14 = new BeanDefinition(qualifier, Reflections.factory.getOrCreateKotlinClass(ContentViewModel.class), named5, contentViewModelDefinition2, Kind.Factory, emptyList);
                module.a(new wz1(beanDefinition14));
                e06 named6 = QualifierFactory.named("4ad7a29c-d21a-4251-a010-91c700b101e5");
                ContentViewModelDefinition3 contentViewModelDefinition3 = new ContentViewModelDefinition3(5);
                BeanDefinition beanDefinition15 = new BeanDefinition(qualifier, Reflections.factory.getOrCreateKotlinClass(ContentViewModel.class), named6, contentViewModelDefinition3, Kind.Factory, emptyList);
                module.a(new wz1(beanDefinition15));
                e06 named7 = QualifierFactory.named("b2fd8216-0eee-4449-9445-c8f439ec1d6a");
                ContentViewModelDefinition4 contentViewModelDefinition4 = new ContentViewModelDefinition4(2);
                BeanDefinition beanDefinition16 = new BeanDefinition(qualifier, Reflections.factory.getOrCreateKotlinClass(ContentViewModel.class), named7, contentViewModelDefinition4, Kind.Factory, emptyList);
                module.a(new wz1(beanDefinition16));
                e06 named8 = QualifierFactory.named("b2fd58216-0eee-41449-9445-c8f439ec1d6a");
                ContentViewModelDefinition5 contentViewModelDefinition5 = new ContentViewModelDefinition5(1);
                BeanDefinition beanDefinition17 = new BeanDefinition(qualifier, Reflections.factory.getOrCreateKotlinClass(ContentViewModel.class), named8, contentViewModelDefinition5, Kind.Factory, emptyList);
                module.a(new wz1(beanDefinition17));
                e06 named9 = QualifierFactory.named("735594b7-4a27-4298-9866-c64eca88e846");
                ContentViewModelDefinition6 contentViewModelDefinition6 = new ContentViewModelDefinition6(2);
                BeanDefinition beanDefinition18 = new BeanDefinition(qualifier, Reflections.factory.getOrCreateKotlinClass(ContentViewModel.class), named9, contentViewModelDefinition6, Kind.Factory, emptyList);
                module.a(new wz1(beanDefinition18));
                // ValueHolder, the screen loader and the two section loaders below are Factory
                // bindings, so under Koin's factory semantics each request gets a new instance.
                ValueHolderDefinition valueHolderDefinition = new ValueHolderDefinition(4);
                BeanDefinition beanDefinition19 = new BeanDefinition(qualifier, Reflections.factory.getOrCreateKotlinClass(ValueHolder.class), null, valueHolderDefinition, Kind.Factory, emptyList);
                module.a(new wz1(beanDefinition19));
                MainContentScreenLoaderDefinition mainContentScreenLoaderDefinition = new MainContentScreenLoaderDefinition(4);
                BeanDefinition beanDefinition20 = new BeanDefinition(qualifier, Reflections.factory.getOrCreateKotlinClass(MainContentScreenLoader.class), null, mainContentScreenLoaderDefinition, Kind.Factory, emptyList);
                module.a(new wz1(beanDefinition20));
                FactorySectionLoaderDefinition factorySectionLoaderDefinition = new FactorySectionLoaderDefinition(6);
                BeanDefinition beanDefinition21 = new BeanDefinition(qualifier, Reflections.factory.getOrCreateKotlinClass(FactorySectionLoader.class), null, factorySectionLoaderDefinition, Kind.Factory, emptyList);
                module.a(new wz1(beanDefinition21));
                ShortcutSectionLoaderDefinition shortcutSectionLoaderDefinition = new ShortcutSectionLoaderDefinition(5);
                BeanDefinition beanDefinition22 = new BeanDefinition(qualifier, Reflections.factory.getOrCreateKotlinClass(ShortcutSectionLoader.class), null, shortcutSectionLoaderDefinition, Kind.Factory, emptyList);
                module.a(new wz1(beanDefinition22));
                // From here on the repositories, the store and PlaceholderSectionLoader go back to
                // the singleton pattern with the same a flag check.
                ProgressRepositoryDefinition progressRepositoryDefinition = new ProgressRepositoryDefinition(4);
                BeanDefinition beanDefinition23 = new BeanDefinition(qualifier, Reflections.factory.getOrCreateKotlinClass(ProgressRepository.class), null, progressRepositoryDefinition, kind, emptyList);
                SingleInstanceFactory singleInstanceFactory8 = SingletonRegistrar.register(beanDefinition23, module);
                if (createdAtStart) {
                    module.c.add(singleInstanceFactory8);
                }
                ProgressStoreDefinition progressStoreDefinition = new ProgressStoreDefinition(2);
                BeanDefinition beanDefinition24 = new BeanDefinition(qualifier, Reflections.factory.getOrCreateKotlinClass(ProgressStore.class), null, progressStoreDefinition, kind, emptyList);
                SingleInstanceFactory singleInstanceFactory9 = SingletonRegistrar.register(beanDefinition24, module);
                if (createdAtStart) {
                    module.c.add(singleInstanceFactory9);
                }
                SessionRepositoryDefinition sessionRepositoryDefinition = new SessionRepositoryDefinition(2);
                BeanDefinition beanDefinition25 = new BeanDefinition(qualifier, Reflections.factory.getOrCreateKotlinClass(SessionRepository.class), null, sessionRepositoryDefinition, kind, emptyList);
                SingleInstanceFactory singleInstanceFactory10 = SingletonRegistrar.register(beanDefinition25, module);
                if (createdAtStart) {
                    module.c.add(singleInstanceFactory10);
                }
                // SectionRepository is backed by KoinDefinitionFactory rather than a definition
                // class named after its type; the registration steps are otherwise identical.
                KoinDefinitionFactory koinDefinitionFactory = new KoinDefinitionFactory(3);
                BeanDefinition beanDefinition26 = new BeanDefinition(qualifier, Reflections.factory.getOrCreateKotlinClass(SectionRepository.class), null, koinDefinitionFactory, kind, emptyList);
                SingleInstanceFactory singleInstanceFactory11 = SingletonRegistrar.register(beanDefinition26, module);
                if (createdAtStart) {
                    module.c.add(singleInstanceFactory11);
                }
                PlaceholderSectionLoaderDefinition placeholderSectionLoaderDefinition = new PlaceholderSectionLoaderDefinition(2);
                BeanDefinition beanDefinition27 = new BeanDefinition(qualifier, Reflections.factory.getOrCreateKotlinClass(PlaceholderSectionLoader.class), null, placeholderSectionLoaderDefinition, kind, emptyList);
                SingleInstanceFactory singleInstanceFactory12 = SingletonRegistrar.register(beanDefinition27, module);
                if (createdAtStart) {
                    module.c.add(singleInstanceFactory12);
                }
                return qk6.a;
            }
            case 2: {
                // Mode 2 expects a List of ContentNpvrRecord and maps each entry, in order, to a
                // new ContentNpvrProgram.
                List<ContentNpvrRecord> list = (List) object;
                Intrinsics.checkNotNullParameter(list, "latest");
                Iterable<ContentNpvrRecord> iterable = list;
                // The capacity is only a sizing hint; the result has exactly one program per
                // record, so 3 records give 3 programs and an empty list gives an empty ArrayList.
                ArrayList arrayList = new ArrayList(ListUtils.sizeOrDefault(list, 10));
                for (ContentNpvrRecord contentNpvrRecord : iterable) {
                    ContentNpvrProgram contentNpvrProgram = new ContentNpvrProgram(contentNpvrRecord);
                    // setRecording(true) is applied to every program, whatever the record holds.
                    contentNpvrProgram.setRecording(true);
                    arrayList.add(contentNpvrProgram);
                }
                return arrayList;
            }
        }
        // Reached for every mode other than 0, 1 and 2; registers the subscription bindings into
        // the module after the same null check as mode 1.
        rw3 $this$module = (rw3) object;
        Intrinsics.checkNotNullParameter($this$module, "$this$module");
        // ValueHolderDefinition with 6 backs SubscriptionUiInteractor here, while
        // ValueHolderDefinition with 4 in mode 1 backs ValueHolder, so the class alone does not
        // fix the bound type.
        ValueHolderDefinition valueHolderDefinition = new ValueHolderDefinition(6);
        e06 qualifier = Qualifiers.rootScopeQualifier;
        Kind kind = Kind.Singleton;
        EmptyList emptyList = EmptyList.INSTANCE;
        BeanDefinition beanDefinition = new BeanDefinition(qualifier, Reflections.factory.getOrCreateKotlinClass(SubscriptionUiInteractor.class), null, valueHolderDefinition, kind, emptyList);
        SingleInstanceFactory singleInstanceFactory = SingletonRegistrar.register(beanDefinition, $this$module);
        // Same rule as mode 1: the singleton factory is appended to c only when the module's a
        // flag is true.
        if ($this$module.a) {
            $this$module.c.add(singleInstanceFactory);
        }
        // SubscriptionsViewModel is produced by MainContentScreenLoaderDefinition with 6, the same
        // class that backs MainContentScreenLoader with 4 in mode 1.
        MainContentScreenLoaderDefinition subscriptionsViewModelDefinition = new MainContentScreenLoaderDefinition(6);
        Kind kind2 = Kind.Factory;
        BeanDefinition beanDefinition2 = new BeanDefinition(qualifier, Reflections.factory.getOrCreateKotlinClass(SubscriptionsViewModel.class), null, subscriptionsViewModelDefinition, kind2, emptyList);
        // Unlike the Factory bindings in mode 1, this one goes through FactoryRegistrar.register
        // with the module instead of the module's a method with a wz1 wrapper.
        FactoryRegistrar.register(beanDefinition2, $this$module);
        return qk6.a;
    }
}

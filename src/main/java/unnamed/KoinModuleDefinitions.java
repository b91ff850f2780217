/*
 * One callback type whose variant, fixed at construction, picks one of five unrelated behaviours
 * in invoke. Variant 0 registers four definitions on a Koin module builder, three singletons and
 * one factory, all under QualifierHolder.root. Variant 1 passes the list with 10 to a library
 * call. Variant 2 keeps only sortable channel links. Variant 3 accepts a content event and does
 * nothing. Any other variant logs a Throwable. Each branch casts its argument to the type it
 * expects, so callers must pair the variant with the matching argument.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import dk.torletro.auth.logout.LogoutUseCase;
import dk.torletro.content.models.channelpagelink.ChannelPageLink;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.EmptyList;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.instance.SingleInstanceFactory;

public final class KoinModuleDefinitions implements ContentCallback {
    /**
     * Read on every invoke call. Values 0 to 3 select their own case, and every other value,
     * negatives included, selects the logging branch.
     */
    public final int variant;

    public KoinModuleDefinitions(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke(Object obj) {
        Object result;
        switch (this.variant) {
            case 0:
                ConfigBuilder configBuilder = (ConfigBuilder) obj;
                Intrinsics.checkNotNullParameter(configBuilder, "$this$module");
                DefinitionFunction definitionFunction = new DefinitionFunction(2);
                ScopeQualifier rootQualifier = QualifierHolder.root;
                Kind singleton = Kind.Singleton;
                EmptyList secondaryTypes = EmptyList.INSTANCE;
                ClassReferenceFactoryImpl classReferenceFactory = ClassReferenceFactory.factory;
                // LogoutUseCase becomes a singleton with no qualifier and no secondary types.
                // FactoryHelper.create builds its factory against configBuilder.
                SingleInstanceFactory logoutFactory = FactoryHelper.create(new BeanDefinition<>(rootQualifier,
                        classReferenceFactory.createKClass(LogoutUseCase.class), null, definitionFunction, singleton,
                        secondaryTypes), configBuilder);
                // with the eager flag set, each singleton is also kept for creation at start
                boolean eagerFlag = configBuilder.eagerFlag;
                if (eagerFlag) {
                    configBuilder.eagerInstances.add(logoutFactory);
                }
                // FactoryScopedService uses Kind.Factory and is added straight to configBuilder as
                // a PerRequestInstanceFactory, so it is never put on the eager list.
                FactoryScopedServiceDefinition factoryScopedDefinition = new FactoryScopedServiceDefinition(0);
                Kind factoryKind = Kind.Factory;
                BeanDefinition definition = new BeanDefinition<>(rootQualifier,
                        classReferenceFactory.createKClass(FactoryScopedService.class), null, factoryScopedDefinition,
                        factoryKind, secondaryTypes);
                configBuilder.addDefinition(new PerRequestInstanceFactory<>(definition));
                SingletonServiceDefinition singletonDefinition = new SingletonServiceDefinition(0);
                SingleInstanceFactory singletonFactory = FactoryHelper.create(new BeanDefinition<>(rootQualifier,
                        classReferenceFactory.createKClass(SingletonService.class), null, singletonDefinition, singleton,
                        secondaryTypes), configBuilder);
                if (eagerFlag) {
                    configBuilder.eagerInstances.add(singletonFactory);
                }
                SharedServiceDefinition sharedDefinition = new SharedServiceDefinition(1);
                SingleInstanceFactory sharedFactory = FactoryHelper.create(new BeanDefinition<>(rootQualifier,
                        classReferenceFactory.createKClass(SharedService.class), null, sharedDefinition, singleton,
                        secondaryTypes), configBuilder);
                if (eagerFlag) {
                    configBuilder.eagerInstances.add(sharedFactory);
                }
                result = Unit.INSTANCE;
                break;
            case 1:
                List list2 = (List) obj;
                Intrinsics.checkNotNullParameter(list2, "it");
                result = kotlin.collections.d.w0(10, list2);
                break;
            case 2:
                List list3 = (List) obj;
                Intrinsics.checkNotNullParameter(list3, "channels");
                ArrayList arrayList = new ArrayList();
                // The input order is kept, and an empty list yields an empty list. Each element
                // must be a ChannelPageLink or the cast fails.
                for (Object next : list3) {
                    if (((ChannelPageLink) next).isSortable()) {
                        arrayList.add(next);
                    }
                }
                result = arrayList;
                break;
            case 3:
                // The event is cast but not used; only Unit is returned.
                ContentEvent contentEvent = (ContentEvent) obj;
                result = Unit.INSTANCE;
                break;
            default:
                Throwable th = (Throwable) obj;
                // The default branch casts its argument to Throwable and hands it to the shared
                // AppLogger instance.
                AppLogger.instance.log(th);
                result = Unit.INSTANCE;
                break;
        }
        return result;
    }
}

/*
 * Packs several unrelated one-argument callbacks into a single Function1. caseIndex, fixed at
 * construction, picks the branch that invoke runs, and any value other than 0 through 7 reaches
 * the default branch, which logs the argument as a Throwable. Branches share no state. Each casts
 * the argument to the type it expects, so passing the wrong type throws ClassCastException.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import android.graphics.Bitmap;

import dk.torletro.content.models.contentsection.OptionalContentSection;
import dk.torletro.userInfo.data.datasource.UserInfoDataSource;
import dk.torletro.userInfo.data.network.UserInfoService;

import io.ktor.client.plugins.DefaultTransformKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.EmptyList;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.instance.SingleInstanceFactory;
import timber.log.Timber;

public final class DispatchLambda2 implements Function1 {
    /**
     * Selects the branch of invoke and never changes after construction.
     */
    public final int caseIndex;

    public DispatchLambda2(int i) {
        this.caseIndex = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.caseIndex) {
            case 0:
                OptionalContentSection optionalContentSection = (OptionalContentSection) obj;
                Intrinsics.checkNotNullParameter(optionalContentSection, "it");
                // Acts as a predicate: true only when the section holds a content section.
                return Boolean.valueOf(optionalContentSection.getContentSection() != null);
            case 1:
                Bitmap bitmap = (Bitmap) obj;
                // The bitmap is only checked for null and then ignored.
                Intrinsics.checkNotNullParameter(bitmap, "<unused var>");
                return Unit.INSTANCE;
            case 2:
                List list = (List) obj;
                Intrinsics.checkNotNullParameter(list, "it");
                return kotlin.collections.d.E0(list);
            case 3:
                io.ktor.client.a aVar = (io.ktor.client.a) obj;
                Intrinsics.checkNotNullParameter(aVar, "$this$install");
                DefaultTransformKt.a(aVar);
                return Unit.INSTANCE;
            case 4:
                DeviceListResponse deviceListResponse = (DeviceListResponse) obj;
                // Wraps the response's device list in a new Event on each call.
                return new Event<>(deviceListResponse.devices);
            case 5:
                List list2 = (List) obj;
                Intrinsics.checkNotNullParameter(list2, "it");
                // The capacity only sizes the list; the result has exactly one query string per
                // history entry, in iteration order.
                int capacity = ListUtils.collectionSizeOrDefault(list2, 10);
                ArrayList arrayList = new ArrayList<>(capacity);
                Iterator it = list2.iterator();
                while (it.hasNext()) {
                    arrayList.add(((SearchHistoryEntry) it.next()).query);
                }
                return arrayList;
            case 6:
                Boolean bool = (Boolean) obj;
                Intrinsics.checkNotNullParameter(bool, "it");
                // Returns the same Boolean after its null check.
                return bool;
            case 7:
                ConfigBuilder configBuilder = (ConfigBuilder) obj;
                Intrinsics.checkNotNullParameter(configBuilder, "$this$module");
                // Registers three definitions, all under the root scope qualifier with no
                // secondary types. UserInfoRepository is a singleton; UserInfoDataSource and
                // UserInfoService are factories built fresh per request.
                SingleDefinitionLambda repositoryDefinition = new SingleDefinitionLambda(6);
                StringQualifier qualifier = Qualifiers.rootScopeQualifier;
                Kind kind = Kind.Singleton;
                EmptyList empty = EmptyList.a;
                KClassFactory classFactory;
                SingleInstanceFactory singleInstanceFactory = SingleRegistry.registerSingle(new BeanDefinition<>(qualifier,
                        (classFactory = ReflectionAccess.factory).kotlinClassOf(UserInfoRepository.class), null,
                        repositoryDefinition, kind, empty), configBuilder);
                // The singleton is queued for eager creation only when the module was built with
                // createdAtStart set.
                if (configBuilder.createdAtStart) {
                    configBuilder.eagerInstances.add(singleInstanceFactory);
                }
                FactoryDefinitionLambda dataSourceDefinition = new FactoryDefinitionLambda(5);
                Kind kind2 = Kind.Factory;
                BeanDefinition beanDefinition = new BeanDefinition<>(qualifier,
                        classFactory.kotlinClassOf(UserInfoDataSource.class), null, dataSourceDefinition, kind2, empty);
                configBuilder.register(new FactoryInstanceProvider<>(beanDefinition));
                ServiceDefinitionLambda serviceDefinition = new ServiceDefinitionLambda(3);
                ModuleRegistry.registerFactory(new BeanDefinition<>(qualifier,
                        classFactory.kotlinClassOf(UserInfoService.class), null, serviceDefinition, kind2, empty),
                        configBuilder);
                return Unit.INSTANCE;
            default:
                Throwable th = (Throwable) obj;
                // Any caseIndex outside 0 to 7 lands here and must receive a Throwable.
                Timber.e(th);
                return Unit.INSTANCE;
        }
    }
}

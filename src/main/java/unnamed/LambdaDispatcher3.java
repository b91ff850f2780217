/*
 * One callback class whose kind, fixed at construction, selects which of eleven unrelated
 * functions invoke runs on its single argument. The kinds cover extracting ids or keys, logging
 * errors, formatting pairs, reshaping lists, and registering dependency definitions into a Koin
 * module. Each branch casts the argument to the type it expects, so a mismatched argument fails
 * with a ClassCastException.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import dk.soltanex.epg.models.TimeSlotEntry;
import dk.soltanex.epg.models.TvDay;
import dk.soltanex.progress.ProgressApiClient;
import dk.soltanex.progress.ProgressCache;
import dk.soltanex.synopsis.ui.domain.SynopsisUiModel;
import dk.torletro.content.models.channelpagelink.ChannelPageLink;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.Pair;
import kotlin.collections.EmptyList;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.instance.SingleInstanceFactory;
import timber.log.Timber;

public final class LambdaDispatcher3 implements ContentCallback {
    public final int kind;

    public LambdaDispatcher3(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object o1) {
        // Kinds 0 to 9 have their own branch; any other value falls to the default branch.
        switch (this.kind) {
            case 0:
                ChannelPageLink link = (ChannelPageLink) o1;
                Intrinsics.checkNotNullParameter(link, "it");
                return link.getId();
            case 1:
                Throwable e = (Throwable) o1;
                Timber.e(e);
                return Unit.INSTANCE;
            case 2:
                FetchResult h = (FetchResult) o1;
                if (h instanceof FetchResult.Failure) {
                    // Only a Failure result is logged, with its error attached. Every other
                    // FetchResult passes through silently, and both paths return Unit.
                    Timber.e(((FetchResult.Failure) h).error, "Fallback error");
                }
                return Unit.INSTANCE;
            case 3:
                Set set = (Set) o1;
                // The set is accepted and ignored; this kind always returns Unit.
                return Unit.INSTANCE;
            case 4:
                androidx.navigation.g builder = (androidx.navigation.g) o1;
                Intrinsics.checkNotNullParameter(builder, "$this$navOptions");
                builder.a(new ConfigAction(1));
                return Unit.INSTANCE;
            case 5:
                return ((SynopsisUiModel) o1).getPrimaryData().getKey();
            case 6:
                List list = (List) o1;
                Intrinsics.checkNotNullParameter(list, "it");
                // An empty list yields ContentProgress.Empty instead of calling into
                // kotlin.collections.d.W, so that call only ever sees a non-empty list.
                return list.isEmpty() ? ContentProgress.Empty.INSTANCE : (ContentProgress) kotlin.collections.d.W(list);
            case 7:
                Pair pair = (Pair) o1;
                Intrinsics.checkNotNullParameter(pair, "it");
                String first = (String) pair.getFirst();
                // Formats a pair as key=value, or as just the key when the second value is null.
                // For example, ("lang", "da") gives lang=da and ("lang", null) gives lang.
                return pair.getSecond() != null ? first + "=" + pair.getSecond() : first;
            case 8:
                List list2 = (List) o1;
                Intrinsics.checkNotNullParameter(list2, "it");
                // The capacity comes from the list size, or 10 when the size is not known. Each
                // TvDay becomes one TimeSlotEntry holding its channel id and programs, in the same
                // order.
                ArrayList entries = new ArrayList(ListUtils.collectionSizeOrDefault(list2, 10));
                for (TvDay day : (Iterable<TvDay>) list2) {
                    entries.add(new TimeSlotEntry(day.getChannelId(), day.getPrograms()));
                }
                return entries;
            case 9:
                ConfigBuilder moduleBuilder = (ConfigBuilder) o1;
                Intrinsics.checkNotNullParameter(moduleBuilder, "$this$module");
                DefinitionFunction provider = new DefinitionFunction(5);
                Kind kind = Kind.Singleton;
                EmptyList emptyList = EmptyList.INSTANCE;
                BeanDefinition beanDefinition = new BeanDefinition(Qualifiers.SCOPE, ClassProvider.INSTANCE.ofClass(ProgressApiClient.class), null, provider, kind, emptyList);
                SingleInstanceFactory factory = KoinDsl.createSingleFactory(beanDefinition, moduleBuilder);
                // createdAtStart is read once and used for both singletons. When it is set, each
                // singleton factory is also added to the module's factories list; otherwise the
                // definitions stay registered only through createSingleFactory.
                boolean createdAtStart = moduleBuilder.createdAtStart;
                if (createdAtStart) {
                    moduleBuilder.factories.add(factory);
                }
                CacheDefinitionFunction provider2 = new CacheDefinitionFunction(6);
                BeanDefinition beanDefinition2 = new BeanDefinition(Qualifiers.SCOPE, ClassProvider.INSTANCE.ofClass(ProgressCache.class), null, provider2, kind, emptyList);
                SingleInstanceFactory factory2 = KoinDsl.createSingleFactory(beanDefinition2, moduleBuilder);
                if (createdAtStart) {
                    moduleBuilder.factories.add(factory2);
                }
                return Unit.INSTANCE;
            // For any kind other than 0 to 9, this branch registers ContentRepository as a factory
            // through a DefinitionHolder. It registers ContentDataSource as a singleton, adding it
            // to factories only when createdAtStart is set. It registers AssetMetadata as a
            // factory through ModuleRegistry.registerDefinition.
            default:
                ConfigBuilder moduleBuilder2 = (ConfigBuilder) o1;
                Intrinsics.checkNotNullParameter(moduleBuilder2, "$this$module");
                DefinitionFunction provider3 = new DefinitionFunction(6);
                Kind kind3 = Kind.Factory;
                EmptyList emptyList3 = EmptyList.INSTANCE;
                BeanDefinition beanDefinition3 = new BeanDefinition(Qualifiers.SCOPE, ClassProvider.INSTANCE.ofClass(ContentRepository.class), null, provider3, kind3, emptyList3);
                DefinitionHolder holder = new DefinitionHolder(beanDefinition3);
                moduleBuilder2.register(holder);
                CacheDefinitionFunction provider4 = new CacheDefinitionFunction(7);
                Kind kind4 = Kind.Singleton;
                BeanDefinition beanDefinition4 = new BeanDefinition(Qualifiers.SCOPE, ClassProvider.INSTANCE.ofClass(ContentDataSource.class), null, provider4, kind4, emptyList3);
                SingleInstanceFactory factory3 = KoinDsl.createSingleFactory(beanDefinition4, moduleBuilder2);
                if (moduleBuilder2.createdAtStart) {
                    moduleBuilder2.factories.add(factory3);
                }
                KoinDefinitionFunction provider5 = new KoinDefinitionFunction(5);
                BeanDefinition beanDefinition5 = new BeanDefinition(Qualifiers.SCOPE, ClassProvider.INSTANCE.ofClass(AssetMetadata.class), null, provider5, kind3, emptyList3);
                ModuleRegistry.registerDefinition(beanDefinition5, moduleBuilder2);
                return Unit.INSTANCE;
        }
    }
}

/*
 * Builds objects that implement the Kotlin one-argument function interface, where the index given
 * at construction picks what invoke does. Index 0 takes a Koin module builder and registers
 * factory definitions for the content API mapper classes and for
 * ContentSectionDataApiClientFactory. Index 1 turns a pair of booleans into a selection value.
 * Index 2 returns a fixed value. Any other index returns Unit. The same class can therefore act as
 * several unrelated lambdas.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import dk.torletro.content.models.contentrequest.ContentSectionDataApiClientFactory;
import dk.torletro.content.models.mixed.network.MixedContentApiMapper;
import dk.torletro.content.models.movie.network.MovieApiMapper;
import dk.torletro.content.models.pagelink.network.PageLinkApiMapper;
import dk.torletro.content.models.pagelinkold.network.PageLinkOldApiMapper;
import dk.torletro.content.models.program.network.LiveTvProgramApiMapper;
import dk.torletro.content.models.program.network.TvProgramApiMapper;
import dk.torletro.content.models.series.network.TvSeriesApiMapper;
import dk.torletro.content.models.tvshow.network.TvShowApiMapper;

import kotlin.Pair;
import kotlin.collections.EmptyList;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;

public final class ApiMapperModule implements Function1 {
    /**
     * Set once by the constructor and read on every invoke to choose a branch, so one instance
     * always behaves the same way.
     */
    public final int index;

    public ApiMapperModule(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (this.index) {
            case 0:
                ConfigBuilder receiver = (ConfigBuilder) p0;
                // Intrinsics throws NullPointerException here if the module receiver is null,
                // before any definition is registered.
                Intrinsics.checkNotNullParameter(receiver, "$this$module");
                TvShowApiMapperFactory initializer = new TvShowApiMapperFactory(0);
                // Every definition below uses the Factory kind and the root scope qualifier, so
                // Koin builds a new mapper each time one is resolved rather than sharing a single
                // instance.
                Kind kind = Kind.Factory;
                Qualifier qualifier = ScopeQualifiers.ROOT;
                // The arguments are the scope qualifier, the bound class, no named qualifier, the
                // initializer that creates the instance, the kind, and an empty list of secondary
                // types, so each mapper is resolvable only by its own class.
                BeanDefinition beanDefinition = new BeanDefinition(qualifier, Reflection.factory.getKotlinClass(TvShowApiMapper.class), null, initializer, kind, EmptyList.INSTANCE);
                // Wrapping the definition in FactoryInstance and adding it to the receiver makes
                // it part of the module being built; the same pattern repeats for each mapper.
                receiver.addFactory(new FactoryInstance(beanDefinition));
                PageLinkOldApiMapperFactory initializer2 = new PageLinkOldApiMapperFactory(1);
                BeanDefinition beanDefinition2 = new BeanDefinition(qualifier, Reflection.factory.getKotlinClass(PageLinkOldApiMapper.class), null, initializer2, kind, EmptyList.INSTANCE);
                receiver.addFactory(new FactoryInstance(beanDefinition2));
                TvSeriesApiMapperFactory initializer3 = new TvSeriesApiMapperFactory(1);
                BeanDefinition beanDefinition3 = new BeanDefinition(qualifier, Reflection.factory.getKotlinClass(TvSeriesApiMapper.class), null, initializer3, kind, EmptyList.INSTANCE);
                receiver.addFactory(new FactoryInstance(beanDefinition3));
                MovieApiMapperFactory initializer4 = new MovieApiMapperFactory(1);
                BeanDefinition beanDefinition4 = new BeanDefinition(qualifier, Reflection.factory.getKotlinClass(MovieApiMapper.class), null, initializer4, kind, EmptyList.INSTANCE);
                receiver.addFactory(new FactoryInstance(beanDefinition4));
                TvProgramApiMapperFactory initializer5 = new TvProgramApiMapperFactory(1);
                BeanDefinition beanDefinition5 = new BeanDefinition(qualifier, Reflection.factory.getKotlinClass(TvProgramApiMapper.class), null, initializer5, kind, EmptyList.INSTANCE);
                receiver.addFactory(new FactoryInstance(beanDefinition5));
                LiveTvProgramApiMapperFactory initializer6 = new LiveTvProgramApiMapperFactory(0);
                BeanDefinition beanDefinition6 = new BeanDefinition(qualifier, Reflection.factory.getKotlinClass(LiveTvProgramApiMapper.class), null, initializer6, kind, EmptyList.INSTANCE);
                receiver.addFactory(new FactoryInstance(beanDefinition6));
                PageLinkApiMapperFactory initializer7 = new PageLinkApiMapperFactory(1);
                BeanDefinition beanDefinition7 = new BeanDefinition(qualifier, Reflection.factory.getKotlinClass(PageLinkApiMapper.class), null, initializer7, kind, EmptyList.INSTANCE);
                receiver.addFactory(new FactoryInstance(beanDefinition7));
                // The MixedContentApiMapper definition gets its initializer from ServiceFactory
                // with index 0 instead of a mapper-specific factory class.
                BeanDefinition beanDefinition8 = new BeanDefinition(qualifier, Reflection.factory.getKotlinClass(MixedContentApiMapper.class), null, new ServiceFactory(0), kind, EmptyList.INSTANCE);
                receiver.addFactory(new FactoryInstance(beanDefinition8));
                BeanDefinition beanDefinition9 = new BeanDefinition(qualifier, Reflection.factory.getKotlinClass(ContentSectionDataApiClientFactory.class), null, new ServiceDefinition(0), kind, EmptyList.INSTANCE);
                // This last definition is handed to DefinitionRegistrar together with the receiver
                // instead of being added directly with addFactory.
                DefinitionRegistrar.registerFactory(beanDefinition9, receiver);
                return Unit.INSTANCE;
            case 1:
                Pair pair = (Pair) p0;
                Intrinsics.checkNotNullParameter(pair, "<destruct>");
                boolean booleanValue = ((Boolean) pair.getFirst()).booleanValue();
                boolean booleanValue2 = ((Boolean) pair.getSecond()).booleanValue();
                // The first flag takes priority: (true, true) and (true, false) give FIRST,
                // (false, true) gives SECOND, and (false, false) gives None. A null component
                // fails with NullPointerException when it is unboxed.
                if (booleanValue) {
                    return SelectionState.FIRST.value;
                }
                if (booleanValue2) {
                    return SelectionState.SECOND.value;
                }
                return SelectionState.None.INSTANCE.value;
            case 2:
                // The Boolean is only checked for null; its value does not affect the result.
                Intrinsics.checkNotNullParameter((Boolean) p0, "it");
                return FixedResult.DEFAULT.value;
            default:
                return Unit.INSTANCE;
        }
    }
}

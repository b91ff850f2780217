package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import dk.torletro.content.models.channelpagelink.network.ContentChannelService;
import dk.torletro.content.models.mixed.network.MixedContentApiMapper;
import dk.torletro.content.models.movie.network.MovieApiMapper;
import dk.torletro.content.models.program.network.TvProgramApiMapper;
import dk.torletro.content.models.series.network.TvSeriesApiMapper;
import dk.torletro.content.models.tvshow.network.TvShowApiMapper;

import org.koin.core.scope.Scope;

/**
 * Dependency factory picking what to build by kind from the scope.
 */
public final class ServiceFactory implements Function2Result {
    public final int kind;

    public ServiceFactory(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Scope scope = (Scope) obj;
        Parameters parameters = (Parameters) obj2;
        switch (this.kind) {
            case 0: {
                // Each branch rejects null scope or parameters before resolving dependencies.
                Intrinsics.checkNotNullParameter(scope, "$this$factory");
                Intrinsics.checkNotNullParameter(parameters, "it");
                ClassReferenceFactory classes = ClassReferences.factory;
                // Mappers are resolved from the scope and passed in the order the constructor
                // expects.
                Object programMapper = scope.b(null, classes.getKotlinClass(TvProgramApiMapper.class), null);
                Object seriesMapper = scope.b(null, classes.getKotlinClass(TvSeriesApiMapper.class), null);
                Object showMapper = scope.b(null, classes.getKotlinClass(TvShowApiMapper.class), null);
                Object movieMapper = scope.b(null, classes.getKotlinClass(MovieApiMapper.class), null);
                return new MixedContentApiMapper((TvShowApiMapper) showMapper, (TvSeriesApiMapper) seriesMapper, (MovieApiMapper) movieMapper, (TvProgramApiMapper) programMapper);
            }
            case 1: {
                Intrinsics.checkNotNullParameter(scope, "$this$single");
                Intrinsics.checkNotNullParameter(parameters, "it");
                Context context = ScopeContexts.androidContext(scope);
                ClassReferenceFactory classes = ClassReferences.factory;
                // Takes the people object from the resolved analytics instance, which must not be
                // null.
                com.mixpanel.android.mpmetrics.b.b_2 people = ((com.mixpanel.android.mpmetrics.b) scope.b(null, classes.getKotlinClass(com.mixpanel.android.mpmetrics.b.class), null)).f_2;
                Intrinsics.checkNotNullExpressionValue(people, "getPeople(...)");
                return new MixpanelTracker(context, (AnalyticsConfig) scope.b(null, classes.getKotlinClass(AnalyticsConfig.class), null), people);
            }
            case 2:
                Intrinsics.checkNotNullParameter(scope, "$this$single");
                Intrinsics.checkNotNullParameter(parameters, "it");
                return new PlaybackViewProcessor();
            case 3: {
                Intrinsics.checkNotNullParameter(scope, "$this$single");
                Intrinsics.checkNotNullParameter(parameters, "it");
                ClassReferenceFactory classes = ClassReferences.factory;
                Object channelService = scope.b(null, classes.getKotlinClass(ChannelService.class), null);
                Object channelStore = scope.b(null, classes.getKotlinClass(ChannelStore.class), null);
                Object channelPreferences = scope.b(null, classes.getKotlinClass(ChannelPreferences.class), null);
                return new dk.soltanex.channels.domain.SortableChannelsRepository((ChannelService) channelService, (ChannelStore) channelStore, (ChannelPreferences) channelPreferences, (EventListener) scope.b(null, classes.getKotlinClass(EventListener.class), null));
            }
            case 4: {
                Intrinsics.checkNotNullParameter(scope, "$this$single");
                Intrinsics.checkNotNullParameter(parameters, "it");
                // Builds the channel service from the resolved creator; a null result throws.
                Object service = ((ServiceCreator) scope.b(null, ClassReferences.factory.getKotlinClass(ServiceCreator.class), null)).create(ContentChannelService.class);
                Intrinsics.checkNotNullExpressionValue(service, "create(...)");
                return (ContentChannelService) service;
            }
            default: {
                Intrinsics.checkNotNullParameter(scope, "$this$factory");
                Intrinsics.checkNotNullParameter(parameters, "it");
                // The config is resolved but not used; ContentMapper takes no arguments.
                ContentConfig config = (ContentConfig) scope.b(null, ClassReferences.factory.getKotlinClass(ContentConfig.class), null);
                return new ContentMapper();
            }
        }
    }
}

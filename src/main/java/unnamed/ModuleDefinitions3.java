/*
 * Groups several Koin definition bodies in one class, and definitionIndex selects which one
 * invoke2 runs. Each case casts its arguments to a Scope and DefinitionParameters, null-checks
 * both, and builds one object. Cases 0 and 4 build their objects without the scope. Cases 1, 2, 3
 * and the default fetch collaborators from the scope through its b method, keyed by Kotlin class.
 * Case 5 returns ContextSingleton.getInstance for the scope's Android context.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import dk.torletro.content.models.mixable.MixableProductApiMapper;
import dk.torletro.content.models.rating.network.RatingApiMapper;
import dk.torletro.content.models.tvshow.network.TvShowApiMapper;
import dk.torletro.developerMode.DeveloperModeManagerImpl;
import dk.torletro.fallback.data.datasource.FallbackDataSourceImpl;
import dk.torletro.fallback.data.network.FallbackService;
import dk.torletro.fallback.data.network.PlayApiFallbackService;
import dk.torletro.mediaplayer.exoplayer.PlaybackInfoReporter;

import java.lang.ref.WeakReference;

import org.koin.core.error.DefinitionParameterException;
import org.koin.core.scope.Scope;

public final class ModuleDefinitions3 implements Function2Result {
    /**
     * Indices 0 to 5 have their own cases. Any other value reaches the default, which requires a
     * WeakReference among the parameters.
     */
    public final int definitionIndex;

    public ModuleDefinitions3(int definitionIndex) {
        this.definitionIndex = definitionIndex;
    }

    /**
     * Both arguments are cast before any check, so an argument of the wrong type throws
     * ClassCastException.
     */
    @Override
    public final Object invoke2(Object first, Object second) {
        switch (definitionIndex) {
            case 0:
                Scope $this$factory = (Scope) first;
                DefinitionParameters it = (DefinitionParameters) second;
                // Each case repeats these Kotlin checks, which throw with the quoted name when an
                // argument is null.
                Intrinsics.checkNotNullParameter($this$factory, "$this$factory");
                Intrinsics.checkNotNullParameter(it, "it");
                // Builds a TvShowApiMapper from a new rating mapper, a new season mapper and the
                // shared MixableProductApiMapper instance.
                RatingApiMapper ratingApiMapper = new RatingApiMapper();
                RatingApiMapper ratingApiMapper2 = ratingApiMapper;
                TvShowApiMapper.TvShowSeasonApiMapper tvShowSeasonApiMapper = new TvShowApiMapper.TvShowSeasonApiMapper();
                TvShowApiMapper.TvShowSeasonApiMapper tvShowSeasonApiMapper2 = tvShowSeasonApiMapper;
                MixableProductApiMapper mixableProductApiMapper = MixableProductApiMapper.INSTANCE;
                Object c = new TvShowApiMapper(ratingApiMapper2, tvShowSeasonApiMapper2, mixableProductApiMapper);
                return c;
            case 1:
                Scope $this$single = (Scope) first;
                DefinitionParameters it2 = (DefinitionParameters) second;
                Intrinsics.checkNotNullParameter($this$single, "$this$single");
                Intrinsics.checkNotNullParameter(it2, "it");
                // Two contexts are involved: one fetched from the scope by class and handed to the
                // manager, and the scope's Android context, used only to open the preferences
                // file.
                Context context = (Context) $this$single.b(null, ClassProvider.INSTANCE.getKotlinClass(Context.class), null);
                // Mode 0 is Context.MODE_PRIVATE, so the env_endpoint preferences are private to
                // the app.
                SharedPreferences sharedPreferences = ScopeContexts.androidContext($this$single).getSharedPreferences("env_endpoint", 0);
                Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
                Gson gson = (Gson) $this$single.b(null, ClassProvider.INSTANCE.getKotlinClass(Gson.class), null);
                return new DeveloperModeManagerImpl(context, sharedPreferences, gson);
            case 2:
                Scope $this$factory2 = (Scope) first;
                DefinitionParameters it3 = (DefinitionParameters) second;
                Intrinsics.checkNotNullParameter($this$factory2, "$this$factory");
                Intrinsics.checkNotNullParameter(it3, "it");
                // The fetch order differs from the argument order. apiModelMapper is fetched
                // second but passed fourth, and playApiFallbackService is fetched third but passed
                // second.
                FallbackService fallbackService = (FallbackService) $this$factory2.b(null, ClassProvider.INSTANCE.getKotlinClass(FallbackService.class), null);
                ApiModelMapper apiModelMapper = (ApiModelMapper) $this$factory2.b(null, ClassProvider.INSTANCE.getKotlinClass(ApiModelMapper.class), null);
                PlayApiFallbackService playApiFallbackService = (PlayApiFallbackService) $this$factory2.b(null, ClassProvider.INSTANCE.getKotlinClass(PlayApiFallbackService.class), null);
                FeatureConfigReader featureConfigReader = (FeatureConfigReader) $this$factory2.b(null, ClassProvider.INSTANCE.getKotlinClass(FeatureConfigReader.class), null);
                FallbackStore fallbackStore = (FallbackStore) $this$factory2.b(null, ClassProvider.INSTANCE.getKotlinClass(FallbackStore.class), null);
                return new FallbackDataSourceImpl(fallbackService, playApiFallbackService, featureConfigReader, apiModelMapper, fallbackStore);
            case 3:
                Scope $this$single2 = (Scope) first;
                DefinitionParameters it4 = (DefinitionParameters) second;
                Intrinsics.checkNotNullParameter($this$single2, "$this$single");
                Intrinsics.checkNotNullParameter(it4, "it");
                Object companion = PlaybackReportingManager.Companion;
                // The reporter and the tracks holder are both fetched from the scope and passed in
                // that order.
                return new PlaybackReportingManager((PlaybackInfoReporter) $this$single2.b(null, ClassProvider.INSTANCE.getKotlinClass(PlaybackInfoReporter.class), null), (PlaybackTracksHolder) $this$single2.b(null, ClassProvider.INSTANCE.getKotlinClass(PlaybackTracksHolder.class), null));
            case 4:
                Scope $this$single3 = (Scope) first;
                DefinitionParameters it5 = (DefinitionParameters) second;
                Intrinsics.checkNotNullParameter($this$single3, "$this$single");
                Intrinsics.checkNotNullParameter(it5, "it");
                return new DynamicShortcutPublisher();
            case 5:
                Scope $this$factory3 = (Scope) first;
                DefinitionParameters it6 = (DefinitionParameters) second;
                Intrinsics.checkNotNullParameter($this$factory3, "$this$factory");
                Intrinsics.checkNotNullParameter(it6, "it");
                // The check below throws if getInstance returns null.
                ContextSingleton c2 = ContextSingleton.getInstance(ScopeContexts.androidContext($this$factory3));
                Intrinsics.checkNotNullExpressionValue(c2, "getInstance(...)");
                return c2;
            default:
                Scope $this$factory4 = (Scope) first;
                DefinitionParameters params = (DefinitionParameters) second;
                Intrinsics.checkNotNullParameter($this$factory4, "$this$factory");
                Intrinsics.checkNotNullParameter(params, "params");
                // The WeakReference comes from the caller's parameters rather than from the scope.
                // If getOrNull returns null, the exception names the full class name of
                // WeakReference.
                Object value = params.getOrNull(ClassProvider.INSTANCE.getKotlinClass(WeakReference.class));
                if (value == null) {
                    throw new DefinitionParameterException("No value found for type '" + ClassNames.fullName(ClassProvider.INSTANCE.getKotlinClass(WeakReference.class)) + "'");
                }
                // Pairs the caller's WeakReference with a FeatureConfigReader fetched from the
                // scope.
                return new WeakHostConfig((WeakReference) value, (FeatureConfigReader) $this$factory4.b(null, ClassProvider.INSTANCE.getKotlinClass(FeatureConfigReader.class), null));
        }
    }
}

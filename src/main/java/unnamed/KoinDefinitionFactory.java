/*
 * Supplies Koin definitions from one class: the kind given at construction picks what invoke2
 * builds when Koin calls it with a Scope and parameters. Kinds 0 and 1 construct mappers with no
 * lookups. Kinds 2 to 4 resolve their dependencies from the scope by class and build a device
 * repository, an analytics sink or a server-time repository. Any other kind builds page link
 * renderers from the Android context's resources and theme.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.res.Resources;

import com.google.gson.Gson;

import dk.soltanex.servertime.torletro.api.ServerTimeService;
import dk.torletro.content.models.mixable.MixableProductApiMapper;
import dk.torletro.content.models.program.network.ChannelInfoApiMapper;
import dk.torletro.content.models.program.network.TvProgramApiMapper;
import dk.torletro.device.api.DeviceRepositoryImpl;
import dk.torletro.device.api.data.DeviceApiService;
import dk.torletro.device.api.data.PlayDeviceApiService;

import org.koin.core.scope.Scope;

public final class KoinDefinitionFactory implements Function2Result {
    /**
     * Values 0 to 4 select a case; every other value, negatives included, takes the default
     * branch.
     */
    public final int kind;

    public KoinDefinitionFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke2(Object receiver, Object params) {
        int k = this.kind;
        Scope it = (Scope) receiver;
        // Both casts happen before the switch, so a receiver or params of the wrong type throws
        // ClassCastException whatever the kind.
        final InjectionParams it_ = (InjectionParams) params;
        switch (k) {
            case 0:
                Intrinsics.checkNotNullParameter(it, "$this$factory");
                // The parameters are only null-checked; no case takes an input from them.
                Intrinsics.checkNotNullParameter(it_, "it");
                return new ContentMapper();
            case 1:
                Intrinsics.checkNotNullParameter(it, "$this$factory");
                Intrinsics.checkNotNullParameter(it_, "it");
                return new TvProgramApiMapper(new ChannelInfoApiMapper(), MixableProductApiMapper.INSTANCE);
            case 2:
                Intrinsics.checkNotNullParameter(it, "$this$single");
                Intrinsics.checkNotNullParameter(it_, "it");
                // Each dependency comes from the scope through b with its class reference; gson is
                // fetched third but passed last to DeviceRepositoryImpl.
                DeviceApiService deviceApi =
                        (DeviceApiService) it.b(null, ClassReferences.provider.classOf(DeviceApiService.class), null);
                PlayDeviceApiService playDeviceApi =
                        (PlayDeviceApiService) it.b(null, ClassReferences.provider.classOf(PlayDeviceApiService.class), null);
                Gson gson = (Gson) it.b(null, ClassReferences.provider.classOf(Gson.class), null);
                FeatureConfigReader featureConfig =
                        (FeatureConfigReader) it.b(null, ClassReferences.provider.classOf(FeatureConfigReader.class), null);
                return new DeviceRepositoryImpl(deviceApi, playDeviceApi, featureConfig, gson);
            case 3:
                Intrinsics.checkNotNullParameter(it, "$this$single");
                Intrinsics.checkNotNullParameter(it_, "it");
                // The context is taken from the scope through ScopeContexts, not resolved by class
                // like the other three arguments.
                return new AnalyticsSink(
                        (com.mixpanel.android.mpmetrics.b) it.b(null, ClassReferences.provider.classOf(com.mixpanel.android.mpmetrics.b.class), null),
                        ScopeContexts.androidContext(it),
                        (ConnectivityChecker) it.b(null, ClassReferences.provider.classOf(ConnectivityChecker.class), null),
                        (AnalyticsSettings) it.b(null, ClassReferences.provider.classOf(AnalyticsSettings.class), null));
            case 4:
                Intrinsics.checkNotNullParameter(it, "$this$single");
                Intrinsics.checkNotNullParameter(it_, "it");
                return new ServerTimeRepository((ServerTimeService) it.b(null, ClassReferences.provider.classOf(ServerTimeService.class), null));
            default:
                Intrinsics.checkNotNullParameter(it, "$this$single");
                Intrinsics.checkNotNullParameter(it_, "it");
                // The same context's Resources is fetched twice, once for the renderers and once
                // for their styles; surface is the theme's surfaceSecondary attribute resolved to
                // an int.
                Resources res = ScopeContexts.androidContext(it).getResources();
                Intrinsics.checkNotNullExpressionValue(res, "getResources(...)");
                Resources res2 = ScopeContexts.androidContext(it).getResources();
                Intrinsics.checkNotNullExpressionValue(res2, "getResources(...)");
                int surface = ThemeResolver.resolveThemeInt(ScopeContexts.androidContext(it), yiuo.mobile.tv.R.attr.surfaceSecondary);
                return new PageLinkRenderers(res, new PageLinkStyles(res2, surface));
        }
    }
}

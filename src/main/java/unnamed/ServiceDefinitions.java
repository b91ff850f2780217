/*
 * Koin definition lambdas. invoke2 receives the resolving scope and the definition parameters and
 * switches on factoryId to build one object. Ids 0 to 7 build, in order, a context component, a
 * Cast state tracker, a Retrofit instance, a player launcher, content ids, a subtitle styler, a
 * synopsis action-button use case and the EPG API client. Every other id builds the startup use
 * case. Each case uses the Android context, the passed parameters or objects obtained from the
 * scope.
 */
package unnamed;

import com.google.android.gms.cast.framework.CastContext;

import retrofit2.Retrofit;

import okhttp3.OkHttpClient;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.res.Resources;
import android.view.accessibility.CaptioningManager;
import android.widget.TextView;

import com.google.gson.Gson;

import dk.soltanex.epg.api.torletro.EpgApiService;
import dk.soltanex.epg.api.torletro.TorleTroEpgApiClient;
import dk.torletro.startup.ui.UserInfoChangeObserver;
import dk.torletro.synopsis.domain.usecase.LoadSynopsisActionButtonsUseCase;
import dk.torletro.synopsis.domain.usecase.SynopsisUseCase;

import java.io.File;

import org.koin.core.scope.Scope;

import timber.log.Timber;
import yiuo.mobile.tv.R;

public final class ServiceDefinitions implements Function2Result {
    public final int factoryId;

    public ServiceDefinitions(int factoryId) {
        this.factoryId = factoryId;
    }

    @Override // unnamed.Function2Result
    public final Object invoke2(Object obj, Object obj2) {
        int i = this.factoryId;
        final Scope scope = (Scope) obj;
        DefinitionParameters parameters = (DefinitionParameters) obj2;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(scope, "$this$single");
                Intrinsics.checkNotNullParameter(parameters, "it");
                // Pairs the Android context with the scope's ComponentDependency.
                return new ContextComponent(ScopeContexts.androidContext(scope), (ComponentDependency) scope.b(null, KoinClassRef.factory.classOf(ComponentDependency.class), null));
            case 1:
                Intrinsics.checkNotNullParameter(scope, "$this$single");
                Intrinsics.checkNotNullParameter(parameters, "it");
                final Context context = ScopeContexts.androidContext(scope);
                // A result of 0 sets castApiAvailable; the flag is used only in the failure log.
                final boolean castApiAvailable = PlayServicesAvailability.INSTANCE.checkAvailability(context, PlayServicesVersion.MIN_VERSION) == 0;
                CastContext instance = null;
                try {
                    CastContext sharedInstance = CastContext.getSharedInstance(context);

                    instance = sharedInstance;
                } catch (Throwable throwable) {
                    // Any Throwable from CastContext.getSharedInstance is logged, and the
                    // definition then yields null instead of a tracker.
                    Timber.e(throwable, "Failed to get CastContext. CastApiAvailable = " + castApiAvailable);
                }
                if (instance != null) {
                    return new CastStateTracker(instance);
                }
                // Consumers of this definition must handle a null CastStateTracker.
                return null;
            case 2:
                Intrinsics.checkNotNullParameter(scope, "$this$single");
                Intrinsics.checkNotNullParameter(parameters, "it");
                final Retrofit.Builder builder = new Retrofit.Builder();
                // Responses are converted with a default Gson instance.
                builder.addConverterFactory(GsonConverterFactory.create(new Gson()));
                ApiInterceptor interceptor = new ApiInterceptor();
                builder.interceptors.add(interceptor);
                final ClassRefFactory classRef = KoinClassRef.factory;
                // Depends on OkHttpClient and a String qualified "baseUrl" being registered; if
                // either is missing, resolving this fails.
                builder.client = (OkHttpClient) scope.b(null, classRef.classOf(OkHttpClient.class), null);
                ScopeQualifier createScopedQualifier = Qualifiers.named("baseUrl");
                builder.baseUrl((String) scope.b(null, classRef.classOf(String.class), createScopedQualifier));
                // Each resolution of this definition builds a new Retrofit from the builder set up
                // above.
                return builder.build();
            case 3:
                Intrinsics.checkNotNullParameter(scope, "$this$factory");
                Intrinsics.checkNotNullParameter(parameters, "it");
                // Creates a new PlayerLauncher with no dependencies.
                return new PlayerLauncher();
            case 4:
                Intrinsics.checkNotNullParameter(scope, "$this$single");
                Intrinsics.checkNotNullParameter(parameters, "it");
                // ContentIds is built from the scope's PresenterCreators.
                return new ContentIds((PresenterCreators) scope.b(null, KoinClassRef.factory.classOf(PresenterCreators.class), null));
            case 5:
                Intrinsics.checkNotNullParameter(scope, "$this$factory");
                Intrinsics.checkNotNullParameter(parameters, "<destruct>");
                ClassRefFactory classRef2 = KoinClassRef.factory;
                // Parameters are read by position: a TextView at index 0 and a CaptioningManager
                // at index 1, so callers must pass them in that order.
                TextView textView = (TextView) parameters.elementAt(0, classRef2.classOf(TextView.class));
                CaptioningManager captioningManager = (CaptioningManager) parameters.elementAt(1, classRef2.classOf(CaptioningManager.class));
                float dimension = ScopeContexts.androidContext(scope).getResources().getDimension(R.dimen.player_track_text_size);
                Resources resources = ScopeContexts.androidContext(scope).getResources();
                Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
                // The text size is converted from pixels to scaled pixels by dividing by
                // scaledDensity and rounding; for example, 48 px at scaledDensity 3.0 gives 16.
                return new SubtitleStyler(Math.round(dimension / resources.getDisplayMetrics().scaledDensity), ThemeResolver.resolveColor(ScopeContexts.androidContext(scope), R.attr.foregroundPrimary), textView, captioningManager);
            case 6:
                Intrinsics.checkNotNullParameter(scope, "$this$factory");
                Intrinsics.checkNotNullParameter(parameters, "it");
                // The dispatcher is looked up with the DISPATCHER qualifier; the other two
                // dependencies use no qualifier.
                UseCaseDispatcher useCaseDispatcher = (UseCaseDispatcher) scope.b(null, KoinClassRef.factory.classOf(UseCaseDispatcher.class), UseCaseQualifiers.DISPATCHER);
                return new LoadSynopsisActionButtonsUseCase(useCaseDispatcher, (SynopsisUseCase) scope.b(null, KoinClassRef.factory.classOf(SynopsisUseCase.class), null), (ActionsBuilder) scope.b(null, KoinClassRef.factory.classOf(ActionsBuilder.class), null));
            case 7:
                Intrinsics.checkNotNullParameter(scope, "$this$single");
                Intrinsics.checkNotNullParameter(parameters, "it");
                // Gives the EPG client its own disk cache, separate from the shared OkHttpClient.
                File file = new File(ScopeContexts.androidContext(scope).getCacheDir(), "epg-cache");
                // 10 MiB disk cache for EPG responses
                okhttp3.Cache cache = new okhttp3.Cache(file, 10485760L);
                ClassRefFactory classRef3 = KoinClassRef.factory;
                final OkHttpClient.Builder newBuilder = ((OkHttpClient) scope.b(null, classRef3.classOf(OkHttpClient.class), null)).newBuilder();
                // The cache is set on a builder copied from the shared client, so the shared
                // client keeps no cache.
                newBuilder.cache = cache;
                final OkHttpClient build = new OkHttpClient(newBuilder);
                Retrofit retrofit = (Retrofit) scope.b(null, classRef3.classOf(Retrofit.class), null);
                // Copies the shared Retrofit so that only the EPG service uses the cached client.
                final Retrofit.Builder newBuilder2 = new Retrofit.Builder(retrofit);
                newBuilder2.client = build;
                // The EpgApiService is created from the copied Retrofit and checked for null
                // before use.
                EpgApiService service = (EpgApiService) newBuilder2.build().create(EpgApiService.class);
                Intrinsics.checkNotNull(service);
                // The client pairs that service with the scope's EpgClientSettings.
                return new TorleTroEpgApiClient(service, (EpgClientSettings) scope.b(null, classRef3.classOf(EpgClientSettings.class), null));
            default:
                Intrinsics.checkNotNullParameter(scope, "$this$factory");
                Intrinsics.checkNotNullParameter(parameters, "it");
                ClassRefFactory classRef4 = KoinClassRef.factory;
                // The startup use case takes an AsyncDataSource, the user info repository and the
                // user info change observer, in that order.
                return new dk.torletro.startup.domain.StartupUseCase((AsyncDataSource) scope.b(null, classRef4.classOf(AsyncDataSource.class), null), (UserInfoRepository) scope.b(null, classRef4.classOf(UserInfoRepository.class), null), (UserInfoChangeObserver) scope.b(null, classRef4.classOf(UserInfoChangeObserver.class), null));
        }
    }
}

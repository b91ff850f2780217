package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.SharedPreferences;

import dk.soltanex.pref.SecurePreferencesFactory;
import dk.soltanex.progress.ProgressCache;
import dk.torletro.config.change.ConfigurationChangeService;
import dk.torletro.synopsis.domain.usecase.ContinuousUpdateProgressUseCase;
import dk.torletro.tvuniverse.login.TvUniverseLogoutUseCase;

import org.koin.core.scope.Scope;

/**
 * Koin definition bodies selected by kind; each branch casts first and second to its own types. A
 * kind outside 0 to 5 falls to the factory branch.
 */
public final class ModuleDefinition implements Function2Result {
    public final int kind;

    public ModuleDefinition(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch(this.kind) {
            case 0: {
                kotlin.coroutines.d context = (kotlin.coroutines.d) first;
                kotlin.coroutines.d.a element = (kotlin.coroutines.d.a) second;
                // A copyable element is replaced by its child copy before it is passed to g; any
                // other element is passed as it is.
                return element instanceof CopyableElement ? context.g(((CopyableElement) element).copyForChild()) : context.g(element);
            }
            case 1: {
                Scope scope = (Scope) first;
                KoinParameters parameters = (KoinParameters) second;
                Intrinsics.checkNotNullParameter(scope, "$this$single");
                Intrinsics.checkNotNullParameter(parameters, "it");
                InitializedInstance instance = InitializedInstance.instance;
                // Fails fast if init has not run yet; this definition only returns the existing
                // instance and never creates one.
                if (instance == null) {
                    throw new IllegalStateException("Init must be called before getting this instance");
                }
                return instance;
            }
            case 2: {
                Scope scope = (Scope) first;
                KoinParameters parameters = (KoinParameters) second;
                Intrinsics.checkNotNullParameter(scope, "$this$single");
                Intrinsics.checkNotNullParameter(parameters, "it");
                Context context = KoinContexts.androidContext(scope);
                ClassReferenceFactory factory = ReflectionAccess.factory;
                // Eleven dependencies are resolved from the scope with no qualifier and passed in
                // this exact order; keep the constructor argument order in step when adding one.
                LoginStore loginStore = (LoginStore) scope.b(null, factory.classOf(LoginStore.class), null);
                UserSessionStore userSessionStore = (UserSessionStore) scope.b(null, factory.classOf(UserSessionStore.class), null);
                AccountStore accountStore = (AccountStore) scope.b(null, factory.classOf(AccountStore.class), null);
                DeviceStore deviceStore = (DeviceStore) scope.b(null, factory.classOf(DeviceStore.class), null);
                ProfileStore profileStore = (ProfileStore) scope.b(null, factory.classOf(ProfileStore.class), null);
                EntitlementStore entitlementStore = (EntitlementStore) scope.b(null, factory.classOf(EntitlementStore.class), null);
                ChannelCache channelCache = (ChannelCache) scope.b(null, factory.classOf(ChannelCache.class), null);
                TokenStore tokenStore = (TokenStore) scope.b(null, factory.classOf(TokenStore.class), null);
                PushRegistration pushRegistration = (PushRegistration) scope.b(null, factory.classOf(PushRegistration.class), null);
                SharedPreferences preferences = (SharedPreferences) scope.b(null, factory.classOf(SharedPreferences.class),
                        null);
                PlaybackStore playbackStore = (PlaybackStore) scope.b(null, factory.classOf(PlaybackStore.class), null);
                return new TvUniverseLogoutUseCase(context, loginStore, userSessionStore, accountStore, deviceStore, profileStore,
                        entitlementStore, channelCache, tokenStore, pushRegistration, preferences, playbackStore);
            }
            case 3: {
                Scope scope = (Scope) first;
                KoinParameters parameters = (KoinParameters) second;
                Intrinsics.checkNotNullParameter(scope, "$this$single");
                Intrinsics.checkNotNullParameter(parameters, "it");
                Context context = KoinContexts.androidContext(scope);
                // Each call builds a new SecurePreferencesFactory from the Android context and
                // returns what create() yields.
                return new SecurePreferencesFactory(context).create();
            }
            case 4: {
                Scope scope = (Scope) first;
                KoinParameters parameters = (KoinParameters) second;
                Intrinsics.checkNotNullParameter(scope, "$this$single");
                Intrinsics.checkNotNullParameter(parameters, "it");
                Context context = KoinContexts.androidContext(scope);
                return new AppContextHolder(context);
            }
            case 5: {
                Scope scope = (Scope) first;
                KoinParameters parameters = (KoinParameters) second;
                Intrinsics.checkNotNullParameter(scope, "$this$single");
                Intrinsics.checkNotNullParameter(parameters, "it");
                // Retrofit builds the service proxy; a null result fails the expression check
                // instead of being returned.
                Object service = ((RetrofitClient) scope.b(null, ReflectionAccess.factory.classOf(RetrofitClient.class), null)).create(ConfigurationChangeService.class);
                Intrinsics.checkNotNullExpressionValue(service, "create(...)");
                return (ConfigurationChangeService) service;
            }
            default: {
                Scope scope = (Scope) first;
                KoinParameters parameters = (KoinParameters) second;
                Intrinsics.checkNotNullParameter(scope, "$this$factory");
                Intrinsics.checkNotNullParameter(parameters, "it");
                Object companion = ContinuousUpdateProgressUseCase.Companion;
                // Only the dispatcher is looked up with a qualifier (the io one); the cache and
                // sync service resolve unqualified.
                DependencyQualifier qualifier = DispatcherQualifiers.ioDispatcher;
                ClassReferenceFactory factory = ReflectionAccess.factory;
                Dispatcher dispatcher = (Dispatcher) scope.b(null, factory.classOf(Dispatcher.class), qualifier);
                ProgressCache progressCache = (ProgressCache) scope.b(null, factory.classOf(ProgressCache.class),
                        null);
                ProgressSyncService progressSyncService = (ProgressSyncService) scope.b(null, factory.classOf(ProgressSyncService.class), null);
                return new ContinuousUpdateProgressUseCase(dispatcher, progressCache, progressSyncService);
            }
        }
    }
}

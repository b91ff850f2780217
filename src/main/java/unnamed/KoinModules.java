/*
 * Koin factory lambda that builds one of nine kinds of object, chosen by the variant fixed at
 * construction. Each call gets the Koin Scope and a ParametersHolder. Dependencies are fetched
 * from the scope with scope.b, keyed by a class reference from Providers.provider and an optional
 * qualifier. The built object is returned as Object.
 */
package unnamed;

import okhttp3.OkHttpClient;

import dk.soltanex.common.drm.DrmClientRepository;
import dk.torletro.navigation.ui.ContentViewModel;
import dk.torletro.settings.ui.RootPageViewModel;

import java.util.concurrent.TimeUnit;

import kotlin.collections.EmptyList;

import org.koin.core.scope.Scope;

public final class KoinModules implements Function2Result {
	public final int variant;

	@Override
	public final Object invoke2(Object obj, Object obj2) {
		int i = this.variant;
		Scope scope = (Scope) obj;
		ParametersHolder parametersHolder = (ParametersHolder) obj2;
		switch (i) {
			case 0:
				// Calling getClass on each argument throws NullPointerException if it is null;
				// every branch repeats this check.
				scope.getClass();
				parametersHolder.getClass();
				OkHttpClient.Builder builder = new OkHttpClient.Builder();
				// Connect, write and read timeouts are each 30 seconds.
				builder.connectTimeout(30L, TimeUnit.SECONDS);
				builder.writeTimeout(30L, TimeUnit.SECONDS);
				builder.readTimeout(30L, TimeUnit.SECONDS);
				// The RequestInterceptor is fetched with the NetworkQualifiers qualifier, not the
				// unqualified binding.
				builder.interceptors.add((RequestInterceptor) scope.b(null, Providers.provider.kClass(RequestInterceptor.class), NetworkQualifiers.INSTANCE));
				return new OkHttpClient(builder);
			case 1:
				scope.getClass();
				parametersHolder.getClass();
				DefaultInstance defaultInstance = StaticDefaults.instance;
				return ConfigRepository.INSTANCE;
			case 2:
				scope.getClass();
				parametersHolder.getClass();
				KoinClassRef koinClassRef2 = Providers.provider;
				// DrmClientRepository is fetched twice, once for PlaybackUseCase and once for
				// ContentPolicy. The presenter starts from an empty program list in Idle status.
				// Work runs on the IO scheduler, with results on the main thread.
				return new ProgramPresenter(new PlaybackUseCase((EventLogger) scope.b(null, koinClassRef2.kClass(EventLogger.class), null), (DrmClientRepository) scope.b(null, koinClassRef2.kClass(DrmClientRepository.class), null), new ContentPolicy((DeviceInfo) scope.b(null, koinClassRef2.kClass(DeviceInfo.class), null), (DrmClientRepository) scope.b(null, koinClassRef2.kClass(DrmClientRepository.class), null)), (DataSink) ValueUtils.resolve(scope, ChromecastPlayer.class)), new ProgramState(new ViewStateHolder(), new ProgramHolder(EmptyList.INSTANCE, false, UiState.Status.Idle.INSTANCE, false, false, null, null, null, null)), Schedulers.IO, Rx.mainThread());
			case 3:
				scope.getClass();
				parametersHolder.getClass();
				String string = KoinAndroid.context(scope).getString(yiuo.mobile.tv.R.string.app_store_url_direct);
				string.getClass();
				String string2 = KoinAndroid.context(scope).getString(yiuo.mobile.tv.R.string.app_store_url_error);
				string2.getClass();
				return new AppStoreLinks();
			case 4:
				scope.getClass();
				parametersHolder.getClass();
				return new ContentViewModel((ContentRepository) scope.b(null, Providers.provider.kClass(ContentRepository.class), null));
			case 5:
				scope.getClass();
				parametersHolder.getClass();
				NavigatorContext navigatorContext = (NavigatorContext) scope.b(null, Providers.provider.kClass(NavigatorContext.class), null);
				// The deep-link host name comes from app resources; the string is checked for null
				// before it is passed on.
				String string3 = KoinAndroid.context(scope).getString(yiuo.mobile.tv.R.string.DeeplinkHostNameAndroid);
				string3.getClass();
				return new ChannelPageLinkNavigator(navigatorContext, string3);
			case 6:
				scope.getClass();
				parametersHolder.getClass();
				KoinClassRef koinClassRef3 = Providers.provider;
				return new ScopeFactory((SingleFactory) scope.b(null, koinClassRef3.kClass(SingleFactory.class), null), (Logger) scope.b(null, koinClassRef3.kClass(Logger.class), null));
			case 7:
				scope.getClass();
				parametersHolder.getClass();
				KoinClassRef koinClassRef4 = Providers.provider;
				ConnectivityChecker logoutUseCase = (ConnectivityChecker) scope.b(null, koinClassRef4.kClass(ConnectivityChecker.class), null);
				EventListener tracker = (EventListener) scope.b(null, koinClassRef4.kClass(EventListener.class), null);
				UserInfoRepository userInfoRepository = (UserInfoRepository) scope.b(null, koinClassRef4.kClass(UserInfoRepository.class), null);
				SessionManager sessionManager = (SessionManager) scope.b(null, koinClassRef4.kClass(SessionManager.class), null);
				// The constructor argument order differs from the fetch order: user info, tracker,
				// the ConnectivityChecker held in logoutUseCase, then session manager.
				return new RootPageViewModel(userInfoRepository, tracker, logoutUseCase, sessionManager);
			default:
				scope.getClass();
				parametersHolder.getClass();
				KoinClassRef koinClassRef5 = Providers.provider;
				// UseCaseDispatcher is fetched under the DataQualifiers qualifier;
				// RecordingRepository uses the unqualified binding.
				return new RecordingViewModel((UseCaseDispatcher) scope.b(null, koinClassRef5.kClass(UseCaseDispatcher.class), DataQualifiers.INSTANCE), (RecordingRepository) scope.b(null, koinClassRef5.kClass(RecordingRepository.class), null));
		}
	}

	public KoinModules(int i) {
		this.variant = i;
	}
}

package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.app.Application;
import android.content.res.Resources;

import com.google.gson.Gson;

import dk.torletro.navigation.ui.contentsectionloader.FactorySectionLoader;
import dk.torletro.navigation.ui.contentsectionloader.PlaceholderSectionLoader;
import dk.torletro.navigation.ui.contentsectionloader.ShortcutSectionLoader;
import dk.torletro.synopsis.domain.usecase.ContinuousUpdateProgressUseCase;
import dk.torletro.synopsis.domain.usecase.LoadViewStateUseCase;
import dk.torletro.synopsis.domain.usecase.SynopsisUseCase;

import org.koin.core.scope.Scope;
import timber.log.Timber;

public final class ModuleDefinitions4 implements Function2Result {
    public final int kind;

    public ModuleDefinitions4(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke2(Object scope, Object params) {
        switch (this.kind) {
            case 0:
                // Here the first argument is an Integer log priority rather than a Scope, and the
                // second is the message text, which must not be null.
                int level = (Integer) scope;
                String message = (String) params;
                Intrinsics.checkNotNullParameter(message, "message");
                Timber.log(level, message);
                return Unit.INSTANCE;

            case 1:
                Scope singleScope = (Scope) scope;
                DefinitionParameters paramsInput = (DefinitionParameters) params;
                Intrinsics.checkNotNullParameter(singleScope, "$this$single");
                // The parameters are only null-checked; neither this definition nor any of those
                // below reads them.
                Intrinsics.checkNotNullParameter(paramsInput, "it");
                ServiceClient dependency = (ServiceClient) singleScope.b(null, ClassProvider.factory.classOf(ServiceClient.class), null);
                return new ServiceFacade(dependency);

            case 2:
                Scope gsonScope = (Scope) scope;
                DefinitionParameters gsonParams = (DefinitionParameters) params;
                Intrinsics.checkNotNullParameter(gsonScope, "$this$single");
                Intrinsics.checkNotNullParameter(gsonParams, "it");
                // Builds a Gson with default settings; nothing is taken from the scope.
                return new Gson();

            case 3:
                Scope loaderScope = (Scope) scope;
                DefinitionParameters loaderParams = (DefinitionParameters) params;
                Intrinsics.checkNotNullParameter(loaderScope, "$this$single");
                Intrinsics.checkNotNullParameter(loaderParams, "it");
                KoinClassRef classRef = ClassProvider.factory;
                FactorySectionLoader factoryLoader = (FactorySectionLoader) loaderScope.b(null, classRef.classOf(FactorySectionLoader.class), null);
                PlaceholderSectionLoader placeholderLoader = (PlaceholderSectionLoader) loaderScope.b(null, classRef.classOf(PlaceholderSectionLoader.class), null);
                ShortcutSectionLoader shortcutLoader = (ShortcutSectionLoader) loaderScope.b(null, classRef.classOf(ShortcutSectionLoader.class), null);
                // The constructor order differs from the lookup order: the placeholder loader goes
                // first, then the factory loader, then the shortcut loader.
                return new CompositeSectionLoader(placeholderLoader, factoryLoader, shortcutLoader);

            case 4:
                Scope viewModelScope = (Scope) scope;
                DefinitionParameters viewModelParams = (DefinitionParameters) params;
                Intrinsics.checkNotNullParameter(viewModelScope, "$this$viewModel");
                Intrinsics.checkNotNullParameter(viewModelParams, "it");
                // The Application comes from the scope's Android extension rather than from a
                // class lookup.
                Application application = ScopeExtensions.androidApplication(viewModelScope);
                EventListener tracker = (EventListener) viewModelScope.b(null, ClassProvider.factory.classOf(EventListener.class), null);
                return new RemoteConfigRepository(application, tracker);

            default:
                Scope factoryScope = (Scope) scope;
                DefinitionParameters factoryParams = (DefinitionParameters) params;
                Intrinsics.checkNotNullParameter(factoryScope, "$this$factory");
                Intrinsics.checkNotNullParameter(factoryParams, "it");
                // Only the dispatcher lookup carries a qualifier, the background one; every other
                // lookup in this definition passes null.
                ScopeQualifier qualifier = DispatcherQualifiers.background;
                KoinClassRef cls = ClassProvider.factory;
                UseCaseDispatcher dispatcher = (UseCaseDispatcher) factoryScope.b(null, cls.classOf(UseCaseDispatcher.class), qualifier);
                AssetRepository assetRepository = (AssetRepository) factoryScope.b(null, cls.classOf(AssetRepository.class), null);
                SynopsisUseCase synopsisUseCase = (SynopsisUseCase) factoryScope.b(null, cls.classOf(SynopsisUseCase.class), null);
                ContinuousUpdateProgressUseCase progressUseCase = (ContinuousUpdateProgressUseCase) factoryScope.b(null, cls.classOf(ContinuousUpdateProgressUseCase.class), null);
                SynopsisMapper synopsisMapper = (SynopsisMapper) factoryScope.b(null, cls.classOf(SynopsisMapper.class), null);
                WatchProgressRepository progressRepository = (WatchProgressRepository) factoryScope.b(null, cls.classOf(WatchProgressRepository.class), null);
                Resources resources = (Resources) factoryScope.b(null, cls.classOf(Resources.class), null);
                EventListener tracker2 = (EventListener) factoryScope.b(null, cls.classOf(EventListener.class), null);
                // The eight collaborators are passed in the order they were fetched.
                return new LoadViewStateUseCase(dispatcher, assetRepository, synopsisUseCase, progressUseCase, synopsisMapper, progressRepository, resources, tracker2);
        }
    }
}

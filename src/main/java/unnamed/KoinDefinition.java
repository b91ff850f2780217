/*
 * Holds seven Koin definition lambdas in one class, picked by the variant given at construction.
 * invoke2 receives a Scope and DefinitionParameters (variant 1 instead receives a list and a
 * section) and returns the built object. Most variants resolve their dependencies from the Scope
 * with scope.b, passing a Kotlin class and an optional qualifier. The receiver names in the null
 * checks ('$this$single' or '$this$factory') show whether each result is declared as a single or a
 * factory definition.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import com.google.gson.Gson;

import dk.soltanex.npvr.data.cache.database.NpvrDatabase;
import dk.torletro.content.models.contentsection.ContentSection;
import dk.torletro.navigation.ui.ContentViewModel$PositionComparator;
import dk.torletro.synopsis.domain.usecase.LoadMoreUseCase;

import java.util.ArrayList;
import java.util.List;

import org.koin.core.scope.Scope;

public final class KoinDefinition implements Function2Result {
    // Selects which definition this instance creates.
    public final int variant;

    public KoinDefinition(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke2(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                Scope scope = (Scope) obj;
                DefinitionParameters parameters = (DefinitionParameters) obj2;
                Intrinsics.checkNotNullParameter(scope, "$this$single");
                Intrinsics.checkNotNullParameter(parameters, "it");
                // Builds the provider around the Android Context that the Koin scope holds.
                Context context = ScopeContexts.androidContext(scope);
                return new AndroidContextProvider(context);
            }
            case 1: {
                List list = (List) obj;
                ContentSection contentSection = (ContentSection) obj2;
                Intrinsics.checkNotNullParameter(list, "list");
                Intrinsics.checkNotNullParameter(contentSection, "section");
                // Keeps every entry whose id differs from the section's, so all entries sharing
                // that id are dropped. A non-ContentSection element throws ClassCastException.
                ArrayList arrayList = new ArrayList();
                for (Object next : list) {
                    if (!Intrinsics.areEqual(((ContentSection) next).getId(), contentSection.getId())) {
                        arrayList.add(next);
                    }
                }
                // The filtered list and the new section go to kotlin.collections helpers together
                // with a PositionComparator, which orders by position.
                return kotlin.collections.d.v0(kotlin.collections.d.m0(contentSection, arrayList), new ContentViewModel$PositionComparator<>());
            }
            case 2: {
                Scope scope = (Scope) obj;
                DefinitionParameters parameters = (DefinitionParameters) obj2;
                Intrinsics.checkNotNullParameter(scope, "$this$factory");
                Intrinsics.checkNotNullParameter(parameters, "it");
                return new MobileSynopsisFactory();
            }
            case 3: {
                Scope scope = (Scope) obj;
                DefinitionParameters parameters = (DefinitionParameters) obj2;
                Intrinsics.checkNotNullParameter(scope, "$this$single");
                Intrinsics.checkNotNullParameter(parameters, "it");
                Resources resources = ScopeContexts.androidContext(scope).getResources();
                Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
                return new ResourceWrapper(resources);
            }
            case 4: {
                Scope scope = (Scope) obj;
                DefinitionParameters parameters = (DefinitionParameters) obj2;
                Intrinsics.checkNotNullParameter(scope, "$this$factory");
                Intrinsics.checkNotNullParameter(parameters, "it");
                // Resolves the NpvrDatabase without a qualifier and returns its DAO.
                return ((NpvrDatabase) scope.b(null, ClassProvider.factory.getKotlinClass(NpvrDatabase.class), null)).getNpvrDao();
            }
            case 5: {
                Scope scope = (Scope) obj;
                DefinitionParameters parameters = (DefinitionParameters) obj2;
                Intrinsics.checkNotNullParameter(scope, "$this$single");
                Intrinsics.checkNotNullParameter(parameters, "it");
                // The 'UNSECURED_PREF' qualifier picks the SharedPreferences bound under that name
                // instead of an unqualified binding.
                StringQualifier qualifier = Qualifiers.named("UNSECURED_PREF");
                ClassFactory classFactory = ClassProvider.factory;
                SharedPreferences preferences = (SharedPreferences) scope.b(null, classFactory.getKotlinClass(SharedPreferences.class), qualifier);
                Gson gson = (Gson) scope.b(null, classFactory.getKotlinClass(Gson.class), null);
                // Preferences and Gson are combined in one PreferenceStore before being wrapped by
                // the repository.
                return new TrackPreferencesRepository(new PreferenceStore(preferences, gson));
            }
            default: {
                Scope scope = (Scope) obj;
                DefinitionParameters parameters = (DefinitionParameters) obj2;
                Intrinsics.checkNotNullParameter(scope, "$this$factory");
                Intrinsics.checkNotNullParameter(parameters, "it");
                // Only the dispatcher is resolved under a qualifier; the asset repository and
                // mapper are unqualified. All three are passed to LoadMoreUseCase in that order.
                StringQualifier qualifier = DispatcherQualifiers.useCaseDispatcher;
                ClassFactory classFactory = ClassProvider.factory;
                UseCaseDispatcher dispatcher = (UseCaseDispatcher) scope.b(null, classFactory.getKotlinClass(UseCaseDispatcher.class), qualifier);
                AssetRepository assetRepository = (AssetRepository) scope.b(null, classFactory.getKotlinClass(AssetRepository.class), null);
                SynopsisMapper synopsisMapper = (SynopsisMapper) scope.b(null, classFactory.getKotlinClass(SynopsisMapper.class), null);
                return new LoadMoreUseCase(dispatcher, assetRepository, synopsisMapper);
            }
        }
    }
}

/*
 * Builds the objects for several dependency definitions from one Koin function class, picking the
 * definition by the index fixed at construction. Each call to invoke2 casts its two arguments to a
 * Scope and DefinitionParams and null-checks both. It then fetches each needed collaborator by
 * calling b on the scope with a class reference from ClassProvider.instance and casting the
 * result. Cases 0, 1 and 3 name their scope single in the checks and the rest name it factory;
 * case 1 needs no lookups, and case 3 reads a String qualified as baseUrl.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.res.Resources;

import dk.soltanex.synopsis.ui.PlayerContentComponent;
import dk.torletro.content.models.contentrequest.network.ContentRequestApiMapper;
import dk.torletro.content.models.contentrequest.network.ContentRequestUrlApiMapper;
import dk.torletro.content.models.contentrequest.persistence.ContentRequestRoomCache;
import dk.torletro.content.models.contentrequest.persistence.ContentRequestRoomMapper;
import dk.torletro.content.models.program.persistence.TvProgramRoomMapper;
import dk.torletro.content.models.sorting.persistence.ContentSortRequestRoomCache;
import dk.torletro.content.room.ContentDatabase;
import dk.torletro.reminder.ReminderManager;

import org.koin.core.scope.Scope;

public final class KoinDefinitionFunction implements KoinFunction2 {
    /**
     * Fixed per instance; values 0 to 4 each pick their own case, and any other value, negatives
     * included, runs the default case that builds PlayerContentComponent.
     */
    public final int caseIndex;
    public KoinDefinitionFunction(int i) {
        this.caseIndex = i;
    }

    @Override
    public final Object invoke2(Object o, Object o1) {
        switch (this.caseIndex) {
            case 0: {
                Scope single = (Scope) o;
                DefinitionParams params = (DefinitionParams) o1;
                // Both checks throw before any lookup runs, so a null scope or null params never
                // reaches the constructor calls.
                Intrinsics.checkNotNullParameter(single, "$this$single");
                Intrinsics.checkNotNullParameter(params, "it");
                KoinClassRef classRef = ClassProvider.instance;
                // The Room cache gets the DAO read from the resolved ContentDatabase, a new mapper
                // and two further lookups, all resolved in argument order.
                return new ContentRequestRoomCache(((ContentDatabase) single.b(null, classRef.classOf(ContentDatabase.class), null)).contentRequestDao(), new ContentRequestRoomMapper(), (ContentCacheDependency) single.b(null, classRef.classOf(ContentCacheDependency.class), null), (ContentSortRequestRoomCache) single.b(null, classRef.classOf(ContentSortRequestRoomCache.class), null));
            }
            case 1: {
                Scope single = (Scope) o;
                DefinitionParams params = (DefinitionParams) o1;
                Intrinsics.checkNotNullParameter(single, "$this$single");
                Intrinsics.checkNotNullParameter(params, "it");
                return new TvProgramRoomMapper();
            }
            case 2: {
                Scope factory = (Scope) o;
                DefinitionParams params = (DefinitionParams) o1;
                Intrinsics.checkNotNullParameter(factory, "$this$factory");
                Intrinsics.checkNotNullParameter(params, "it");
                KoinClassRef classRef = ClassProvider.instance;
                PlayerTransportSource transportSource = (PlayerTransportSource) factory.b(null, classRef.classOf(PlayerTransportSource.class), null);
                return new TransportRepository((TransportDataSource) factory.b(null, classRef.classOf(TransportDataSource.class), null));
            }
            case 3: {
                Scope single = (Scope) o;
                DefinitionParams params = (DefinitionParams) o1;
                Intrinsics.checkNotNullParameter(single, "$this$single");
                Intrinsics.checkNotNullParameter(params, "it");
                // The looked-up value is joined by string concatenation, so a base of "api/"
                // yields "api/rest/"; the base needs its own trailing slash, and a null result
                // would give "nullrest/".
                return new ContentRequestApiMapper(new ContentRequestUrlApiMapper(single.b(null, ClassProvider.instance.classOf(String.class), Qualifiers.named("baseUrl")) + "rest/"));
            }
            case 4: {
                Scope factory = (Scope) o;
                DefinitionParams params = (DefinitionParams) o1;
                Intrinsics.checkNotNullParameter(factory, "$this$factory");
                Intrinsics.checkNotNullParameter(params, "it");
                KoinClassRef classRef = ClassProvider.instance;
                return new ReminderManager((ItemStateRepository) factory.b(null, classRef.classOf(ItemStateRepository.class), null), (ReminderStorage) factory.b(null, classRef.classOf(ReminderStorage.class), null), (ReminderNotifier) factory.b(null, classRef.classOf(ReminderNotifier.class), null));
            }
            default: {
                Scope factory = (Scope) o;
                DefinitionParams params = (DefinitionParams) o1;
                Intrinsics.checkNotNullParameter(factory, "$this$factory");
                Intrinsics.checkNotNullParameter(params, "it");
                Object companion = PlayerContentComponent.Companion;
                // Resources come from the Android context held by this scope and are handed to the
                // component as its last argument.
                Resources resources = AndroidContextProvider.androidContext(factory).getResources();
                Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
                // The component also gets this same scope wrapped in a ScopeCallback with index 4,
                // plus three repositories looked up the same way as the cases above.
                return new PlayerContentComponent(new ScopeCallback(4, factory), (PlayerRepository) factory.b(null, ClassProvider.instance.classOf(PlayerRepository.class), null), (AssetRepository) factory.b(null, ClassProvider.instance.classOf(AssetRepository.class), null), (UserInfoRepository) factory.b(null, ClassProvider.instance.classOf(UserInfoRepository.class), null), resources);
            }
        }
    }
}

/*
 * One class carries several two-argument functions for Koin, chosen by the kind given to the
 * constructor. Most kinds are definition bodies. Each checks that the Koin Scope and its
 * parameters are non-null, then resolves dependencies from the scope to build or return an object.
 * Kind 1 instead forwards a tag and a message to a logger. Kind 8 reads a SheetValue from a
 * Compose material3 object.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import androidx.compose.material3.SheetValue;

import dk.torletro.content.models.movie.persistence.MovieRoomMapper;
import dk.torletro.navigation.ui.contentsectionloader.ShortcutSectionLoader;
import dk.torletro.navigation.ui.placeholders.emptylist.ValueHolder;
import dk.torletro.player.service.di.PlayApiModuleKt;
import dk.torletro.synopsis.domain.usecase.CancelReminderUseCase;
import dk.torletro.tvuniverse.TVUniverseApplication;

import org.koin.core.scope.Scope;

public final class KoinDefinitions implements KoinFunction2 {
    /**
     * Values 0 to 8 have their own branches in invoke2; any other value builds a
     * CancelReminderUseCase.
     */
    public final int kind;

    public KoinDefinitions(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke2(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                Scope scope = (Scope) obj;
                hj4 params = (hj4) obj2;
                // Each Intrinsics check throws a NullPointerException naming the parameter if its
                // argument is null.
                Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
                Intrinsics.checkNotNullParameter(params, "it");
                // Builds the view model around a KinoplexPlayback fetched from the scope by its
                // class.
                return new KinoplexId((KinoplexPlayback) scope.b(null, ClassProvider.a.b(KinoplexPlayback.class), null));
            }
            case 1: {
                String str = (String) obj;
                String str2 = (String) obj2;
                // This branch is not a definition body: it passes the tag and the message to the
                // object in ba6.a and returns qk6.a.
                Intrinsics.checkNotNullParameter(str, "tag");
                Intrinsics.checkNotNullParameter(str2, "message");
                ba6.b logger = ba6.a;
                logger.p(str);
                logger.g(str2);
                return qk6.a;
            }
            case 2: {
                Scope scope = (Scope) obj;
                hj4 params = (hj4) obj2;
                Intrinsics.checkNotNullParameter(scope, "$this$single");
                Intrinsics.checkNotNullParameter(params, "it");
                return new MovieRoomMapper();
            }
            case 3: {
                Scope scope = (Scope) obj;
                hj4 params = (hj4) obj2;
                Intrinsics.checkNotNullParameter(scope, "$this$single");
                Intrinsics.checkNotNullParameter(params, "it");
                Object obj3 = EpgRepository.COPENHAGEN_TIME_ZONE;
                // The API client is requested with a qualifier built from the string
                // epg-remote-client. The local data source and the config are requested without
                // one.
                return new EpgRepository((EpgLocalDataSource) scope.b(null, ClassProvider.a.b(EpgLocalDataSource.class), null), (EpgApi) scope.b(null, ClassProvider.a.b(EpgApi.class), vl1.z("epg-remote-client")), (EpgConfig) scope.b(null, ClassProvider.a.b(EpgConfig.class), null));
            }
            case 4: {
                Scope scope = (Scope) obj;
                hj4 params = (hj4) obj2;
                Intrinsics.checkNotNullParameter(scope, "$this$single");
                Intrinsics.checkNotNullParameter(params, "it");
                // Returns the object that le5.c gives for the scope, cast to the application
                // class.
                return (TVUniverseApplication) le5.c(scope);
            }
            case 5: {
                Scope scope = (Scope) obj;
                hj4 params = (hj4) obj2;
                Intrinsics.checkNotNullParameter(scope, "$this$factory");
                Intrinsics.checkNotNullParameter(params, "it");
                return new ShortcutSectionLoader((AsyncDataSource) scope.b(null, ClassProvider.a.b(AsyncDataSource.class), null), (ValueHolder) scope.b(null, ClassProvider.a.b(ValueHolder.class), null));
            }
            case 6:
                // The whole body of this definition is delegated to the play API module.
                return PlayApiModuleKt.providePlayApiRepository((Scope) obj, (hj4) obj2);
            case 7: {
                Scope scope = (Scope) obj;
                hj4 params = (hj4) obj2;
                Intrinsics.checkNotNullParameter(scope, "$this$single");
                Intrinsics.checkNotNullParameter(params, "it");
                // Wraps the result of the same le5.c call that kind 4 uses in an AppContextHolder.
                return new AppContextHolder(le5.c(scope));
            }
            case 8: {
                hd5 receiver = (hd5) obj;
                // Reads the current SheetValue from the holder reached through the second
                // argument's e.g_3 field.
                return (SheetValue) ((gt5) ((androidx.compose.material3.i) obj2).e.g_3).getValue();
            }
            default: {
                Scope scope = (Scope) obj;
                hj4 params = (hj4) obj2;
                Intrinsics.checkNotNullParameter(scope, "$this$factory");
                Intrinsics.checkNotNullParameter(params, "it");
                // The dispatcher is resolved with the USE_CASE_DISPATCHER qualifier, and the
                // scroll controller without one.
                return new CancelReminderUseCase((UseCaseDispatcher) scope.b(null, ClassProvider.a.b(UseCaseDispatcher.class), Qualifiers.USE_CASE_DISPATCHER), (ScrollController) scope.b(null, ClassProvider.a.b(ScrollController.class), null));
            }
        }
    }
}

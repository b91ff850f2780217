/*
 * One adapter serves several callback interfaces. The kind fixed at construction picks the branch
 * apply takes and the type that target is cast to, while test and onDataReceived use target as one
 * fixed type whatever the kind. Most apply branches null-check the item, forward it to target's
 * invoke and cast the result to that branch's return type. Branch 2 instead returns a stream built
 * from the loader's loading state.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import dk.torletro.content.models.contentsection.ContentSection;
import dk.torletro.mediaplayer.playerinfo.common.PlaybackInformation;
import dk.torletro.navigation.ui.contentscreenloader.LandscapeSectionBuilder;
import dk.torletro.navigation.ui.contentscreenloader.MainContentScreenLoader;

import io.reactivex.internal.operators.observable.ObservableObserveOn;

import tv.agama.emp.client.EMPClientServerOOP;

public final class CallbackAdapter6 implements Completion, EMPClientServerOOP.DataCallback, ItemFilter {

    /**
     * Values other than 0, 2, 3, 4 and 6 take apply's default branch, which casts target to
     * PlaybackInformationProducer; this includes the 5 set by the mediarouter constructor.
     */
    public final int kind;
    public final Object target;

    public CallbackAdapter6(int useCase, Object obj) {
        this.kind = useCase;
        this.target = obj;
    }

    @Override
    public Object apply(Object mediaItem) {
        switch (this.kind) {
            case 0:
                ActionLambda action = (ActionLambda) this.target;
                Intrinsics.checkNotNullParameter(mediaItem, "p0");
                return (ResultCallback5) action.invoke(mediaItem);
            case 2:
                MainContentScreenLoader loader = (MainContentScreenLoader) this.target;
                Intrinsics.checkNotNullParameter(loader, "this$0");
                Intrinsics.checkNotNullParameter(mediaItem, "it");
                // Branch 2 uses the item only for the null check: it maps loader.loadingState
                // through a FunctionAdapter over a fresh StateMapper and observes on
                // AppSchedulers.observer.
                StateMapper stateMapper = new StateMapper(0);
                FunctionAdapter mapper = new FunctionAdapter(5, stateMapper);
                StateObservable loadingState = loader.loadingState;
                ObservableObserveOn observed = new MappedObservable<>(loadingState, mapper).observeOn(AppSchedulers.observer);
                return new ObservableWrapper<>(observed);
            case 6:
                ModuleDispatcher moduleDispatcher = (ModuleDispatcher) this.target;
                Intrinsics.checkNotNullParameter(mediaItem, "p0");
                return (PlaybackStateEvent) moduleDispatcher.invoke(mediaItem);
            case 3:
                LandscapeSectionBuilder builder = (LandscapeSectionBuilder) this.target;
                Intrinsics.checkNotNullParameter(mediaItem, "p0");
                return (ContentSection) builder.invoke(mediaItem);
            case 4:
                ActionLambda actionLambda = (ActionLambda) this.target;
                Intrinsics.checkNotNullParameter(mediaItem, "p0");
                return (PlaybackStateEvent) actionLambda.invoke(mediaItem);
            default:
                PlaybackInformationProducer playbackInformationProducer = (PlaybackInformationProducer) this.target;
                Intrinsics.checkNotNullParameter(mediaItem, "p0");
                return (PlaybackInformation.Data) playbackInformationProducer.invoke(mediaItem);
        }
    }

    @Override
    public boolean test(final Object mediaItem) {
        ModuleDispatcher moduleDispatcher = (ModuleDispatcher) this.target;
        Intrinsics.checkNotNullParameter(mediaItem, "p0");
        // The invoke result is unboxed to boolean, so a null result throws NullPointerException.
        return (Boolean) moduleDispatcher.invoke(mediaItem);
    }

    @Override
    public int onDataReceived(String s, byte[] bytes) {
        // Passes target as the EMPClientServerOOP instance and returns that call's int unchanged.
        return EMPClientServerOOP.a((EMPClientServerOOP) target, s, bytes);
    }

    public CallbackAdapter6(androidx.mediarouter.media.q target, androidx.mediarouter.media.p callback) {
        // Only target is kept; the callback argument is not stored.
        this.kind = 5;
        this.target = target;
    }
}

/*
 * No-argument function that runs one of five actions chosen by its kind code. Kinds 0 and 1 and
 * the default branch each call a stored callback and return Unit. Kind 3 resolves a state node
 * against its current value. Kind 2 builds and returns an Rx pipeline that maps series recordings
 * and turns the result into a Completable.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import androidx.compose.material3.ModalBottomSheetDialogWrapper;

import io.reactivex.internal.operators.single.SingleFlatMapCompletable;

public final class MultiCaseThunk implements ComposeNodeFactory {
    public final int kind;
    public final Object target;

    public MultiCaseThunk(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                DelegatingAction delegatingAction = (DelegatingAction) target;
                delegatingAction.invoke();
                return Unit.INSTANCE;
            }
            case 1: {
                ModalBottomSheetDialogWrapper wrapper = (ModalBottomSheetDialogWrapper) target;
                wrapper.d.invoke();
                return Unit.INSTANCE;
            }
            case 2: {
                RecordingRepository recordingRepository = (RecordingRepository) target;
                Intrinsics.checkNotNullParameter(recordingRepository, "this$0");
                NpvrRepository npvrRepository = recordingRepository.npvrRepository;
                RxSingle seriesRecordings = npvrRepository.api.getSeriesRecordings();
                DispatchingLambda dispatchingLambda = new DispatchingLambda(5, npvrRepository);
                FunctionAdapter functionAdapter = new FunctionAdapter(5, dispatchingLambda);
                // getClass() acts only as a null check: a null Single throws NullPointerException
                // before any operator wraps it.
                seriesRecordings.getClass();
                // The fetched recordings are first mapped through a lambda bound to the NPVR
                // repository, then flat-mapped into a Completable through a lambda bound to the
                // recording repository.
                io.reactivex.internal.operators.single.SingleMap mapped = new io.reactivex.internal.operators.single.SingleMap(seriesRecordings, functionAdapter);
                RecordingLambda recordingLambda = new RecordingLambda(2, recordingRepository);
                CompletableMapper completableMapper = new CompletableMapper(2, recordingLambda);
                // Nothing here subscribes; the caller gets the wrapped chain and decides when it
                // runs.
                return new SingleFlatMapCompletable(mapped, completableMapper);
            }
            case 3: {
                StateNode stateNode = (StateNode) target;
                // The node and its current value are passed together to CompatUtils2.resolve, and
                // that result is returned.
                return CompatUtils2.resolve(stateNode, stateNode.value);
            }
            default: {
                SettingsTitleSubtitleItem settingsTitleSubtitleItem = (SettingsTitleSubtitleItem) target;
                Intrinsics.checkNotNullParameter(settingsTitleSubtitleItem, "$item");
                settingsTitleSubtitleItem.onClickAction.invoke();
                return Unit.INSTANCE;
            }
        }
    }
}

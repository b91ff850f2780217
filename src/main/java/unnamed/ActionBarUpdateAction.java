/*
 * Runs one of two unrelated callbacks, picked by a kind fixed at construction, against a receiver
 * and an argument that are also fixed then. Kind 0 refreshes a button action bar from a data
 * model. Every other kind reacts to an error by refreshing recording data and then fetching one
 * recording again.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import dk.soltanex.asset.data.odp.OdpAssetMetadataSource;
import dk.torletro.synopsis.ui.rows.hero.actionbar.ButtonActionBarView;

import io.reactivex.internal.operators.single.SingleDelayWithCompletable;
import io.reactivex.internal.operators.single.SingleSubscribeOn;

public final class ActionBarUpdateAction implements ContentCallback {
    public final int kind;
    public final Object receiver;
    public final Object argument;

    public ActionBarUpdateAction(final int kind, final Object receiver, final Object argument) {
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final Object invoke(final Object o) {
        final Object receiver = this.receiver;
        final Object argument = this.argument;
        // Only kind 0 has its own case, so any other value, such as 1 or 7, takes default and must
        // be invoked with a Throwable.
        switch (this.kind) {
            default: {
                final Throwable throwable = (Throwable)o;
                Intrinsics.checkNotNullParameter((OdpAssetMetadataSource)receiver, "this$0");
                Intrinsics.checkNotNullParameter(argument, "$assetId");
                Intrinsics.checkNotNullParameter(throwable, "it");
                final RecordingRepository recordingDataSource = ((OdpAssetMetadataSource)receiver).recordingDataSource;
                final StorageHelper storageHelper = recordingDataSource.refresh();
                final SingleSubscribeOn value = recordingDataSource.fetchRecording((String)argument);
                // The fetch Single is held back until the refresh Completable completes, so the
                // recording is read again only after the refresh has finished.
                return new SingleDelayWithCompletable<>(value, storageHelper);
            }
            // On every call this replaces all of the adapter's items with the buttons from the
            // ActionButtons argument, then returns Unit.
            case 0: {
                final CallbackListItem listItem3 = (CallbackListItem)o;
                final int default_VALUE = ButtonActionBarView.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(receiver, "this$0");
                Intrinsics.checkNotNullParameter(argument, "$dataModel");
                ((ButtonActionBarView)receiver).adapter.setItems(((ActionButtons)argument).buttons);
                return Unit.INSTANCE;
            }
        }
    }
}

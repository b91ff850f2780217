/*
 * Dispatches one callback to one of four behaviours chosen by kind, and casts target and the
 * incoming argument to the types that behaviour expects. Kind 0 passes a non-null throwable to a
 * byte channel. Kind 1 calls finish on what the fragment's Y returns when the argument is true.
 * Kind 2 maps a concurrency error code to a title and message, shows a non-cancelable dialog and
 * reports the code to the player view model. Any other kind appends a list to the EPG view model's
 * time slots. Every branch returns Unit.INSTANCE.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.app.Dialog;

import androidx.fragment.app.Fragment;

import dk.torletro.play.playback.PlaybackFragment;
import dk.torletro.tvuniverse.epg.VerticalEpgViewModel;

import io.ktor.utils.io.ByteChannel;

import java.util.ArrayList;
import java.util.List;

import yiuo.mobile.tv.R;

public final class ActionHandler implements ContentCallback {
    /**
     * Selects the branch in invoke: 0, 1 and 2 are handled explicitly, and every other value falls
     * into the time-slot branch.
     */
    public final int kind;
    /**
     * Its runtime type must match kind: ByteChannel for 0, BaseFragment for 1, PlaybackFragment
     * for 2, VerticalEpgViewModel otherwise. A mismatched pair fails with ClassCastException on
     * the first cast.
     */
    public final Object target;

    public ActionHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // A null argument skips the channel entirely.
                Throwable cause = (Throwable) obj;
                if (cause != null) {
                    ByteChannel byteChannel = (ByteChannel) this.target;
                    // b receives the cause only when d returns false, so the channel is left
                    // untouched once d reports true.
                    if (!byteChannel.d()) {
                        byteChannel.b(cause);
                    }
                }
                return Unit.INSTANCE;
            case 1:
                Fragment baseFragment = (BaseFragment) this.target;
                // Fails at once if the fragment target is null, before the argument is read.
                Intrinsics.checkNotNullParameter(baseFragment, "this$0");
                // The argument is unboxed, so a null argument throws NullPointerException instead
                // of counting as false.
                if (((Boolean) obj).booleanValue()) {
                    baseFragment.Y().finish();
                }
                return Unit.INSTANCE;
            case 2:
                PlaybackFragment playbackFragment = (PlaybackFragment) this.target;
                Intrinsics.checkNotNullParameter(playbackFragment, "this$0");
                // A null content, for example from an event whose content was already taken, skips
                // the dialog.
                String errorCode = (String) ((Event) obj).getContentIfNotHandled();
                // Matching on the same tag the dialog is shown with below keeps a second dialog
                // from being stacked while one is still registered.
                if (errorCode != null && playbackFragment.t().findFragmentByTag("ConcurrencyErrorDialog") == null) {
                    DialogViewModel dialogViewModel = (DialogViewModel) ((DeferredValue) playbackFragment.dialogViewModelRef).getValue();
                    // This is only the message text passed to the non-null checks on each
                    // getString result.
                    String checkMessage = "getString(...)";
                    String title;
                    // Several codes share one title. For example, "STREAM_LIMIT_EXCEEDED" and
                    // "RENTALS_ASSET_LIMIT_EXCEEDED" both get the limit-reached title, and an
                    // unknown code falls to the generic title.
                    switch (errorCode) {
                        case "CONCURRENCY_V1":
                            // CONCURRENCY_V1 is the only code whose dialog has an empty title.
                            title = "";
                            break;
                        case "RENTALS_ASSET_LIMIT_EXCEEDED":
                        case "STREAM_LIMIT_EXCEEDED":
                        case "HOME_STREAM_LIMIT_EXCEEDED":
                        case "AWAY_STREAM_LIMIT_EXCEEDED":
                            title = playbackFragment.getString(R.string.PlayerInHomeConcurrencyLimitReachedTitle);
                            Intrinsics.checkNotNullExpressionValue(title, checkMessage);
                            break;
                        case "AWAY_TV2_UDE_NOT_ALLOWED":
                        case "AWAY_TV2_UDE_NOT_ALLOWED_NO_PRIMARY_HOME":
                        case "AWAY_STREAM_DIFFERENT_AUTO_HOME_NETWORK":
                        case "AWAY_STREAM_DIFFERENT_RDK_MANUAL_HOME_NETWORK":
                        case "AWAY_STREAM_DIFFERENT_MANUAL_HOME_NETWORK":
                        case "AWAY_STREAM_DIFFERENT_RDK_AUTO_HOME_NETWORK":
                            title = playbackFragment.getString(R.string.PlayerInHomeConcurrencyYourHomeTitle);
                            Intrinsics.checkNotNullExpressionValue(title, checkMessage);
                            break;
                        case "CHANNEL_FAMILY_STREAM_LIMIT_EXCEEDED":
                            title = playbackFragment.getString(R.string.PlayerInHomeConcurrencyChannelFamilyTitle);
                            Intrinsics.checkNotNullExpressionValue(title, checkMessage);
                            break;
                        default:
                            title = playbackFragment.getString(R.string.PlayerInHomeConcurrencyGenericTitle);
                            Intrinsics.checkNotNullExpressionValue(title, checkMessage);
                            break;
                    }
                    String message;
                    // Each known code has its own description. For example,
                    // "HOME_STREAM_LIMIT_EXCEEDED" gets the limit-reached title above and the
                    // home-limit description here.
                    switch (errorCode) {
                        case "CONCURRENCY_V1":
                            message = playbackFragment.getString(R.string.PlayerConcurrencyReachedTitle);
                            Intrinsics.checkNotNullExpressionValue(message, checkMessage);
                            break;
                        case "HOME_STREAM_LIMIT_EXCEEDED":
                            message = playbackFragment.getString(R.string.PlayerInHomeConcurrencyHomeLimitDescription);
                            Intrinsics.checkNotNullExpressionValue(message, checkMessage);
                            break;
                        // Gives the same generic description as the default case, so only its
                        // title tells it apart from an unknown code.
                        case "STREAM_LIMIT_EXCEEDED":
                            message = playbackFragment.getString(R.string.PlayerInHomeConcurrencyGenericDescription);
                            Intrinsics.checkNotNullExpressionValue(message, checkMessage);
                            break;
                        case "AWAY_STREAM_LIMIT_EXCEEDED":
                            message = playbackFragment.getString(R.string.PlayerInHomeConcurrencyAwayNoPrimarySetDescription);
                            Intrinsics.checkNotNullExpressionValue(message, checkMessage);
                            break;
                        case "AWAY_STREAM_DIFFERENT_RDK_AUTO_HOME_NETWORK":
                            message = playbackFragment.getString(R.string.PlayerInHomeConcurrencyAwayRDKAutoDescriptionUntrusted);
                            Intrinsics.checkNotNullExpressionValue(message, checkMessage);
                            break;
                        case "AWAY_STREAM_DIFFERENT_MANUAL_HOME_NETWORK":
                            message = playbackFragment.getString(R.string.PlayerInHomeConcurrencyAwayNonRDKManualDescriptionUntrusted);
                            Intrinsics.checkNotNullExpressionValue(message, checkMessage);
                            break;
                        case "CHANNEL_FAMILY_STREAM_LIMIT_EXCEEDED":
                            message = playbackFragment.getString(R.string.PlayerInHomeConcurrencyChannelFamilyLimitDescription);
                            Intrinsics.checkNotNullExpressionValue(message, checkMessage);
                            break;
                        case "AWAY_STREAM_DIFFERENT_RDK_MANUAL_HOME_NETWORK":
                            message = playbackFragment.getString(R.string.PlayerInHomeConcurrencyAwayRDKManualDescriptionUntrusted);
                            Intrinsics.checkNotNullExpressionValue(message, checkMessage);
                            break;
                        case "AWAY_TV2_UDE_NOT_ALLOWED":
                            message = playbackFragment.getString(R.string.PlayerInHomeConcurrencyAwayTV2oohNotAllowed);
                            Intrinsics.checkNotNullExpressionValue(message, checkMessage);
                            break;
                        case "AWAY_TV2_UDE_NOT_ALLOWED_NO_PRIMARY_HOME":
                            message = playbackFragment.getString(R.string.PlayerInHomeConcurrencyAwayTV2oohNotAllowedHomeless);
                            Intrinsics.checkNotNullExpressionValue(message, checkMessage);
                            break;
                        case "RENTALS_ASSET_LIMIT_EXCEEDED":
                            message = playbackFragment.getString(R.string.PlayerInHomeConcurrencyRentalDescription);
                            Intrinsics.checkNotNullExpressionValue(message, checkMessage);
                            break;
                        case "AWAY_STREAM_DIFFERENT_AUTO_HOME_NETWORK":
                            message = playbackFragment.getString(R.string.PlayerInHomeConcurrencyAwayNonRDKAutoDescriptionUntrusted);
                            Intrinsics.checkNotNullExpressionValue(message, checkMessage);
                            break;
                        default:
                            message = playbackFragment.getString(R.string.PlayerInHomeConcurrencyGenericDescription);
                            Intrinsics.checkNotNullExpressionValue(message, checkMessage);
                            break;
                    }
                    // The message is passed before the title. The arguments are the text pair plus
                    // the constant 4.
                    ErrorDialogFragment errorDialog = dialogViewModel.createDialog(new DialogViewModel.DialogArgs(message, title, 4));
                    // Cancelability is cleared both on the fragment and on any dialog it already
                    // holds, so the back key cannot dismiss whichever one is in use.
                    errorDialog.cancelable = false;
                    Dialog dialog = errorDialog.dialog;
                    if (dialog != null) {
                        dialog.setCancelable(false);
                    }
                    // The dialog is shown under the tag checked above.
                    errorDialog.show(playbackFragment.t(), "ConcurrencyErrorDialog");
                    PlayerViewModel playerViewModel = playbackFragment.viewModel;
                    // The dialog is already showing at this point, so an uninitialized view model
                    // throws only after it is displayed.
                    if (playerViewModel != null) {
                        playerViewModel.onPlayerEvent(new PlayerEvent.ErrorEvent(errorCode));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                }
                return Unit.INSTANCE;
            default:
                // An empty list returns before timeSlots is read or set.
                List list = (List) obj;
                VerticalEpgViewModel verticalEpgViewModel = (VerticalEpgViewModel) this.target;
                if (list.isEmpty()) {
                    return Unit.INSTANCE;
                }
                // A fresh list is built rather than changing the stored one in place: current
                // items first, then the new ones. For example, [a, b] plus [c] gives [a, b, c],
                // and a null current value gives just [c].
                ArrayList arrayList = new ArrayList();
                androidx.lifecycle.p liveData = verticalEpgViewModel.timeSlots;
                List current = (List) liveData.getValue();
                if (current != null) {
                    arrayList.addAll(current);
                }
                arrayList.addAll(list);
                liveData.i(arrayList);
                return Unit.INSTANCE;
        }
    }
}

/*
 * Turns one callback input into a result according to the fixed kind, acting on the fixed target.
 * Kind 0 maps a CheckResult to a Completion. Kind 1 shows or hides a FallbackModeActivity snackbar
 * from a Boolean. Kind 2 classifies a playback Throwable into a PlaybackStateEvent and posts
 * failures to the view model's errorEvents. Any other kind adds an Integer delta to a season
 * selector's scroll range and reports the capped extent. Both fields are set once in the
 * constructor, so each instance always takes the same branch on every invoke.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import dk.soltanex.streamurl.model.StreamUrlException;
import dk.torletro.fallback.FallbackModeActivity;
import dk.torletro.mediaplayer.ErrorType;
import dk.torletro.player.service.domain.PlayApiErrorKt;
import dk.torletro.player.service.domain.PlayApiException;
import dk.torletro.synopsis.ui.rows.season.selector.SmartTvSeasonSelectorView;

import io.reactivex.exceptions.CompositeException;

import java.net.NoRouteToHostException;
import java.net.UnknownHostException;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.NoWhenBranchMatchedException;
import timber.log.Timber;

/**
 * Single callback class shared by several call sites; {@code kind} selects the behaviour
 * and {@code target} is the object the callback acts on.
 */
public final class ActionLambda implements ContentCallback {
    public final int kind;
    public final Object target;

    public ActionLambda(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * The types of obj and target depend on kind; a mismatched pair fails with ClassCastException
     * at the cast, and a null target or argument fails the checkNotNullParameter calls.
     */
    @Override // unnamed.ContentCallback
    public final Object invoke(Object obj) {
        int i = this.kind;
        Object obj2 = this.target;
        switch (i) {
            case 0: {
                CheckResult result = (CheckResult) obj;
                PlaybackInfoFlow playbackInfoFlow = (PlaybackInfoFlow) obj2;
                Intrinsics.checkNotNullParameter(playbackInfoFlow, "this$0");
                Intrinsics.checkNotNullParameter(result, "it");
                Completion completion;
                // Only Failure resets dataSink, and the IllegalStateException carrying the failure
                // message is chained after that reset with andThen; Rejected never touches
                // dataSink.
                if (result instanceof CheckResult.Failure) {
                    completion = playbackInfoFlow.dataSink.reset().andThen(new ErrorCompletion(new IllegalStateException(((CheckResult.Failure) result).message)));
                } else if (result.equals(CheckResult.Success.INSTANCE)) {
                    completion = DoneCompletion.INSTANCE;
                } else {
                    // CheckResult is handled as exactly Failure, Success or Rejected; any other
                    // subtype throws NoWhenBranchMatchedException instead of returning.
                    if (!(result instanceof CheckResult.Rejected)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    String message = ((CheckResult.Rejected) result).message;
                    // A Rejected result with a message fails with IllegalArgumentException; a
                    // Rejected result without one completes like Success.
                    if (message != null) {
                        completion = new ErrorCompletion(new IllegalArgumentException(message));
                    } else {
                        completion = DoneCompletion.INSTANCE;
                    }
                }
                return completion;
            }
            case 1: {
                boolean booleanValue = ((Boolean) obj).booleanValue();
                int i2 = FallbackModeActivity.INITIAL_STATE;
                FallbackModeActivity fallbackModeActivity = (FallbackModeActivity) obj2;
                Intrinsics.checkNotNullParameter(fallbackModeActivity, "this$0");
                // Show is called only when the snackbar is hidden, and dismiss only when it is
                // shown, so repeated equal values leave it as it is.
                if (booleanValue) {
                    if (!fallbackModeActivity.getSnackbar().isShown()) {
                        fallbackModeActivity.getSnackbar().show();
                    }
                } else if (fallbackModeActivity.getSnackbar().isShown()) {
                    fallbackModeActivity.getSnackbar().dismiss(3);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Throwable th3 = (Throwable) obj;
                PlaybackViewModel playbackViewModel = (PlaybackViewModel) obj2;
                Intrinsics.checkNotNullParameter(playbackViewModel, "this$0");
                Intrinsics.checkNotNullParameter(th3, "it");
                // FETCH_CONTENT is the fallback error type, used unless a stream URL, Play API or
                // network case below replaces it.
                ErrorType errorType = ErrorType.FETCH_CONTENT;
                Throwable th4;
                String str2;
                if (th3 instanceof CompositeException) {
                    CompositeException compositeException = (CompositeException) th3;
                    String b = ComposeNodeUpdater.surround(compositeException.getExceptions().size(), "CompositeException caught with ", " exceptions");
                    System.out.println((Object) b);
                    List<Throwable> list = compositeException.getExceptions();
                    Intrinsics.checkNotNullExpressionValue(list, "getExceptions(...)");
                    boolean hasStreamUrlError = false;
                    if (!list.isEmpty()) {
                        Iterator<Throwable> iterator = list.iterator();
                        while (iterator.hasNext()) {
                            if (iterator.next() instanceof StreamUrlException) {
                                hasStreamUrlError = true;
                                break;
                            }
                        }
                    }
                    // The first StreamUrlException in the composite becomes th4, and its error
                    // message becomes the text, with null turned into "". For example,
                    // [IOException, StreamUrlException with a null message] gives th4 the
                    // StreamUrlException, str2 "", and STREAM_URL.
                    if (hasStreamUrlError) {
                        Iterable<Throwable> b2 = compositeException.getExceptions();
                        Intrinsics.checkNotNullExpressionValue(b2, "getExceptions(...)");
                        Iterator<Throwable> it = b2.iterator();
                        while (true) {
                            if (!it.hasNext()) {
                                throw new NoSuchElementException("Collection contains no element matching the predicate.");
                            }
                            th4 = it.next();
                            if (th4 instanceof StreamUrlException) {
                                break;
                            }
                        }
                        Iterable<Throwable> b3 = compositeException.getExceptions();
                        Intrinsics.checkNotNullExpressionValue(b3, "getExceptions(...)");
                        Iterator<Throwable> it2 = b3.iterator();
                        Throwable firstOrNull = null;
                        while (it2.hasNext()) {
                            Throwable next = it2.next();
                            if (next instanceof StreamUrlException) {
                                firstOrNull = next;
                                break;
                            }
                        }
                        if (firstOrNull != null) {
                            str2 = ((StreamUrlException) firstOrNull).getStreamUrlError().message;
                            if (str2 == null) {
                                str2 = "";
                            }
                        } else {
                            List<Throwable> list2 = compositeException.getExceptions();
                            Intrinsics.checkNotNullExpressionValue(list2, "getExceptions(...)");
                            str2 = StringConcat.concat("Composite error. Throwable: ", kotlin.collections.d.Y(list2));
                        }
                        errorType = ErrorType.STREAM_URL;
                    } else {
                        // Composites without a StreamUrlException are classified by their first
                        // inner exception alone.
                        th4 = compositeException.getExceptions().get(0);
                        str2 = "";
                    }
                } else {
                    th4 = th3;
                    str2 = "";
                }
                String str3;
                String str4;
                // A PlayApiException supplies the message, code, title and error type, overwriting
                // any stream URL values chosen above.
                if (th4 instanceof PlayApiException) {
                    PlayApiException playApiException = (PlayApiException) th4;
                    str2 = playApiException.getPlayApiError().getErrorMessage();
                    str3 = playApiException.getPlayApiError().getErrorCode();
                    str4 = playApiException.getPlayApiError().getErrorTitle();
                    errorType = PlayApiErrorKt.errorCodeToErrorType(playApiException.getPlayApiError().getErrorCode());
                    Collection<?> devices = playApiException.getPlayApiError().getDevices();
                    // A non-empty device list short-circuits to DevicesError, which is returned
                    // without being posted to errorEvents, unlike PlaybackFailure.
                    if (devices != null && !devices.isEmpty()) {
                        return new PlaybackStateEvent.DevicesError(playApiException.getPlayApiError());
                    }
                } else {
                    str3 = "";
                    str4 = "";
                }
                Context context = playbackViewModel.context;
                // This check runs after the Play API mapping, so an unknown host or no route to
                // host, either direct or as the immediate cause, always replaces the message with
                // the connection title and the type with NETWORK.
                if ((th4 instanceof UnknownHostException) || (th4.getCause() instanceof UnknownHostException) || (th4 instanceof NoRouteToHostException) || (th4.getCause() instanceof NoRouteToHostException)) {
                    str2 = context.getString(yiuo.mobile.tv.R.string.NetworkControlConnectionTitle);
                    errorType = ErrorType.NETWORK;
                }
                Throwable cause;
                // The info log combines the chosen throwable's message with its cause's message,
                // or null when there is no cause.
                Timber.i(new IllegalStateException(TextConcat.concat(th4.getMessage(), " cause: ", (cause = th4.getCause()) != null ? cause.getMessage() : null)));
                // The event's raw message comes from the original throwable, th3, not from the
                // inner one picked as th4.
                String message = th3.getMessage();
                // Whenever z reports true for the text chosen so far, the generic playback error
                // string replaces it, and "" is used if getString returns null.
                if (kotlin.text.b.z(str2)) {
                    String string = context.getString(yiuo.mobile.tv.R.string.PlaybackGenericError);
                    str2 = string != null ? string : "";
                }
                // The failure is both posted to errorEvents and returned to the caller.
                PlaybackStateEvent.PlaybackFailure event = new PlaybackStateEvent.PlaybackFailure(th4, str3, message, errorType, str4, str2);
                playbackViewModel.errorEvents.post(event);
                return event;
            }
            // Every kind except 0, 1 and 2 lands here. The delta is added to scrollRange before
            // updateScrollState, and the callback gets the new range plus 16 dp, capped at
            // viewportExtent. For example, with range 100, delta 20, dpToPx(16) returning 48 and
            // extent 150, the range becomes 120 and 168 is capped to 150.
            default: {
                int intValue = ((Integer) obj).intValue();
                int i3 = SmartTvSeasonSelectorView.ZERO;
                SmartTvSeasonSelectorView smartTvSeasonSelectorView = (SmartTvSeasonSelectorView) obj2;
                Intrinsics.checkNotNullParameter(smartTvSeasonSelectorView, "this$0");
                ScrollVisibilityListener scrollVisibilityListener = smartTvSeasonSelectorView.focusController;
                scrollVisibilityListener.scrollRange += intValue;
                scrollVisibilityListener.updateScrollState();
                int scrollRange = scrollVisibilityListener.scrollRange;
                Integer min = Integer.min(UnitConverter.dpToPx(16) + scrollRange, scrollVisibilityListener.viewportExtent);
                scrollVisibilityListener.scrollStateCallback.invoke(min);
                return Unit.INSTANCE;
            }
        }
    }
}

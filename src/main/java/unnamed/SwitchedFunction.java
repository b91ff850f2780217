/*
 * Serves six unrelated callbacks from one class, picking the handler by the selector fixed at
 * construction and acting on target. Selector 0 maps an API response through ContentRestApiClient.
 * 1 hands an event's device list to a playback fragment's view model, and 2 turns progress into a
 * fraction of a tracker's maximum. 3 logs a startup error and maps it to state or an event, and 4
 * stores the event in a MutableState. Any other value feeds page data to a view-all fragment's
 * paging adapter and posts a follow-up runnable.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.RecyclerView;

import dk.torletro.content.models.content.ContentRestApiClient;
import dk.torletro.navigation.ui.viewall.ViewAllContentFragment;
import dk.torletro.play.playback.PlaybackFragment;
import dk.torletro.startup.ui.StartupViewModel;

import java.io.IOException;
import timber.log.Timber;

public final class SwitchedFunction implements ContentCallback {
    public final Object target;
    public final int selector;

    @Override
    public Object invoke(Object event) {
        // Each branch casts target and event to the types it expects, so a selector paired with
        // the wrong target throws ClassCastException.
        switch(this.selector) {
            case 0: {
                Object client = ((SwitchedFunction)this).target;
                return ContentRestApiClient.mapContentPageResponse((ContentRestApiClient)client, (ApiResponse)event);
            }

            case 1: {
                Event deviceEvent = (Event)event;
                Object fragment = ((SwitchedFunction)this).target;

                Intrinsics.checkNotNullParameter((PlaybackFragment)fragment, "this$0");
                DeviceListResponse deviceList = (DeviceListResponse)deviceEvent.getContentIfNotHandled();
                // A null content skips the view model and still returns Unit.
                if (deviceList != null) {
                    PlayerViewModel viewModel = ((PlaybackFragment)fragment).viewModel;
                    if (viewModel != null) {
                        viewModel.handleDeviceList(deviceList);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                }
                return Unit.INSTANCE;
            }

            case 2: {
                Integer progress = (Integer)event;

                Object tracker = ((SwitchedFunction)this).target;

                Intrinsics.checkNotNullParameter((ProgressTracker) tracker, "this$0");
                Integer value = ((ProgressTracker)tracker).maxValue.getValue();
                float percentageFromProgress;
                // Worked example: a maximum of 200 and progress 50 give 50 / 200 = 0.25; a missing
                // maximum, or one of 0, returns 0.0 without dividing.
                if (value != null) {
                    percentageFromProgress = (float)value.intValue();
                } else {
                    percentageFromProgress = 0.0f;
                }
                float f2 = 0.0f;
                // The nested ternary is a three-way compare, so the division runs only for a
                // maximum strictly above zero.
                if((percentageFromProgress > f2 ? 1 : (percentageFromProgress == f2) ? 0 : -1) > 0) {
                    percentageFromProgress = (float)progress.intValue()/percentageFromProgress;
                }
                return percentageFromProgress;
            }

            case 3: {
                Throwable error = (Throwable)event;
                Object viewModel = ((SwitchedFunction)this).target;

                Intrinsics.checkNotNullParameter((StartupViewModel)viewModel, "this$0");
                Intrinsics.checkNotNull(error);
                Timber.d(error);
                // IOException and its subclasses set a connection-error state; every other
                // throwable is posted as a Failure event wrapped in Event.
                if(error instanceof IOException) {
                    ((StartupViewModel)viewModel).state.setValue(StartupState.ConnectionError.INSTANCE);
                } else {
                    ((StartupViewModel)viewModel).events.setValue(new Event(StartupEvent.Failure.INSTANCE));
                }
                return Unit.INSTANCE;
            }

            case 4: {
                ((MutableState)((SwitchedFunction)this).target).setValue((StateValue)event);
                return Unit.INSTANCE;
            }

            default: {
                PageData pageData = (PageData)event;
                ViewAllContentFragment fragment = (ViewAllContentFragment)((SwitchedFunction)this).target;

                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // PREVENT makes the RecyclerView hold back restoring saved layout state for this
                // adapter; it is set before the new page data is submitted.
                fragment.getPagingData().setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT);
                androidx.paging.o adapter = fragment.getPagingData();
                androidx.lifecycle.o lifecycle = fragment.Q;
                Intrinsics.checkNotNullExpressionValue(lifecycle, "<get-lifecycle>(...)");
                Intrinsics.checkNotNull(pageData);
                adapter.e(lifecycle, pageData);
                ListScreenBinding listScreenBinding = fragment.binding;
                if (listScreenBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The runnable is posted to the list's message queue, so it runs on the UI thread
                // after this handler returns.
                listScreenBinding.recyclerView.post(new SwitchedRunnable(2, fragment));
                return Unit.INSTANCE;
            }
        }
    }

    public SwitchedFunction(int selector, Object target) {
        this.selector = selector;
        this.target = target;
    }
}

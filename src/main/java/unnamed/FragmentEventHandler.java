package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import dk.soltanex.ActiveDevicesBottomSheetFragment;
import dk.soltanex.ActiveDevicesFragmentArguments;
import dk.soltanex.binge.ui.BingeFragment;
import dk.soltanex.common.drm.Device;
import dk.soltanex.player.PlayerFragment;
import dk.soltanex.player.PlayerFragment$PlayerCallbackAdapter;
import dk.soltanex.player.ui.LiveTvPlayerControlsComponent;
import dk.torletro.base.utils.network.NetworkState;
import dk.torletro.fallback.FallbackModeViewModel;
import dk.torletro.play.controls.PlaybackControlsFragment;
import dk.torletro.play.playback.PlaybackFragment;
import dk.torletro.startup.ui.StartupCheckViewModel;

import java.util.ArrayList;

import androidx.compose.ui.focus.FocusProperties;
import androidx.compose.ui.focus.FocusRequester;

import kotlin.NoWhenBranchMatchedException;

/**
 * One callback shape shared by several screens; kind selects the branch and decides what target
 * must be cast to.
 */
public final class FragmentEventHandler implements ContentCallback {
    public final int kind;
    public final Object target;

    public FragmentEventHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object t) {
        switch (kind) {
            case 0: {
                FallbackModeState state = (FallbackModeState)t;
                FallbackModeViewModel viewModel = (FallbackModeViewModel)target;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                // Emits true only while the service status is the fallback kind.
                return FallbackModeViewModel.booleanEvent(state.status instanceof ServiceStatus.Kind.Fallback);
            }
            case 1: {
                PlaybackEvent playerEvent = (PlaybackEvent)t;
                PlayerControlsComponent component = (LiveTvPlayerControlsComponent)target;
                Intrinsics.checkNotNullParameter(component, "this$0");
                boolean isEnded = Intrinsics.areEqual(playerEvent, PlaybackEvent.Ended.INSTANCE);
                androidx.lifecycle.p liveData = component.eventLiveData;
                // Playback end shows the channel list and buffering hides it; any other event
                // changes nothing.
                if (isEnded) {
                    Event<ControlsEvent.ShowChannelList> eventData = new Event<>(ControlsEvent.ShowChannelList.INSTANCE);
                    liveData.i(eventData);
                } else if (Intrinsics.areEqual(playerEvent, PlaybackEvent.Buffering.INSTANCE)) {
                    Event<ControlsEvent.HideChannelList> eventData = new Event<>(ControlsEvent.HideChannelList.INSTANCE);
                    liveData.i(eventData);
                }

                return Unit.INSTANCE;
            }
            case 2: {
                Event event = (Event)t;
                PlayerFragment playerFragment = (PlayerFragment)target;
                Intrinsics.checkNotNullParameter(playerFragment, "this$0");
                PlayerViewModel.Navigation action = (PlayerViewModel.Navigation)event.content;
                if (action instanceof PlayerViewModel.Navigation.Player) {
                    Bundle argumentsBundle = playerFragment.g_3;
                    // Player navigation needs both the arguments bundle and its parcelled screen
                    // arguments; either missing is an error.
                    if (argumentsBundle == null) {
                        throw new IllegalStateException("Missing expected arguments");
                    } else {
                        Parcelable rawScreenArguments = argumentsBundle.getParcelable(PlayerFragment.PlayerArguments.class.getName());
                        if (rawScreenArguments == null) {
                            String errorMessage = "Arguments bundle does not contain screen arguments, key: ".concat(PlayerFragment.PlayerArguments.class.getName());
                            throw new IllegalStateException(errorMessage.toString());
                        } else {
                            PlayerFragment.PlayerArguments screenArgs = (PlayerFragment.PlayerArguments)rawScreenArguments;
                            PlaybackFragment playbackFragment = new PlaybackFragment();
                            ContentFragment contentFragment = new ContentFragment();
                            PlaybackControlsFactory controlsFactory = (PlaybackControlsFactory)((DeferredValue) playerFragment.mediaInfoService).getValue();
                            PlaybackControlsFragment controlsFragment = controlsFactory.create(screenArgs.playerControlsType);
                            FragmentManager childManager = playerFragment.q();
                            childManager.getClass();
                            androidx.fragment.app.a transaction = new androidx.fragment.app.a(childManager);
                            transaction.d(yiuo.mobile.tv.R.id.playerContainer, playbackFragment, PlaybackFragment.class.getSimpleName());
                            transaction.d(yiuo.mobile.tv.R.id.bingeViewContainer, new BingeFragment(), BingeFragment.class.getSimpleName());
                            transaction.d(yiuo.mobile.tv.R.id.controlsContainer, controlsFragment, PlaybackControlsFragment.class.getSimpleName());
                            transaction.d(yiuo.mobile.tv.R.id.contentContainer, contentFragment, ContentFragment.class.getSimpleName());
                            // The four child fragments are replaced in one transaction, so they
                            // appear together.
                            transaction.f(false);
                        }
                    }
                } else if (action instanceof PlayerViewModel.Navigation.ActiveDevices) {
                    PlayerViewModel.Navigation.ActiveDevices activeDevices = (PlayerViewModel.Navigation.ActiveDevices)action;
                    String title = activeDevices.title;
                    Iterable devices = activeDevices.devices;
                    // Presizes the list from the device collection, using 10 when its size is
                    // unknown.
                    ArrayList deviceArgs = new ArrayList<>(ListUtils.sizeOrDefault(devices, 10));

                    for (Device item: (Iterable<Device>) devices) {
                        ActiveDevicesFragmentArguments.ActiveDevice activeDeviceArgs = new ActiveDevicesFragmentArguments.ActiveDevice(
                                item.getDeviceName(),
                                item.getDeviceId(),
                                item.getDeviceLastUsed(),
                                item.isPrimary()
                        );
                        deviceArgs.add(activeDeviceArgs);
                    }

                    ActiveDevicesFragmentArguments deviceScreenArgs = new ActiveDevicesFragmentArguments(title, deviceArgs);
                    ActiveDevicesBottomSheetFragment bottomSheet = new ActiveDevicesBottomSheetFragment();
                    Bundle instanceState = new Bundle();
                    instanceState.putParcelable(ActiveDevicesFragmentArguments.class.getName(), deviceScreenArgs);
                    bottomSheet.e0(instanceState);
                    // Removes an existing sheet with the same tag first so only one is ever shown.
                    Fragment fragment = playerFragment.t().C("ActiveDeviceListFragment");
                    if (fragment != null) {
                        FragmentManager fragmentManager = playerFragment.t();
                        androidx.fragment.app.a fragmentTransaction = new androidx.fragment.app.a(fragmentManager);
                        fragmentTransaction.h(fragment);
                        fragmentTransaction.f(false);
                    }

                    bottomSheet.p0(playerFragment.t(), "ActiveDeviceListFragment");
                    androidx.lifecycle.p resultEvents = bottomSheet.resultEvents;
                    LifecycleHost lifecycleOwner = playerFragment.w();
                    PlayerFragmentCallback callback = new PlayerFragmentCallback(1, playerFragment);
                    PlayerFragment$PlayerCallbackAdapter callbackAdapter = new PlayerFragment$PlayerCallbackAdapter(callback);
                    // Results are observed for the view lifecycle of the player fragment, so they
                    // stop when that view is gone.
                    resultEvents.e(lifecycleOwner, callbackAdapter);
                } else if (action instanceof PlayerViewModel.Navigation.LiveTv) {
                    PlayerViewModel.Navigation.LiveTv liveTv = (PlayerViewModel.Navigation.LiveTv)action;
                    String channelId = liveTv.channelId;
                    boolean startOver = false;
                    playerFragment.playLiveTv(channelId, startOver, true);
                } else {
                    // Error is the last known navigation type; anything else throws.
                    if (!(action instanceof PlayerViewModel.Navigation.Error)) {
                        throw new NoWhenBranchMatchedException();
                    }

                    PlayerViewModel.Navigation.Error error = (PlayerViewModel.Navigation.Error)action;
                    String message = error.message;
                    ErrorDialogFactory dialogFactory = (ErrorDialogFactory)((DeferredValue) playerFragment.playerSettings).getValue();
                    MessageDialog dialog = dialogFactory.create(new ErrorDialogFactory.Params(message, null, 6));
                    FragmentActivity activity = playerFragment.p();
                    ActivityDialogListener listener = new ActivityDialogListener(activity);
                    dialog.listeners.add(listener);
                    dialog.p0(playerFragment.t(), "PLAYER_FRAGMENT_ERROR");
                }

                return Unit.INSTANCE;
            }
            case 3: {
                NetworkState networkState = (NetworkState)t;
                StartupCheckViewModel viewModel = (StartupCheckViewModel)target;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                Intrinsics.checkNotNullParameter(networkState, "state");
                NetworkState connected = NetworkState.CONNECTED;
                androidx.lifecycle.p preCheckState = viewModel.preCheckState;
                // Reconnecting reruns the pre-check only if the last state was no connection;
                // disconnecting always sets that state.
                if (networkState == connected) {
                    if (Intrinsics.areEqual(preCheckState.d(), StartupState.NoConnection.INSTANCE)) {
                        viewModel.preCheck();
                    }
                }

                if (networkState == NetworkState.DISCONNECTED) {
                    preCheckState.k(StartupState.NoConnection.INSTANCE);
                }

                return Unit.INSTANCE;
            }
            case 4: {
                FocusStatus focusState = (FocusStatus)t;
                MutableValue isFocusedState = (MutableValue)target;
                Intrinsics.checkNotNullParameter(isFocusedState, "$isFocused$delegate");
                Intrinsics.checkNotNullParameter(focusState, "it");
                boolean isFocused = focusState.isFocused();
                isFocusedState.setValue(isFocused ? Boolean.TRUE : Boolean.FALSE);
                return Unit.INSTANCE;
            }
            // Sends focus moving in all four handled directions to the same requester.
            default: {
                FocusProperties properties = (FocusProperties)t;
                FocusRequester requester = (FocusRequester)target;
                Intrinsics.checkNotNullParameter(requester, "$positiveFocusRequester");
                Intrinsics.checkNotNullParameter(properties, "$this$focusProperties");
                properties.a(requester);
                properties.i(requester);
                properties.d(requester);
                properties.f(requester);
                return Unit.INSTANCE;
            }
        }
    }
}

/*
 * Packs six unrelated single-argument callbacks into one class; the kind chosen at construction
 * picks which branch of invoke runs and how the stored target and the argument are cast. Kinds 0
 * to 3 react to fallback status, playback events, player navigation effects and network state.
 * Kind 4 mirrors a Compose focus state into a MutableState, and any other kind points every focus
 * direction at one FocusRequester. The target must have the type its kind expects or the cast
 * throws ClassCastException. Kind 0 returns the result of FallbackModeViewModel.booleanEvent, and
 * every other kind returns Unit.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentResultListener;
import androidx.lifecycle.LifecycleOwner;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.focus.FocusState;

import dk.soltanex.ActiveDevicesBottomSheetFragment;
import dk.soltanex.ActiveDevicesFragmentArguments;
import dk.soltanex.binge.ui.BingeFragment;
import dk.soltanex.common.drm.Device;
import dk.soltanex.player.PlayerFragment;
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
 * kind and target are fixed at construction, so one instance always runs the same branch.
 */
public final class FragmentEventHandler implements Function1<Object, Object> {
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
                FallbackStatus state = (FallbackStatus)t;
                FallbackModeViewModel viewModel = (FallbackModeViewModel)target;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                // The result comes from the static FallbackModeViewModel.booleanEvent fed with
                // state.isFallback(), so it depends only on the incoming status.
                return FallbackModeViewModel.booleanEvent(state.isFallback());
            }
            case 1: {
                PlaybackEvent playerEvent = (PlaybackEvent)t;
                LiveTvPlayerControlsComponent component = (LiveTvPlayerControlsComponent)target;
                Intrinsics.checkNotNullParameter(component, "this$0");
                // Ended opens the channel list and Buffering closes it; any other playback event
                // leaves the LiveData value unchanged.
                boolean isEnded = Intrinsics.areEqual(playerEvent, PlaybackEvent.Ended.INSTANCE);
                androidx.lifecycle.MutableLiveData<Boolean> liveData = component.isChannelListOpen();
                if (isEnded) {
                    liveData.setValue(Boolean.TRUE);
                } else if (Intrinsics.areEqual(playerEvent, PlaybackEvent.Buffering.INSTANCE)) {
                    liveData.setValue(Boolean.FALSE);
                }

                return Unit.INSTANCE;
            }
            case 2: {
                Event event = (Event)t;
                PlayerFragment playerFragment = (PlayerFragment)target;
                Intrinsics.checkNotNullParameter(playerFragment, "this$0");
                // The wrapped effect decides the action. It must be one of the four known types,
                // otherwise NoWhenBranchMatchedException is thrown.
                Object action = event.value;
                if (action instanceof TnPlayerViewModel.Navigation.Player) {
                    Bundle argumentsBundle = playerFragment.getArguments();
                    // Screen arguments are required: a missing bundle, or a bundle without the
                    // PlayerArguments entry stored under that class's full name, stops with
                    // IllegalStateException.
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
                            PlaybackControlsFactory controlsFactory = new PlaybackControlsFactory();
                            // The controls fragment to build depends on the controls type carried
                            // in the screen arguments.
                            PlaybackControlsFragment controlsFragment = controlsFactory.createFragment(screenArgs.getPlayerControlsType());
                            FragmentManager childManager = playerFragment.getChildFragmentManager();
                            childManager.getClass();
                            // One child transaction replaces all four containers at once, and each
                            // fragment is tagged with its class's simple name.
                            FragmentTransaction transaction = childManager.beginTransaction();
                            transaction.replace(yiuo.mobile.tv.R.id.playerContainer, playbackFragment, PlaybackFragment.class.getSimpleName());
                            transaction.replace(yiuo.mobile.tv.R.id.bingeViewContainer, new BingeFragment(), BingeFragment.class.getSimpleName());
                            transaction.replace(yiuo.mobile.tv.R.id.controlsContainer, controlsFragment, PlaybackControlsFragment.class.getSimpleName());
                            transaction.replace(yiuo.mobile.tv.R.id.contentContainer, contentFragment, ContentFragment.class.getSimpleName());
                            transaction.commit();
                        }
                    }
                } else if (action instanceof PlayerViewModel.UiEffect.OpenActiveDeviceList) {
                    PlayerViewModel.UiEffect.OpenActiveDeviceList activeDevices = (PlayerViewModel.UiEffect.OpenActiveDeviceList)action;
                    String title = activeDevices.getMessage();
                    Iterable devices = activeDevices.getDevices();
                    // The list is presized to the devices' collection size, or to 10 when the
                    // iterable is not a Collection.
                    ArrayList deviceArgs = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(devices, 10));

                    // Each Device becomes a parcelable ActiveDevice that holds its name, id,
                    // last-used value and primary flag, in source order.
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
                    bottomSheet.setArguments(instanceState);
                    // Any sheet already shown under the ActiveDeviceListFragment tag is removed in
                    // its own committed transaction before the new sheet is shown under that tag.
                    Fragment fragment = playerFragment.getParentFragmentManager().findFragmentByTag("ActiveDeviceListFragment");
                    if (fragment != null) {
                        FragmentManager fragmentManager = playerFragment.getParentFragmentManager();
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        fragmentTransaction.remove(fragment);
                        fragmentTransaction.commit();
                    }

                    // The sheet goes on the parent fragment manager, not the child one, under the
                    // same tag checked above.
                    bottomSheet.show(playerFragment.getParentFragmentManager(), "ActiveDeviceListFragment");
                    // The sheet's result (a device removed or the sheet dismissed) starts the player's
                    // asset again.
                    LifecycleOwner lifecycleOwner = playerFragment.getViewLifecycleOwner();
                    FragmentResultListener callbackAdapter = (requestKey, result) -> playerFragment.createFlow().clear(null);
                    // The listener is registered on the parent manager under the
                    // ActiveDevicesResult key and tied to the fragment's view lifecycle, not to
                    // the fragment's own.
                    playerFragment.getParentFragmentManager().setFragmentResultListener("ActiveDevicesResult", lifecycleOwner, callbackAdapter);
                } else if (action instanceof PlayerViewModel.UiEffect.PlayNext) {
                    PlayerViewModel.UiEffect.PlayNext liveTv = (PlayerViewModel.UiEffect.PlayNext)action;
                    String channelId = liveTv.getChannelId();
                    boolean startOver = liveTv.getStartOver();
                    // The next live channel starts with the effect's channel id and start-over
                    // flag; the third argument is always true.
                    playerFragment.playLiveTv(channelId, startOver, true);
                } else {
                    if (!(action instanceof PlayerViewModel.UiEffect.ShowDeviceError)) {
                        throw new NoWhenBranchMatchedException();
                    }

                    PlayerViewModel.UiEffect.ShowDeviceError error = (PlayerViewModel.UiEffect.ShowDeviceError)action;
                    String message = error.getErrorMessage();
                    // The effect's error text becomes the dialog's message, and the dialog is
                    // shown on the child manager with the PLAYER_FRAGMENT_ERROR tag.
                    DialogAlertFragment dialog = DialogAlertFragment.Companion.newInstance(message);
                    // Closing the dialog ends the player's activity: the dialog hands its dismissal
                    // to the player fragment, its parent.
                    dialog.show(playerFragment.getChildFragmentManager(), "PLAYER_FRAGMENT_ERROR");
                }

                return Unit.INSTANCE;
            }
            case 3: {
                NetworkState networkState = (NetworkState)t;
                StartupCheckViewModel viewModel = (StartupCheckViewModel)target;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                Intrinsics.checkNotNullParameter(networkState, "state");
                // CONNECTED reruns the pre-check only when the current view state is NoConnection,
                // so a connection event during a running or finished check does not restart it.
                NetworkState connected = NetworkState.CONNECTED;
                androidx.lifecycle.MutableLiveData<StartupCheckViewState> preCheckState = viewModel.getPreCheckState();
                if (networkState == connected) {
                    if (Intrinsics.areEqual(preCheckState.getValue(), StartupCheckViewState.NoConnection.INSTANCE)) {
                        viewModel.preCheck();
                    }
                }

                // DISCONNECTED always sets NoConnection, which the CONNECTED branch later uses to
                // decide on a rerun. Other network states change nothing.
                if (networkState == NetworkState.DISCONNECTED) {
                    preCheckState.setValue(StartupCheckViewState.NoConnection.INSTANCE);
                }

                return Unit.INSTANCE;
            }
            case 4: {
                FocusState focusState = (FocusState)t;
                MutableState<Boolean> isFocusedState = (MutableState<Boolean>)target;
                Intrinsics.checkNotNullParameter(isFocusedState, "$isFocused$delegate");
                Intrinsics.checkNotNullParameter(focusState, "it");
                boolean isFocused = focusState.isFocused();
                // Stores the focused flag as a boxed Boolean, so the state follows every focus
                // change this callback receives.
                isFocusedState.setValue(isFocused ? Boolean.TRUE : Boolean.FALSE);
                return Unit.INSTANCE;
            }
            default: {
                FocusProperties properties = (FocusProperties)t;
                FocusRequester requester = (FocusRequester)target;
                Intrinsics.checkNotNullParameter(requester, "$positiveFocusRequester");
                Intrinsics.checkNotNullParameter(properties, "$this$focusProperties");
                // All four directions name the same requester, so moving focus up, down, left or
                // right from this node goes to that requester.
                properties.setUp(requester);
                properties.setDown(requester);
                properties.setLeft(requester);
                properties.setRight(requester);
                return Unit.INSTANCE;
            }
        }
    }
}

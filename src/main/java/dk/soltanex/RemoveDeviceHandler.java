package dk.soltanex;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.Completable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.observers.CallbackCompletableObserver;
import io.reactivex.schedulers.Schedulers;

import unnamed.AppLogger;
import unnamed.Event;
import timber.log.Timber;

/**
 * Removes the device the user picked in the device-limit sheet: the removal runs on the DRM client
 * repository, the view model's state goes to Loading when it starts and to Dismissed when it is
 * done, and the sheet then reports the device as removed.
 */
public final class RemoveDeviceHandler implements Function2<Object, Object, Object> {

   public final ActiveDevicesBottomSheetFragment fragment;


   public RemoveDeviceHandler(ActiveDevicesBottomSheetFragment fragment) {
      this.fragment = fragment;
   }


   @Override
   public final Object invoke(Object first, Object second) {
      String deviceId = (String)first;
      String deviceName = (String)second;
      ActiveDevicesBottomSheetFragment fragment = this.fragment;
      Intrinsics.checkNotNullParameter(fragment, "this$0");
      Intrinsics.checkNotNullParameter(deviceId, "deviceId");
      Intrinsics.checkNotNullParameter(deviceName, "deviceName");
      DeviceLimitViewModel viewModel = fragment.getViewModel();
      Timber.i("-------> Removing device ".concat(deviceId));
      // The removal runs on the background scheduler; the start callback, completion action and
      // error logger are attached before subscribing.
      Completable removal = viewModel.getDeviceRepository().removeDevice(deviceId).subscribeOn(Schedulers.io());
      Completable tracked = removal.doOnSubscribe(disposable -> viewModel.getState().postValue(new Event<>(DeviceLimitViewModel.DeviceLimitState.Loading.INSTANCE)));
      Action onComplete = () -> viewModel.getState().postValue(new Event<>(DeviceLimitViewModel.DeviceLimitState.Dismissed.INSTANCE));
      // failures are passed to the logger's error(Throwable)
      ActiveDevicesViewModelRemoveDeviceClosure3 logError = new ActiveDevicesViewModelRemoveDeviceClosure3(1, AppLogger.INSTANCE, AppLogger.class, "error",
            "error(Ljava/lang/Throwable;)V", 0);
      Consumer<Throwable> onError = logError::invoke;
      CallbackCompletableObserver observer = new CallbackCompletableObserver(onError, onComplete);
      // Subscribing here starts the removal right away; the observer is then added to the view
      // model's disposables.
      tracked.subscribe(observer);
      viewModel.getDisposables().add(observer);
      // Set as soon as the removal is started, before its result is known.
      fragment.setDeviceRemoved(true);
      return Unit.INSTANCE;
   }
}

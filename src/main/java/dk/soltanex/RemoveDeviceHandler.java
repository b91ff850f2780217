package dk.soltanex;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.internal.observers.CallbackCompletableObserver;

import unnamed.BinaryFunction;
import unnamed.CallbackConsumer;
import unnamed.CompletableTask;
import unnamed.DeferredValue;
import unnamed.DeviceRemovedAction;
import unnamed.ErrorCallbackConsumer;
import unnamed.Logger2;
import unnamed.SchedulerPool;
import unnamed.UnitValue;
import unnamed.ViewModelCallback;

public final class RemoveDeviceHandler implements BinaryFunction {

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
      DevicesViewModel viewModel = (DevicesViewModel)((DeferredValue)fragment.viewModel).getValue();
      Logger2.Dispatcher logger = Logger2.dispatcher;
      logger.log("-------> Removing device ".concat(deviceId));
      // The removal runs on the background scheduler; the start callback, completion action and
      // error logger are attached before subscribing.
      CompletableTask removal = viewModel.repository.removeDevice(deviceId).runOn(SchedulerPool.background);
      ViewModelCallback onStart = new ViewModelCallback(0, viewModel);
      CompletableTask tracked = removal.doOnStart(new CallbackConsumer(0, onStart));
      DeviceRemovedAction onComplete = new DeviceRemovedAction(0, deviceId, viewModel);
      // failures are passed to the logger's e(Throwable)
      ActiveDevicesViewModelRemoveDeviceClosure3 logError = new ActiveDevicesViewModelRemoveDeviceClosure3(1, logger, Logger2.Dispatcher.class, "e",
            "e(Ljava/lang/Throwable;)V", 0);
      ErrorCallbackConsumer onError = new ErrorCallbackConsumer(0, logError);
      CallbackCompletableObserver observer = new CallbackCompletableObserver(onError, onComplete);
      // Subscribing here starts the removal right away; the observer is then added to the view
      // model's disposables.
      tracked.subscribe(observer);
      viewModel.disposables.add(observer);
      // Set as soon as the removal is started, before its result is known.
      fragment.hasResult = true;
      return UnitValue.INSTANCE;
   }
}

package dk.torletro.tvuniverse.sortchannels;

import dk.soltanex.channels.domain.SortableChannelsRepository;

import io.reactivex.internal.observers.CallbackCompletableObserver;

import java.util.List;

import unnamed.BackgroundSchedulers;
import unnamed.CompletableOperation;
import unnamed.ContentCallback;
import unnamed.DeferredValue;
import unnamed.EmptyAction;
import unnamed.FunctionAdapter;
import unnamed.Logger2;
import unnamed.ReorderScheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.Unit;

public final class ChannelsUpdateHandler implements ContentCallback {
    public final SortChannelsFragment fragment;

    public ChannelsUpdateHandler(
            SortChannelsFragment paramSortChannelsFragment) {
        this.fragment = paramSortChannelsFragment;
    }

    @Override
    public final Object invoke(Object parameter) {
        // parameter is expected to be the reordered channel list.
        List channels = (List) parameter;
        SortChannelsFragment owner = this.fragment;
        SortChannelsViewModel viewModel = (SortChannelsViewModel) ((DeferredValue) owner.viewModel).getValue();
        // The new order is shown before it is saved, so the UI does not wait on storage.
        viewModel.state.post(new SortChannelsState.Data(channels));
        viewModel.refreshEnabled = true;
        SortableChannelsRepository orderRepository = viewModel.channelOrderRepository;
        ReorderScheduler scheduler = new ReorderScheduler();
        // The scheduler is registered with the repository before the save is started.
        orderRepository.schedulers.add(scheduler);
        // Saving runs on IO and the result is delivered on the main thread.
        CompletableOperation operation = orderRepository.orderStore.save(channels)
                .subscribeOn(BackgroundSchedulers.IO).observeOn(AndroidSchedulers.mainThread());
        EmptyAction onComplete = new EmptyAction();
        // On failure the error is only logged through Logger2.DEFAULT.e; nothing reverts the state
        // already posted.
        SortChannelsViewModelOnChannelOrderChangedClosure2 logError = new SortChannelsViewModelOnChannelOrderChangedClosure2(1,
                Logger2.DEFAULT, Logger2.Default.class, "e", "e(Ljava/lang/Throwable;)V", 0);
        FunctionAdapter onError = new FunctionAdapter(8, logError);
        CallbackCompletableObserver observer = new CallbackCompletableObserver(onError, onComplete);
        operation.subscribe(observer);
        // Adding the observer to the view model's disposables ties the save to the view model's
        // lifetime.
        viewModel.disposables.add(observer);
        return Unit.INSTANCE;
    }

}

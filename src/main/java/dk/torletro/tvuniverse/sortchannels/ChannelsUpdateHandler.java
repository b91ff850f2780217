/*
 * Applies a new channel order in two steps. The list is shown at once through the view model's
 * state and then saved in the background. The save runs on the io scheduler and reports back on
 * the main thread. Its observer joins the view model's disposables, so it is disposed along with
 * them.
 */
package dk.torletro.tvuniverse.sortchannels;

import dk.soltanex.channels.domain.SortableChannelsRepository;

import io.reactivex.internal.observers.CallbackCompletableObserver;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import kotlin.jvm.functions.Function1;
import unnamed.EmptyAction;
import timber.log.Timber;
import unnamed.ReorderScheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.Unit;

public final class ChannelsUpdateHandler implements Function1 {
    public final SortChannelsFragment fragment;

    public ChannelsUpdateHandler(
            SortChannelsFragment paramSortChannelsFragment) {
        this.fragment = paramSortChannelsFragment;
    }

    @Override
    public final Object invoke(Object parameter) {
        // The argument must be a List of channels, or the cast throws.
        List channels = (List) parameter;
        SortChannelsFragment owner = this.fragment;
        SortChannelsViewModel viewModel = owner.getViewModel();
        // Posting before the save means the screen shows the new order while the write is still
        // pending.
        viewModel.state.post(new SortChannelsState.Data(channels));
        viewModel.refreshEnabled = true;
        SortableChannelsRepository orderRepository = viewModel.channelOrderRepository;
        ReorderScheduler scheduler = new ReorderScheduler();
        // Each call registers a new ReorderScheduler with the repository.
        orderRepository.schedulers.track(scheduler);
        Completable operation = orderRepository.orderStore.saveChannelPageLinks(channels)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        EmptyAction onComplete = new EmptyAction();
        // On failure the error is only logged through Timber.e; nothing reverts the state
        // already posted.
        SortChannelsViewModelOnChannelOrderChangedClosure2 logError = new SortChannelsViewModelOnChannelOrderChangedClosure2(1,
                Timber.Forest, Timber.Forest.class, "e", "e(Ljava/lang/Throwable;)V", 0);
        // Adapts the closure, which is bound to Timber.Forest.e(Throwable), to the Consumer that
        // the observer needs.
        Consumer<Throwable> onError = logError::invoke;
        CallbackCompletableObserver observer = new CallbackCompletableObserver(onError, onComplete);
        operation.subscribe(observer);
        // Keeping the observer among the view model's disposables lets clearing them cancel an
        // unfinished save.
        viewModel.getDisposables().add(observer);
        // Function1 must return a value, so Unit.INSTANCE is returned.
        return Unit.INSTANCE;
    }

}

/*
 * An observer whose three callbacks all do nothing, so a single subscribed with it runs for its
 * side effects while its result and any error are discarded.
 */
package dk.torletro.tvuniverse.player.dockableplayer.presenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.SingleObserver;

final class SynopsisPresenterClosure4
implements SingleObserver {
    final SynopsisPresenter presenter;

    SynopsisPresenterClosure4(SynopsisPresenter synopsisPresenter) {
        this.presenter = synopsisPresenter;
    }


    @Override
    public void onSuccess(Object o) {
    }

    @Override
    public void onSubscribe(Disposable disposable) {
    }

    @Override
    public void onError(Throwable throwable) {
    }
}

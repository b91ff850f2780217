/*
 * Builds a live-TV state from the requested content's channel id and the fetched programs, stores
 * it on the presenter and publishes it with the start-over flag. On error the state is left as it
 * was, loading is cleared and the throwable goes to ErrorReporter.
 */
package dk.torletro.tvuniverse.player.dockableplayer.presenter;

import dk.torletro.epgservice.models.TvProgram;
import dk.torletro.tvuniverse.player.dockableplayer.SynopsisState;

import java.util.List;

import io.reactivex.disposables.Disposable;
import unnamed.ErrorReporter;
import io.reactivex.SingleObserver;

final class SynopsisPresenterClosure7
implements SingleObserver<List<TvProgram>> {
    final SynopsisPresenter presenter;
    final SynopsisContent content;
    final boolean startOver;

    SynopsisPresenterClosure7(SynopsisPresenter synopsisPresenter, SynopsisContent synopsisContent, boolean startOver) {
        this.presenter = synopsisPresenter;
        this.content = synopsisContent;
        this.startOver = startOver;
    }


    @Override
    public void onSubscribe(Disposable disposable) {
    }

    @Override
    public void onSuccess(List<TvProgram> tvPrograms) {
        // The channel id comes from the content given at construction, not from the fetched
        // programs, and the full program list is passed to forLiveTv.
        this.presenter.state = SynopsisState.forLiveTv(this.content.channelId, tvPrograms);
        SynopsisPresenter.publishLoadedState(this.presenter, this.startOver);
    }

    @Override
    public void onError(Throwable throwable) {
        // Loading is cleared before the report, so the presenter leaves its loading phase even if
        // reporting fails.
        SynopsisPresenter.clearLoading(this.presenter);
        ErrorReporter.report(throwable);
    }
}

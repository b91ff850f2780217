/*
 * Turns a fetched program into presenter state for either a program series or an archive item,
 * chosen by the requested content's type. It then publishes that state with the start-over flag.
 * Any other content type clears loading and throws IllegalArgumentException from onSuccess,
 * leaving the state unchanged. Fetch errors are reported and then clear loading.
 */
package dk.torletro.tvuniverse.player.dockableplayer.presenter;

import dk.torletro.epgservice.models.TvProgram;
import dk.torletro.tvuniverse.player.dockableplayer.SynopsisState;

import io.reactivex.disposables.Disposable;
import unnamed.ErrorReporter;
import io.reactivex.SingleObserver;

final class SynopsisPresenterClosure8
        implements SingleObserver<TvProgram> {
    final SynopsisPresenter presenter;
    final SynopsisContent content;
    final boolean startOver;

    SynopsisPresenterClosure8(SynopsisPresenter synopsisPresenter, SynopsisContent synopsisContent, boolean startOver) {
        this.presenter = synopsisPresenter;
        this.content = synopsisContent;
        this.startOver = startOver;
    }


    @Override
    public void onSubscribe(Disposable disposable) {
    }

    @Override
    public void onSuccess(TvProgram program) {
        // Only program_series and archive set a state; publishLoadedState is reached only after
        // one of those two branches.
        switch (this.content.contentType) {
            case program_series: {
                this.presenter.state = SynopsisState.forProgramSeries(program);
                break;
            }
            case archive: {
                this.presenter.state = SynopsisState.forArchive(program);
                break;
            }
            default: {
                SynopsisPresenter.clearLoading(this.presenter);
                // clearLoading runs before the throw, so loading ends even though the exception
                // stops the method before publishing.
                throw new IllegalArgumentException();
            }
        }
        SynopsisPresenter.publishLoadedState(this.presenter, this.startOver);
    }

    @Override
    public void onError(Throwable throwable) {
        ErrorReporter.report(throwable);
        SynopsisPresenter.clearLoading(this.presenter);
    }
}

/*
 * Receives playback info for a recording and replaces the presenter's state with a recorded-TV
 * state built from the mapped nPVR program. It then has the presenter publish that state, passing
 * the start-over flag along. On failure the error is logged and loading is cleared without
 * touching the state.
 */
package dk.torletro.tvuniverse.player.dockableplayer.presenter;

import android.util.Log;

import dk.torletro.tvuniverse.player.dockableplayer.SynopsisState;

import io.reactivex.disposables.Disposable;
import unnamed.PlaybackInfo;
import unnamed.ProgramMapper;
import io.reactivex.SingleObserver;

final class SynopsisPresenterClosure6
        implements SingleObserver<PlaybackInfo> {
    final SynopsisPresenter presenter;
    final boolean startOver;

    SynopsisPresenterClosure6(SynopsisPresenter synopsisPresenter, boolean startOver) {
        this.presenter = synopsisPresenter;
        this.startOver = startOver;
    }


    @Override
    public void onSubscribe(Disposable disposable) {
    }

    @Override
    public void onSuccess(PlaybackInfo data) {
        // The state is replaced before publishLoadedState is called, so publishing sees the new
        // recorded-TV state.
        this.presenter.state = SynopsisState.forRecordedTv(
                ProgramMapper.map(data.getNpvrProgram()));
        SynopsisPresenter.publishLoadedState(this.presenter, startOver);
    }

    @Override
    public void onError(Throwable exception) {
        // The state is left unchanged; loading ends, so a later load can run.
        Log.e(SynopsisPresenter.TAG, "Error fetching recording from cache: " + exception.getMessage());
        SynopsisPresenter.clearLoading(this.presenter);
    }
}

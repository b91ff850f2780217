package dk.torletro.tvuniverse.epg.view;

import dk.soltanex.epg.models.TvProgram;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import unnamed.Logger2;

/**
 * Handles the result of the program lookup started by an EpgPresenter click.
 */
public final class ProgramCallback implements SingleObserver<Object> {

    @Override
    public final void onSubscribe(Disposable d) {
    }

    @Override
    public final void onSuccess(Object program) {

        TvProgram program1 = (TvProgram) program;

    }

    @Override
    public final void onError(Throwable e) {

        // The presenter class name is used as the log tag, since the request comes from there.
        Object[] args = new Object[]{"dk.torletro.tvuniverse.epg.view.EpgPresenter"};

        Logger2.e(e, String.format("%s: epgRepository.getProgram", args));
    }

}

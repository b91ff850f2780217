/*
 * Receives the program loaded on the presenter's phone click path and navigates to its synopsis
 * screen, or logs the failure.
 */
package dk.torletro.tvuniverse.epg.view;

import android.content.Context;

import dk.soltanex.asset.model.data.AssetType;
import dk.soltanex.epg.models.TvProgram;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import timber.log.Timber;
import unnamed.NavControllerHost;
import unnamed.ActionStartSynopsisFragment;

/**
 * Handles the result of the program lookup started by an EpgPresenter click: the loaded program
 * opens on the details page.
 */
public final class ProgramCallback implements SingleObserver<Object> {

    private final Context activity;

    public ProgramCallback(Context activity) {
        this.activity = activity;
    }

    @Override
    public final void onSubscribe(Disposable d) {
    }

    @Override
    public final void onSuccess(Object program) {

        // The Single emits Object, so the value must be a TvProgram, and the activity must
        // implement NavControllerHost for the cast below.
        TvProgram program1 = (TvProgram) program;
        ((NavControllerHost) activity).getNavController()
                .navigate(new ActionStartSynopsisFragment(String.valueOf(program1.getId()), AssetType.PROGRAM_ASSET));

    }

    @Override
    public final void onError(Throwable e) {

        Object[] args = new Object[]{"dk.torletro.tvuniverse.epg.view.EpgPresenter"};

        // The message is the presenter's class name followed by ": epgRepository.getProgram",
        // which tags the error with where it came from.
        Timber.e(e, String.format("%s: epgRepository.getProgram", args));
    }

}

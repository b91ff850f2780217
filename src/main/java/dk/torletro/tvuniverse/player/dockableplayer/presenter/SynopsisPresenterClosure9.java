/*
 * Calls SynopsisPresenter.startAutoPlayback for the stored presenter when run, so the call can be
 * handed to anything that accepts a Runnable.
 */
package dk.torletro.tvuniverse.player.dockableplayer.presenter;

final class SynopsisPresenterClosure9
        implements Runnable {
    final SynopsisPresenter presenter;

    SynopsisPresenterClosure9(SynopsisPresenter synopsisPresenter) {
        this.presenter = synopsisPresenter;
    }


    @Override
    public void run() {
        SynopsisPresenter.startAutoPlayback(this.presenter);
    }
}

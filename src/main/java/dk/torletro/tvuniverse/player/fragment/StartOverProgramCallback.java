/*
 * Final step of the start-over chain. When the program for the redirected stream URL arrives, it
 * wraps the URL and program in a start-over LiveTVPlayableContent and hands that to the fragment.
 * It then records the program id and the start-over flag in SynopsisShared. It reaches the
 * fragment through StartOverRedirectCallback and that callback's StreamUrlCallback parent.
 */
package dk.torletro.tvuniverse.player.fragment;

import datamanager.models.player.PlayerCapabilities;
import datamanager.models.player.PlayerContentType;

import dk.torletro.epgservice.models.TvProgram;
import dk.torletro.legacy.datamodels.StreamUrl;
import dk.torletro.tvuniverse.player.dockableplayer.playablecontent.LiveTVPlayableContent;
import dk.torletro.tvuniverse.player.dockableplayer.presenter.SynopsisShared;

import io.reactivex.disposables.Disposable;
import unnamed.ErrorReporter;
import io.reactivex.SingleObserver;

final class StartOverProgramCallback implements SingleObserver<TvProgram> {
    final StartOverRedirectCallback parent;
    final StreamUrl streamUrl;

    StartOverProgramCallback(StartOverRedirectCallback parent, StreamUrl url) {
        this.parent = parent;
        this.streamUrl = url;
    }

    @Override
    public final void onSubscribe(Disposable d) {
    }

    @Override
    public final void onSuccess(TvProgram streamProgram) {
        // The fragment may have been detached while the program was loading. In that case the
        // result is dropped and SynopsisShared is left unchanged.
        if (!parent.parent.fragment.isAdded()) {
            return;
        }
        final LiveTVPlayableContent content = new LiveTVPlayableContent(
                streamUrl,
                PlayerCapabilities.from(PlayerContentType.start_over),
                streamProgram,
                true);
        // The content is given to the fragment before SynopsisShared is updated. setSynopsisId
        // then posts its start-over state event.
        parent.parent.fragment.setContent(content, true);
        SynopsisShared.setSynopsisId(streamProgram.getId());
        SynopsisShared.setStartOver(true);
    }

    @Override
    public final void onError(Throwable e) {
        // A failed program lookup is only reported, and the fragment keeps whatever content it
        // already had.
        ErrorReporter.report(e);
    }
}

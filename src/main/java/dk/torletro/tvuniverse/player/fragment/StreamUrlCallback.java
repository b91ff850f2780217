/*
 * First step of the start-over chain. It takes the stream URL for a program and passes it to
 * StreamUrlLoader with a StartOverRedirectCallback. That callback later uses the programId kept
 * here to look up the program.
 */
package dk.torletro.tvuniverse.player.fragment;

import datamanager.models.ErrorModel;

import dk.torletro.legacy.datamodels.StreamUrl;

import unnamed.DataCallback;
import unnamed.ErrorReporter;
import unnamed.PlayerAnalytics;
import unnamed.StreamUrlLoader;

final class StreamUrlCallback implements DataCallback<StreamUrl> {
    final MediaPlayerFragment fragment;
    final int programId;

    StreamUrlCallback(MediaPlayerFragment fragment, int programId) {
        this.fragment = fragment;
        this.programId = programId;
    }

    @Override
    public final void onSuccess(StreamUrl url) {
        // The chain stops if the fragment was detached before the URL arrived.
        if (!fragment.isAdded()) {
            return;
        }
        StreamUrlLoader.load(url, false, new StartOverRedirectCallback(this));
    }

    @Override
    public final void onError(ErrorModel error) {
        // The error model's text is wrapped in an Exception so the reporter receives a throwable
        // created at this point.
        ErrorReporter.report(new Exception(error.toString()));
        PlayerAnalytics.reportError(error.getErrorMsg());
    }
}

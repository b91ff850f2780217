/*
 * Middle step of the start-over chain. It takes the redirected stream URL, passes it to player
 * analytics as content metadata, then loads the program for the parent's programId. The program is
 * delivered on the main thread to a StartOverProgramCallback that holds this callback and the URL.
 */
package dk.torletro.tvuniverse.player.fragment;

import com.conviva.api.ContentMetadata;

import datamanager.models.ErrorModel;

import dk.torletro.legacy.datamodels.StreamUrl;

import unnamed.DataCallback;
import unnamed.ErrorReporter;
import unnamed.PlayerAnalytics;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.ServerClock;

final class StartOverRedirectCallback implements DataCallback<StreamUrl> {
    final StreamUrlCallback parent;

    StartOverRedirectCallback(StreamUrlCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void onSuccess(StreamUrl url) {
        if (!parent.fragment.isAdded()) {
            return;
        }
        // A new ContentMetadata is filled with only the stream URL before it goes to analytics.
        final ContentMetadata metadata = new ContentMetadata();
        metadata.streamUrl = url.url;
        PlayerAnalytics.updateMetadata(metadata);
        // observeOn moves delivery to the main thread because StartOverProgramCallback changes the
        // fragment's content.
        MediaPlayerFragment.getTVUniverseApp()
                .programRepository
                .getProgram(parent.programId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new StartOverProgramCallback(this, url));
    }

    @Override
    public final void onError(ErrorModel error) {
        // On failure the chain stops here, and the error goes to both the error reporter and
        // analytics.
        ErrorReporter.report(new Exception("Cannot do redirect url for startOver stream URL"));
        PlayerAnalytics.reportError(error.getErrorMsg());
    }
}

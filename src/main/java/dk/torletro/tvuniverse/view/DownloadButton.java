/*
 * Image button that opens the download overlay for a movie or TV episode. setMovieinfo stores the
 * movie and installs the click listener, so taps do nothing before it is called. The episode,
 * Download and callback setters supply the other values the click needs. A click packs the screen
 * location and these values into a bundle and posts it to SynopsisPresenter as a
 * showFragmentOverlay event for DownloadOverlayFragment. setChecked only switches between the
 * download and download_on icons.
 */
package dk.torletro.tvuniverse.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import datamanager.models.MovieInfo;

import dk.torletro.hlsoffline.model.Download;
import dk.torletro.tvuniverse.TVUniverseApplication;
import dk.torletro.tvuniverse.navigation.FragmentWithBundle;
import dk.torletro.tvuniverse.player.TVShowEpisode;
import dk.torletro.tvuniverse.player.dockableplayer.presenter.SynopsisPresenter;

import java.io.Serializable;

import unnamed.ArgumentsBuilder;
import unnamed.DownloadOverlayFragment;
import unnamed.PresenterEventBus;

import yiuo.mobile.tv.R;

public class DownloadButton extends AppCompatImageView implements View.OnClickListener {
    public MovieInfo movieInfo;
    private TVShowEpisode tvShowEpisode;
    private boolean checked;
    private DownloadCallBack callback;
    public Download download;


    public DownloadButton(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    private TVUniverseApplication getTVApplicationContext() {
        return (TVUniverseApplication) getContext().getApplicationContext();
    }

    @Override
    public void onClick(View v) {
        final int[] location = new int[2];
        // "sidebarbutton" is true only when the tapped view has the downloadButton id.
        final boolean isSideBarButton = v.getId() == R.id.downloadButton;
        v.getLocationOnScreen(location);
        ArgumentsBuilder targetArguments = new ArgumentsBuilder()
                .put("location", location)
                .put("movieinfo", movieInfo)
                .put("sidebarbutton", isSideBarButton)
                .put("tvshowepisode", tvShowEpisode)
                .put("callback", callback);
        Bundle bundle = targetArguments.bundle;
        // The Download goes into the bundle as a Parcelable, separately from the builder's put
        // calls.
        bundle.putParcelable("download", download);
        PresenterEventBus.post(getTVApplicationContext(), SynopsisPresenter.class,
                SynopsisPresenter.Event.showFragmentOverlay, new FragmentWithBundle(DownloadOverlayFragment.class, bundle));

    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        if (checked) setImageResource(R.drawable.download_on);
        else {
            setImageResource(R.drawable.download);
        }
    }

    public void setMovieinfo(final MovieInfo movieinfo) {
        this.movieInfo = movieinfo;
        setOnClickListener(this);
    }

    public void setTvShowEpiode(final TVShowEpisode tvShowEpiode) {
        this.tvShowEpisode = tvShowEpiode;
    }

    public TVShowEpisode getTvShowEpiode() {
        return this.tvShowEpisode;
    }

    public void setDownload(final Download download) {
        this.download = download;
    }

    public void setCallback(final DownloadCallBack callback) {
        this.callback = callback;
    }

    /**
     * Serializable, since the callback is placed into the overlay's argument bundle under
     * "callback".
     */
    public interface DownloadCallBack extends Serializable {
        void onDownloadStarted();

        void onDownloadStopped();
    }
}

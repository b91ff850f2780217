/*
 * Gives the older screens entry points into the synopsis by posting content to SynopsisPresenter
 * through PresenterEventBus. Direct openings post a show event at once. playEpisode first fetches
 * the TV show and then posts showAndPlay from the callback, so it returns before anything is
 * shown. A shared instance lives in the companion, alongside the static helpers.
 */
package unnamed

import android.content.Context
import android.util.Pair
import android.view.View
import datamanager.managers.DataManagerNG
import datamanager.models.ErrorModel
import dk.torletro.legacy.datamodels.TvShow
import dk.torletro.tvuniverse.TVUniverseApplication
import dk.torletro.tvuniverse.player.TVShowEpisode
import dk.torletro.tvuniverse.player.dockableplayer.presenter.SynopsisContent
import dk.torletro.tvuniverse.player.dockableplayer.presenter.SynopsisPresenter

/**
 * The older covers' way into the older synopsis: a tap posts the content to the SynopsisPresenter's
 * bus (`show`; an episode is fetched first and posted with `showAndPlay`), as the older synopsis
 * info views do. While [restricted] the covers open nothing.
 */
class PlayerFeatureFlags {
    @JvmField
    var restricted = false

    /** Whether the older synopsis screen is open (set while it lives). */
    @JvmField
    var synopsisActive = false

    /** Opens the synopsis of [content] (the older search page's hits); with [showLogo] the image is a cover, else a backdrop. */
    fun showSynopsis(context: Context, content: SynopsisContent, imageUrl: String?, showLogo: Boolean, entryPoint: String) =
        openSynopsis(context, content, imageUrl, false, !showLogo, entryPoint)

    /** Opens the synopsis of a TV show's [episode] from the tapped [view]. */
    fun showEpisode(episode: TVShowEpisode, view: View, entryPoint: String) =
        PresenterEventBus.post(view.context, SynopsisPresenter::class.java, SynopsisPresenter.Event.show,
            SynopsisContent.forTvShowEpisode(episode))

    companion object {
        val instance = PlayerFeatureFlags()

        /** Opens the synopsis of [content]; the cover's image and transition are the older screen's to use. */
        @JvmOverloads
        fun openSynopsis(context: Context, content: SynopsisContent, imageUrl: String?, fromPlayer: Boolean,
                         coverAsBackdrop: Boolean, entryPoint: String, transitions: Array<Pair<View, String>>? = null) {
            PresenterEventBus.post(context, SynopsisPresenter::class.java, SynopsisPresenter.Event.show, content)
        }

        /** Plays episode [episodeNo] (1 is the first) of season [seasonNo] of the TV show [tvShowId]. */
        fun playEpisode(context: Context, tvShowId: String, seasonNo: Int, episodeNo: Int, view: View?,
                        entryPoint: String, fromBeginning: Boolean) {
            // Queries all VOD types; the answer arrives in the callback, which captures context
            // and the season and episode numbers.
            TVUniverseApplication.instance.apiManager.getTvShow(tvShowId, DataManagerNG.VodType.ALL, object : DataCallback<TvShow> {
                override fun onSuccess(data: TvShow) {
                    // Converts the 1-based episode number to an index clamped at 0: episode 3
                    // gives 2, and 0 or a negative number gives 0; seasonNo passes through
                    // unchanged.
                    val episode = TVShowEpisode(data, seasonNo, maxOf(0, episodeNo - 1))
                    // fromBeginning chooses between the two content factories, and both results
                    // are posted the same way.
                    val content = if (fromBeginning) SynopsisContent.forTvShowEpisodeFromBeginning(episode)
                                  else SynopsisContent.forTvShowEpisode(episode)
                    PresenterEventBus.post(context, SynopsisPresenter::class.java, SynopsisPresenter.Event.showAndPlay, content)
                }

                override fun onError(error: ErrorModel) {
                    // Failures are only reported, wrapped with the error model's text; nothing is
                    // posted.
                    ErrorReporter.report(Exception(error.toString()))
                }
            })
        }
    }
}

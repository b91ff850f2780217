/*
 * Gives the synopsis screen's fragments the application singleton's component, event tracker and
 * application, read on each getter call; the play-event tracker is instead read once, when the
 * fragment is constructed, so the application instance must exist by then.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import dk.torletro.tvuniverse.TVUniverseApplication;

/** The base of the older synopsis screen's fragments (the player and the related-content lists). */
public abstract class BasePlayerFragment extends Fragment {

    /** The older screens' parts: the application's component. */
    protected ApplicationComponent getComponent() {
        return TVUniverseApplication.getInstance().getComponent();
    }

    protected TVUniverseApplication getTvUniverseApplication() {
        return TVUniverseApplication.getInstance();
    }

    /** The older screens' events go to the analytics tracker. */
    protected EventListener getEventTracker() {
        return TVUniverseApplication.getInstance().getAnalyticsTracker();
    }

    /** Where the playback was started from, as the player's play events name it. */
    protected String sourceTag = "synopsis";

    /** The player's play events (start and end of content) go to the analytics tracker. */
    protected final AnalyticsTracker playEventReporter = TVUniverseApplication.getInstance().getTracker();
}

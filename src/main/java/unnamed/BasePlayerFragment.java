package unnamed;

import androidx.fragment.app.Fragment;

/** The base of the older synopsis screen's fragments (the player and the related-content lists). */
public abstract class BasePlayerFragment extends Fragment {

    /** Where the playback was started from, as the player's play events name it. */
    protected String sourceTag = "synopsis";

    /** The player's play events (start and end of content) go to the analytics tracker. */
    protected final AnalyticsTracker playEventReporter = dk.torletro.tvuniverse.TVUniverseApplication.getInstance().getTracker();
}

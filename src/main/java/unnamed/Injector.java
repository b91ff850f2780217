package unnamed;

import dk.torletro.tvuniverse.TVUniverseApplication;
import dk.torletro.tvuniverse.search.SearchFragment;

/** Sets the fields that the older fragments take from their injector: the search page's tracker. */
public final class Injector {
    private Injector() {
    }

    public static void inject(SearchFragment fragment) {
        fragment.searchTracker = TVUniverseApplication.getInstance().getTracker();
    }
}

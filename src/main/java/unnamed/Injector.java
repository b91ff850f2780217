/*
 * Static helpers that fill fields of fragments that are not built by Koin: one field from the
 * application instance, one from Koin lookups.
 */
package unnamed;

import dk.torletro.tvuniverse.TVUniverseApplication;
import dk.torletro.tvuniverse.search.SearchFragment;
import dk.torletro.tvuniverse.configuration.ConfigurationService;
import dk.soltanex.channels.domain.SortableChannelsRepository;

/** Sets the fields that the older fragments take from their injector: the search page's tracker, the sort screen's configuration. */
public final class Injector {
    /**
     * Private, so the class is used only through its static methods.
     */
    private Injector() {
    }

    public static void inject(SearchFragment fragment) {
        fragment.searchTracker = TVUniverseApplication.getInstance().getTracker();
    }

    /** The older sort screen's configuration: the menu from the backend's configuration API, the user's channels. */
    public static void inject(dk.torletro.tvuniverse.settings.SettingsListSortChannelsFragment fragment) {
        ConfigurationService service = org.koin.java.KoinJavaComponent.<ConfigurationService>get(ConfigurationService.class);
        // Each call builds a new ConfigurationClient and ConfigurationRepository, while the
        // service and the channel repository come from Koin.
        fragment.configurationClient = new ConfigurationClient(new ConfigurationRepository(service),
                org.koin.java.KoinJavaComponent.<SortableChannelsRepository>get(SortableChannelsRepository.class));
    }
}

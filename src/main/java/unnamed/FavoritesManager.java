/*
 * Reads favourite state by scanning the cache's current list for the content's id, and toggles by
 * passing that state to FavoriteHandler, which flips it.
 */
package unnamed;

import org.koin.java.KoinJavaComponent;

import dk.soltanex.favorite.domain.Favorite;
import dk.torletro.tvuniverse.player.dockableplayer.SynopsisState;

/**
 * The older synopsis views' favourites: whether the shown content is a favourite (the app's
 * favourite cache) and the toggle of the favourite button, which FavoriteHandler carries out.
 */
public final class FavoritesManager {
    private final FavoriteHandler handler;

    public FavoritesManager(FavoriteHandler handler) {
        this.handler = handler;
    }

    public boolean isFavorite(SynopsisState state) {
        return isFavorite(FavoriteHandler.favoriteId(state));
    }

    /** The content of this favourite id (a movie's, a series' or a program series' channel id) is a favourite. */
    public boolean isFavorite(String id) {
        if (id == null) {
            return false;
        }
        // blockingFirst blocks the calling thread until the cache emits its first list; each asset
        // id is then compared to the id with equals.
        for (Favorite favorite : KoinJavaComponent.<LocalFavoriteCache>get(LocalFavoriteCache.class).observeAll().blockingFirst()) {
            if (id.equals(favorite.getAssetId())) {
                return true;
            }
        }
        return false;
    }

    /** entryPoint: the screen the tap came from; relatedContent: the content is shown as related content. */
    public void toggleFavorite(SynopsisState state, String entryPoint, boolean relatedContent) {
        // The related suffix goes into the logged source; for example, entry point home becomes
        // "home (related)".
        handler.toggleFavorite(state, relatedContent ? entryPoint + " (related)" : entryPoint, isFavorite(state));
    }
}

/*
 * Adds one id to the favorites state held in the repository's local cache. It builds a fresh
 * LinkedHashSet and hands it, with a one-element id array, to kotlin.collections.c.W. It then adds
 * every id from the current FavoriteIds and publishes a new FavoriteIds wrapping that set instead
 * of editing the old one.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import dk.soltanex.favorite.domain.FavoriteRepository;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

public final class FavoriteAddRunnable implements CompletableAction {
    public final FavoriteRepository repository;
    public final String favoriteId;

    @Override
    public void run() {
        FavoriteRepository repository = this.repository;
        Intrinsics.checkNotNullParameter(repository, "this$0");
        String[] id = new String[1];
        id[0] = this.favoriteId;
        Intrinsics.checkNotNullParameter(id[0], "$id");

        AnalyticsListener2 addFavoriteReadOnly = repository.localCache;
        Set toMutableSet = new LinkedHashSet(MapCapacity.newCapacity(1));
        kotlin.collections.c.W(id, (LinkedHashSet)toMutableSet);
        StateHolder2 favoritesState = (StateHolder2)addFavoriteReadOnly.store;
        FavoriteIds currentState = (FavoriteIds)favoritesState.getCurrent();
        // A missing state or id set is treated as empty rather than as an error; a set cannot hold
        // an id twice, so re-adding an existing favorite leaves one copy.
        if(currentState != null) {
            Set currentFavorites = currentState.ids;
            if(currentFavorites != null) {
                toMutableSet.addAll((Collection)currentFavorites);
            }
        }

        favoritesState.update(new FavoriteIds(toMutableSet));
    }

    public FavoriteAddRunnable(FavoriteRepository repository, String favoriteId) {

        this.repository = repository;
        this.favoriteId = favoriteId;
    }
}

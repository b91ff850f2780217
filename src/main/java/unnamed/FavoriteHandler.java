/*
 * Resolves the shown content to a favourite id and type, logs the tap, and asks the API manager to
 * add or remove it. The local favourite cache changes only when that call succeeds, and errors go
 * to the error reporter. favoriteId and toggleFavorite pick the content in the same order, so the
 * id that FavoritesManager reads matches the one toggled.
 */
package unnamed;

import android.util.Log;

import org.koin.java.KoinJavaComponent;

import datamanager.managers.DataManagerNG;
import datamanager.models.ErrorModel;
import datamanager.models.ResultModel;
import dk.torletro.tvuniverse.player.dockableplayer.SynopsisState;

/**
 * The older synopsis's favourite button: adds or removes the shown content as a favourite on the
 * backend and, once it is done, in the app's favourite cache (whose observers follow it).
 */
public final class FavoriteHandler {
    private static final String TAG = "FavoriteHandler";
    private final ApiManager apiManager;

    public FavoriteHandler(ApiManager apiManager) {
        this.apiManager = apiManager;
    }

    /** The id under which the state's content is a favourite (movie, series or program); null for none. */
    public static String favoriteId(SynopsisState state) {
        // A null state gives null. A movie counts only when no episode is set, and an episode
        // whose series is null falls through to the program check.
        if (state == null) {
            return null;
        } else if (state.movieInfo != null && state.tvShowEpisode == null) {
            return state.movieInfo.getId();
        } else if (state.tvShowEpisode != null && state.tvShowEpisode.tvShow != null) {
            return state.tvShowEpisode.tvShow.getId();
        } else if (state.tvProgram != null) {
            return String.valueOf(state.tvProgram.getId());
        }
        return null;
    }

    /** favorite: whether the content is a favourite now; sourceId: where the tap came from (logged). */
    public void toggleFavorite(SynopsisState state, String sourceId, final boolean favorite) {
        if (state == null) {
            return;
        }
        final String id;
        DataManagerNG.Type type;
        // Uses the same precedence as favoriteId; content that is none of the three kinds makes
        // the tap a no-op.
        if (state.movieInfo != null && state.tvShowEpisode == null) {
            id = state.movieInfo.getId();
            type = DataManagerNG.Type.MOVIES;
        } else if (state.tvShowEpisode != null && state.tvShowEpisode.tvShow != null) {
            id = state.tvShowEpisode.tvShow.getId();
            type = DataManagerNG.Type.TVSERIES;
        } else if (state.tvProgram != null) {
            id = String.valueOf(state.tvProgram.getId());
            type = DataManagerNG.Type.PROGRAMS;
        } else {
            return;
        }
        // The favourite flag is the state before the tap, so true logs a removal.
        Log.d(TAG, (favorite ? "remove " : "add ") + type + " " + id + " from " + sourceId);
        DataCallback<ResultModel> callback = new DataCallback<ResultModel>() {
            @Override
            public void onSuccess(ResultModel result) {
                // The cache takes the opposite of the flag passed in. For example, favorite false
                // sends an add, and success stores true.
                KoinJavaComponent.<LocalFavoriteCache>get(LocalFavoriteCache.class).set(id, !favorite);
            }

            @Override
            public void onError(ErrorModel error) {
                // On failure the cache is left unchanged, so its observers keep seeing the old
                // state.
                ErrorReporter.report(new Exception(error.toString()));
            }
        };
        if (favorite) {
            apiManager.removeFromFavorites(id, type, callback);
        } else {
            apiManager.addToFavorites(id, type, callback);
        }
    }
}

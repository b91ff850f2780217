/*
 * Writes go through the injected ProgressApiClient. Reads skip it and look the id up in the
 * ProgressCache taken from Koin, turning a hit into a Bookmark.
 */
package unnamed;

import java.util.Collections;

import dk.soltanex.progress.ProgressApiClient;
import dk.soltanex.progress.persistence.models.ContentProgressImpl;
import io.reactivex.Single;

/** Saves a position of the older player's content as the user's bookmark, through the app's progress client. */
public final class BookmarkService {
    private final ProgressApiClient client;

    public BookmarkService(ProgressApiClient client) {
        this.client = client;
    }

    /** type: the bookmark's item type ("movie", "archive"); position in seconds. */
    public Single<Boolean> updateBookmark(String id, String type, int position) {
        // Wraps id, type and position in one ContentProgressImpl, with its other fields zero, null
        // or empty, and reports it in the PLAYING state; the returned Single is the client's own.
        return client.updateState(id,
                Collections.<ContentProgress>singletonList(new ContentProgressImpl(id, type, position, 0, null, 0, "")),
                ProgressApiClient.ProgressState.PLAYING);
    }

    /** The content's stored progress (the progress cache's), or null when it has none. */
    public Bookmark getBookmark(String id) {
        // Resolved from Koin on every call, so Koin must already be started when a bookmark is
        // read.
        ContentProgress progress = org.koin.java.KoinJavaComponent.<dk.soltanex.progress.ProgressCache>get(dk.soltanex.progress.ProgressCache.class)
                .findProgress(id, null);
        return progress == null ? null : new Bookmark(progress.getOffsetInSeconds(), progress.getMaxOffsetInSeconds());
    }
}

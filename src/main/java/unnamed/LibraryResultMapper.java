/*
 * Keeps a controller, a library session, a parent id and library params. On apply it casts the
 * incoming value to LibraryResult and passes it with those four to
 * MediaLibraryService.MediaLibrarySession.Callback.b, returning that call's result. The
 * constructor takes the session before the controller, the reverse of the field order.
 */
package unnamed;

import androidx.media3.session.LibraryResult;
import androidx.media3.session.MediaLibraryService;
import androidx.media3.session.MediaSession;

public final class LibraryResultMapper implements AsyncTransform {
    public final MediaSession.ControllerInfo controller;
    public final MediaLibraryService.MediaLibrarySession session;
    public final String parentId;
    public final MediaLibraryService.LibraryParams params;

    public LibraryResultMapper(MediaLibraryService.MediaLibrarySession mediaLibrarySession, MediaSession.ControllerInfo controllerInfo, String parentId, MediaLibraryService.LibraryParams libraryParams) {
        this.controller = controllerInfo;
        this.session = mediaLibrarySession;
        this.parentId = parentId;
        this.params = libraryParams;
    }

    @Override
    public final ListenableResult apply(Object obj) {
        return MediaLibraryService.MediaLibrarySession.Callback.b(this.controller, this.session, this.parentId, this.params, (LibraryResult) obj);
    }
}

/*
 * Binder interface with a single call that returns a thumbnail bitmap for a URI. The call can
 * throw RemoteException when the remote side fails.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.IInterface;
import android.os.RemoteException;

public interface ThumbnailProvider extends IInterface {
    Bitmap getThumbnail(Uri uri) throws RemoteException;
}

/*
 * Provides static wrappers over two platform calls: opening a content URI as an asset limited to
 * image MIME types, and setting a RenderNode's ambient shadow color.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.graphics.RenderNode;
import android.net.Uri;
import android.os.Bundle;

import java.io.FileNotFoundException;

public final class MediaHelper2 {
    public static AssetFileDescriptor openImageAsset(ContentResolver contentResolver, Uri uri, Bundle bundle) throws FileNotFoundException {
        // Passes no CancellationSignal. Throws FileNotFoundException when the provider cannot
        // supply an image stream.
        return contentResolver.openTypedAssetFile(uri, "image/*", bundle, null);
    }

    public static void setShadowColor(RenderNode renderNode, int color) {
        renderNode.setAmbientShadowColor(color);
    }
}

/*
 * Puts the loaded bitmap into the held image, makes that image the controller's current one, then
 * calls refresh so the controller works from the new bitmap.
 */
package unnamed;

import android.graphics.Bitmap;

public final class BitmapLoadCallback implements BitmapCallback {
    public final Object view;
    public final Object holder;

    public BitmapLoadCallback(Object view, Object holder) {
        this.view = view;
        this.holder = holder;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        ImageHolder image = (ImageHolder) this.holder;
        image.bitmap = bitmap;
        ImageViewController controller = (ImageViewController) this.view;
        controller.currentImage = image;
        controller.refresh();
    }
}

/*
 * Static setters: one sets the preferred decode color space on BitmapFactory options, the other
 * marks an AndroidComposeView as important for autofill.
 */
package unnamed;

import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;

import android.view.View;

import androidx.compose.ui.platform.AndroidComposeView;

public final class PlatformCompat {
    public static void setPreferredColorSpace(BitmapFactory.Options options, ColorSpace colorSpace) {
        options.inPreferredColorSpace = colorSpace;
    }

    public static void enableImportantForAutofill(AndroidComposeView androidComposeView) {
        androidComposeView.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_YES);
    }
}

/*
 * Thin static wrappers around three framework calls. They create a NotificationChannel, build a
 * ColorSpace.Rgb from primaries, white point and transfer parameters, and apply font variation
 * settings to a Paint.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.graphics.ColorSpace;
import android.graphics.Paint;

public final class ApiCompatHelper {
    public static NotificationChannel createNotificationChannel(String id, String name) {
        // The importance level is fixed at IMPORTANCE_LOW, so channels made here post
        // notifications without sound.
        return new NotificationChannel(id, name, NotificationManager.IMPORTANCE_LOW);
    }

    public static ColorSpace.Rgb createRgbColorSpace(String name, float[] primaries, float[] whitePoint, ColorSpace.Rgb.TransferParameters transferParameters) {
        return new ColorSpace.Rgb(name, primaries, whitePoint, transferParameters);
    }

    public static void setFontVariation(Paint paint, String settings) {
        paint.setFontVariationSettings(settings);
    }
}

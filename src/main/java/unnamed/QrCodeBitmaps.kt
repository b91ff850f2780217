/*
 * Turns text into a QR BitMatrix through QrCodeEncoder, then into an RGB_565 bitmap of the same
 * width and height.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.common.BitMatrix

/** The text as a QR code matrix of the given size, with a one-module quiet zone. */
fun String.toQR(width: Int, height: Int): BitMatrix =
    QrCodeEncoder.encode(this, BarcodeFormat.QR_CODE, width, height, mapOf(EncodeHintType.MARGIN to 1))

/** The matrix drawn black on white, one pixel a module. */
fun BitMatrix.createBitmap(): Bitmap {
    // Pixels are row-major: index i is column i % width, row i / width, so with width 4, index 9
    // is column 1, row 2.
    val pixels = IntArray(width * height) { if (get(it % width, it / width)) Color.BLACK else Color.WHITE }
    return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.RGB_565)
}

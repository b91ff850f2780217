/*
 * Builds a new zxing MultiFormatWriter on every call and passes the format, size and hints through
 * unchanged.
 */
package unnamed

import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.common.BitMatrix

/** Encodes text as a barcode matrix (zxing). */
object QrCodeEncoder {
    fun encode(contents: String, format: BarcodeFormat, width: Int, height: Int, hints: Map<EncodeHintType, Any>): BitMatrix =
        MultiFormatWriter().encode(contents, format, width, height, hints)
}

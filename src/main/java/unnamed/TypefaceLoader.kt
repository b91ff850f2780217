/*
 * Has two entry points: one loads a typeface from a font family and weight, the other also takes
 * the font source to load from.
 */
package unnamed

import android.graphics.Typeface

/**
 * Creates [Typeface] instances for font requests.
 */
interface TypefaceLoader {

    fun loadTypeface(
        fontFamily: FontDescriptor,
        weight: Int
    ): Typeface

    fun loadTypefaceFromSource(
        source: FontSource,
        fontFamily: FontDescriptor,
        weight: Int
    ): Typeface
}

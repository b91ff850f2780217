/*
 * Wraps a typeface so it can be passed around as one value.
 */
package unnamed

import android.graphics.Typeface

class TypefaceHolder(val typeface: Typeface)

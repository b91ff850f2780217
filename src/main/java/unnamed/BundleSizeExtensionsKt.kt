/*
 * Top-level functions that pass a key and a Size or SizeF on to the given Bundle.
 */
package unnamed

import android.os.Bundle
import android.util.Size
import android.util.SizeF

fun putSize(bundle: Bundle, key: String, value: Size) = bundle.putSize(key, value)

fun putSizeF(bundle: Bundle, key: String, value: SizeF) = bundle.putSizeF(key, value)

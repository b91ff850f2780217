/*
 * Open class holding an Android ColorFilter, so subclasses can extend it.
 */
package unnamed

import android.graphics.ColorFilter

open class ColorFilterHolder(val colorFilter: ColorFilter)

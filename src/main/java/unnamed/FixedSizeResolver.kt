/*
 * Answers both resolve and usesFixedSize with the constructor flag and ignores the size argument.
 */
package unnamed

import coil.size.c

class FixedSizeResolver constructor(val enabled: Boolean) : SizePolicy {

    override fun resolve(size: c): Boolean = enabled

    override fun usesFixedSize(): Boolean = enabled
}

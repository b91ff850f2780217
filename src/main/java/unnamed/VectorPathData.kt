/*
 * Immutable vector node holding a label, item list, count, two optional paint sources and a set of
 * float measures and integer codes. Equality and hashing cover every field so instances can serve
 * as keys or change checks. Floats compare with != and hash through Float.hashCode. gravity and
 * flags compare through StrokeCaps.isSame and ColorSpaceConverter.isSame but are added to the hash
 * as raw integers.
 */
package unnamed

import kotlin.jvm.internal.Intrinsics

class VectorPathData(
    val label: String,
    val items: List<*>,

    val count: Int,
    val icon: PaintSource?,
    val iconSize: Float,
    val trailingIcon: PaintSource?,
    val paddingStart: Float,
    val paddingTop: Float,
    val gravity: Int,
    val flags: Int,
    val radius: Float,
    val inset: Float,
    val spacing: Float,
    val elevation: Float,
) : VectorNode() {
    // Unused; always throws.
    constructor() : this(throw NullPointerException(), emptyList<Any>(), 0, null, 0f, null, 0f, 0f, 0, 0, 0f, 0f, 0f, 0f)

    /**
     * Requires the exact same runtime class, so a subclass instance never equals a VectorPathData;
     * items compare by the list's own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || VectorPathData::class.java != other.javaClass) return false

        other as VectorPathData

        if (!Intrinsics.areEqual(label, other.label)) return false
        if (!Intrinsics.areEqual(items, other.items)) return false
        if (!Intrinsics.areEqual(icon, other.icon)) return false
        if (iconSize != other.iconSize) return false
        if (!Intrinsics.areEqual(trailingIcon, other.trailingIcon)) return false
        if (paddingStart != other.paddingStart) return false
        if (paddingTop != other.paddingTop) return false
        if (!StrokeCaps.isSame(gravity, other.gravity)) return false
        if (!ColorSpaceConverter.isSame(flags, other.flags)) return false
        if (radius != other.radius) return false
        if (inset != other.inset) return false
        if (spacing != other.spacing) return false
        if (elevation != other.elevation) return false
        if (count != other.count) return false

        return true
    }

    /**
     * Folds fields in declaration-like order with the usual 31 multiplier; count comes last here
     * though it is declared third.
     */
    override fun hashCode(): Int {
        var result = label.hashCode()
        result = 31 * result + items.hashCode()
        result = 31 * result + (icon?.hashCode() ?: 0)
        result = 31 * result + iconSize.hashCode()
        result = 31 * result + (trailingIcon?.hashCode() ?: 0)
        result = 31 * result + paddingStart.hashCode()
        result = 31 * result + paddingTop.hashCode()
        result = 31 * result + gravity
        result = 31 * result + flags
        result = 31 * result + radius.hashCode()
        result = 31 * result + inset.hashCode()
        result = 31 * result + spacing.hashCode()
        result = 31 * result + elevation.hashCode()
        result = 31 * result + count.hashCode()
        return result
    }
}

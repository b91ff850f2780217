/*
 * Abstract base with an untyped entries list and two anchor value classes, each identified by an
 * anchor id and an index. Both classes define equality over id and index with a matching hash, so
 * equal anchors can serve as set members or map keys. Because each equals first checks its own
 * type, a HorizontalAnchor never equals a VerticalAnchor.
 */
package unnamed

abstract class ConstraintAnchors {
    /**
     * Starts empty and accepts any values, including null.
     */
    val entries = ArrayList<Any?>()

    class HorizontalAnchor(val anchorIndex: Int, val anchorId: Int?) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is HorizontalAnchor) return false

            val anchor = other as HorizontalAnchor?

            if (anchorId!! != anchor!!.anchorId) {
                return false
            }
            return anchorIndex == anchor.anchorIndex
        }

        override fun hashCode(): Int {
            var result = anchorId!!.hashCode()
            // Combines id then index with a 31 multiplier; e.g. id 2 and index 3 give 31*2 + 3 =
            // 65.
            result = 31 * result + anchorIndex.hashCode()
            return result
        }

        override fun toString(): String {
            val sb = StringBuilder()
            sb.append("HorizontalAnchor(id=")
            sb.append(anchorId)
            sb.append(", index=")
            sb.append(anchorIndex)
            sb.append(')')
            return sb.toString()
        }
    }

    class VerticalAnchor(val anchorIndex: Int, val anchorId: Int?) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is VerticalAnchor) return false

            val anchor = other as VerticalAnchor?

            return if (anchorId!! != anchor!!.anchorId) {
                false
            } else anchorIndex == anchor.anchorIndex
        }

        override fun hashCode(): Int {
            var result = anchorId!!.hashCode()
            result = 31 * result + anchorIndex.hashCode()
            return result
        }

        override fun toString(): String {
            return "VerticalAnchor(id=" + anchorId + ", index=" + anchorIndex + ')'
        }
    }
}

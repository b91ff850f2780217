/*
 * Single-program counterpart of NowAndNext, holding at most one Program per slot; ChannelPackage
 * keeps one of these in a field. All three slots start null, equals treats two null slots as
 * equal, and hashCode counts a null slot as 0.
 */
package dk.soltanex.torletro.tv.domain.model.odp

import java.io.Serializable

class NowAndNextPrograms : Serializable {
    private var now: Program? = null
    private var next: Program? = null
    private var afterNext: Program? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NowAndNextPrograms) return false

        if (now != other.now) return false
        if (next != other.next) return false
        if (afterNext != other.afterNext) return false

        return true
    }

    override fun hashCode(): Int {
        var result = now?.hashCode() ?: 0
        result = 31 * result + (next?.hashCode() ?: 0)
        result = 31 * result + (afterNext?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "NowAndNextPrograms(now=$now, next=$next, afterNext=$afterNext)"
    }
}

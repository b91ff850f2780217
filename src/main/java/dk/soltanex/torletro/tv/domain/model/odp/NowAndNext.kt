/*
 * Holds lists of programs for now, next and afternext, each left empty when its key is missing.
 * Equality compares the three lists in turn, so it depends on element count, order and Program
 * equality; hashCode combines the list hashes with the factor 31 to stay consistent with it.
 */
package dk.soltanex.torletro.tv.domain.model.odp

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class NowAndNext : Serializable {

    @SerializedName("now")
    private val now: List<Program> = emptyList()

    @SerializedName("next")
    private val next: List<Program> = emptyList()

    @SerializedName("afternext")
    private val afterNext: List<Program> = emptyList()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NowAndNext) return false

        if (now != other.now) return false
        if (next != other.next) return false
        if (afterNext != other.afterNext) return false

        return true
    }

    override fun hashCode(): Int {
        var result = now.hashCode()
        result = 31 * result + next.hashCode()
        result = 31 * result + afterNext.hashCode()
        return result
    }

    override fun toString(): String {
        return "NowAndNext(now=$now, next=$next, afterNext=$afterNext)"
    }
}

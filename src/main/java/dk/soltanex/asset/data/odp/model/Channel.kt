/*
 * Gson model of a channel's three consecutive program slots, choosing which slot counts as the
 * current one and which as the next.
 */
package dk.soltanex.asset.data.odp.model

import com.google.gson.annotations.SerializedName

data class Channel(
    @SerializedName("id")
    val id: Int,
    @SerializedName("nicename")
    val niceName: String = "",
    @SerializedName("now")
    val now: Program? = Program(),
    @SerializedName("next")
    val next: Program? = Program(),
    @SerializedName("afternext")
    val afterNext: Program? = Program()
) {
    /**
     * When next is already live, afterNext is treated as the next program.
     */
    val getNext: Program?
        get() {
            if (next != null && next.isLive()) {
                return afterNext
            }
            return next
        }

    /**
     * Returns the first live slot in the order now, next, afterNext, and returns now when none of
     * them is live.
     */
    val getNow: Program?
        get() {
            when {
                now != null && now.isLive() -> {
                    return now
                }
                next != null && next.isLive() -> {
                    return next
                }
                afterNext != null && afterNext.isLive() -> {
                    return afterNext
                }
            }
            return now
        }
}

package dk.soltanex.asset.data.odp.model

import com.google.gson.annotations.SerializedName

data class NowAndNextPrograms(
    @SerializedName("now")
    val now: List<Program> = emptyList(),

    @SerializedName("next")
    val next: List<Program> = emptyList(),
) {
    // Prefers the first "now" program if live, then the first "next" program if live,
    // otherwise falls back to the first "now" program.
    val getNow: Program?
        get() {
            return when {
                now.firstOrNull()?.isLive() == true -> {
                    now.firstOrNull()
                }

                // Reached only when the first "now" program is absent or not live. This lets a
                // "next" program that has already started count as current.
                next.firstOrNull()?.isLive() == true -> {
                    next.firstOrNull()
                }

                else -> {
                    // May return a program that isn't live, or null when both lists are empty.
                    now.firstOrNull()
                }
            }
        }

    /**
     * Ignores whether getNow already returned this same first "next" program, so both can yield
     * the same item.
     */
    val getNext: Program?
        get() = next.firstOrNull()

}

/*
 * Immutable pair of a frame's source info and a group offset that may be null.
 */
package unnamed

public data class ComposeStackTraceFrame(
    public val sourceInfo: ColorUtils,
    public val groupOffset: Int?,
)

/*
 * Runs a one-time initializer that builds arc segments between consecutive points. Each point
 * holds a pair of coordinates, and each segment carries a mode and a start and end time.
 * defaultIndex is fixed at 0.
 */
package unnamed

object PathSegmentTable {

    val defaultIndex = 0

    init {
        val modes = IntArray(2)
        val times = FloatArray(2)
        val points = arrayOf(FloatArray(2), FloatArray(2))
        val arcs = arrayOfNulls<Array<ArcSegment?>>(1)
        var previousMode = 1
        var mode = 1
        // Builds the arc segments between each pair of consecutive points.
        for (index in 0 until 1) {
            // Maps each mode code to a segment mode: code 3 alternates between 1 and 2 based on
            // the previous mode, and unlisted codes keep the last mode. With zero-filled modes,
            // index 0 reads code 0 and gets mode 3.
            when (modes[index]) {
                0 -> mode = 3
                1 -> {
                    previousMode = 1
                    mode = previousMode
                }
                2 -> {
                    previousMode = 2
                    mode = previousMode
                }
                3 -> {
                    previousMode = if (previousMode != 1) 1 else 2
                    mode = previousMode
                }
                4 -> mode = 4
                5 -> mode = 5
            }
            val start = points[index]
            val next = index + 1
            val end = points[next]
            val startTime = times[index]
            val endTime = times[next]
            // One segment per coordinate pair: a point of size 2 gives 2 % 2 + 2 / 2 = 1 segment,
            // and size 4 gives 2.
            val count = start.size % 2 + start.size / 2
            val segments = arrayOfNulls<ArcSegment>(count)
            for (segment in 0 until count) {
                val offset = segment * 2
                segments[segment] = ArcSegment(
                    mode,
                    startTime,
                    endTime,
                    start[offset],
                    start[offset + 1],
                    end[offset],
                    end[offset + 1]
                )
            }
            arcs[index] = segments
        }
    }
}

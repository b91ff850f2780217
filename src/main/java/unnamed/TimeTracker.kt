/*
 * Mutable timing state; lastTimestamp starts at -1, while totalDuration and startTime start at 0.
 */
package unnamed

class TimeTracker {
    val samples = DefaultValue<Sample>()
    var lastTimestamp: Long = -1
    var totalDuration: Long = 0
    var startTime: Long = 0

    inner class Sample {
        var timestamp: Long = 0
    }
}

/*
 * Holds a one-element list naming the TransformOriginInterruptionHandling flag.
 */
package unnamed

object TransformOriginFlags {
    val flagNames: List<String> = RxErrorLogger.singletonList("TransformOriginInterruptionHandling")
}

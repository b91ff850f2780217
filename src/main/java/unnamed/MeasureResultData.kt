/*
 * Fixed measure result: a() returns height, b() returns width, and q() returns the stored
 * alignment lines.
 */
package unnamed

class MeasureResultData(val width: Int, val height: Int, val alignmentLines: Map<AlignmentKey, Int>) :
    eo3 {
    override fun i(): Function1<Any, Unit>? = null

    override fun a(): Int { return height }
    override fun b(): Int {
        return width
    }
    override fun d() {}
    override fun q(): Map<AlignmentKey, Int> = alignmentLines
}

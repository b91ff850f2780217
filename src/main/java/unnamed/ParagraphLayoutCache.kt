/*
 * Caches text layout for one string and style so repeated height queries for the same q skip
 * remeasuring. a() builds constraints, optionally adjusts them through e(), takes intrinsics from
 * d() and measures a paragraph, then stores q with the result. c() records density and calls b()
 * to clear the caches when density or font scale changes. d() and e() dereference i with !!, so
 * c() must have set a non-null density before either runs.
 */
package unnamed

import androidx.compose.ui.text.platform.AndroidParagraphIntrinsics
import androidx.compose.ui.unit.LayoutDirection

class ParagraphLayoutCache(
    var a: String,
    var b: ButtonTextStyle,
    var c: androidx.compose.ui.text.font.d.a,
    var d: Int,
    var e: Boolean,
    var f: Int,
    var g: Int,
) {
    var i: ScreenDensity? = null
    var lastDensity: Long = DensityUnit.NONE
    var paragraph: androidx.compose.ui.text.a? = null
    var k: Boolean = false
    var m: TextMeasurerCache? = null
    var n: TextIntrinsics? = null
    var o: LayoutDirection? = null
    var l: Long = 0L
    var p: Long = ConstraintsFactory.build(0, 0, 0, 0)
    var q = -1
    var r = -1

    fun a(q: Int, layoutDirection: LayoutDirection): Int {
        // A hit needs q to match the last call and a stored result; -1 means no result, so a q of
        // -1 is always remeasured.
        if (q == this.q && this.q != -1) return r
        var a1 = ConstraintsFactory.create(0, q, 0, Int.MAX_VALUE)
        // The line-based adjustment through e() runs only when g is above 1.
        if (g > 1) {
            a1 = e(a1, layoutDirection)
        }
        val oi: TextIntrinsics = d(layoutDirection)
        val a2 = ParagraphConstraintsHelper.compute(a1, e, d, oi.maxWidth())
        // Uses f only when it is at least 1 and either e is true or d matches none of overflow
        // modes 2, 4, 5. Example: e=false, d=mode 2, f=3 gives 1; e=true, f=3 gives 3; f=0 always
        // gives 1.
        val d1 = if ((e || !(OverflowMode.isSame(d, 2) || OverflowMode.isSame(d, 4) || OverflowMode.isSame(d, 5))) &&
            f >= 1
        ) {
            f
        } else {
            1
        }

        val measured = androidx.compose.ui.text.a(
            oi as AndroidParagraphIntrinsics,
            d1,
            d,
            a2
        )
        // Rounds the measured value up, never returns less than the minimum height in a1, and
        // records q and the result for the next hit.
        return TextMath.ceilToInt(measured.c())
            .coerceAtLeast(Constraints2.minHeight(a1)).also {
                this.q = q; r = it
            }
    }

    /**
     * Clears every derived value so the next a() remeasures; i, lastDensity and m are left as they
     * are.
     */
    fun b() {
        paragraph = null
        n = null
        o = null
        q = -1
        r = -1
        p = ConstraintsFactory.build(0, 0, 0, 0)
        l = 0L
        k = false
    }

    /**
     * The first call only records the density. Later calls record it and call b() when i is null
     * or the packed density and font scale differ. Example: density 2 with scale 1 first, then
     * scale 1.5, triggers a clear.
     */
    fun c(i: ScreenDensity?) {
        val i1 = this.i
        val newDensity = if (i != null) {
            DensityUnit.pack(i.density, i.fontScale)
        } else {
            DensityUnit.NONE
        }
        if (i1 == null) {
            this.i = i
            lastDensity = newDensity
            return
        }
        if (i == null || lastDensity != newDensity) {
            this.i = i
            lastDensity = newDensity
            b()
        }
    }

    fun d(layoutDirection: LayoutDirection): TextIntrinsics {
        var l = n

        // Rebuilds when there are no intrinsics yet, the direction has changed, or the cached
        // intrinsics report isStale().
        if (l == null || layoutDirection != this.o || l.isStale()) {

            this.o = layoutDirection

            val style = androidx.compose.ui.text.o.a(
                b,
                layoutDirection,
            )

            l = AndroidParagraphIntrinsics(
                a,
                style,
                emptyList(),
                emptyList(),
                c,
                i!!,
            )
        }
        n = l
        return l
    }

    override fun toString(): String {
        // lastDensity holds the density in the high 32 bits and the font scale in the low 32 bits
        val h = lastDensity
        return "ParagraphLayoutCache(" +
                "paragraph=${if (paragraph != null) "<paragraph>" else "null"}, " +
                "lastDensity=InlineDensity(density=${Float.fromBits((h shr 32).toInt())}, " +
                "fontScale=${Float.fromBits((h and 0xffffffffL).toInt())})" +
                ")"
    }

    /**
     * Reuses or replaces m through getOrCreate, storing the result, then passes g and the
     * constraints l to its measureLines.
     */
    fun e(l: Long, direction: LayoutDirection): Long {
        val cache =
            TextMeasurerCache.getOrCreate(
                m,
                direction,
                b,
                i!!,
                c,
            )
        m = cache

        return cache.measureLines(g, l)
    }
}

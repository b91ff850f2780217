/*
 * Defers a pixel conversion: each invoke returns the captured density's toPx of the stored
 * dimension, boxed as an Object.
 */
package unnamed;

public final class DimensionInvoker implements ComposeNodeFactory {
    public final Density $this_roundToIntPx;
    public final float $dimension;

    public DimensionInvoker(float dimension, Density density) {
        this.$this_roundToIntPx = density;
        this.$dimension = dimension;
    }

    @Override
    public final Object invoke() {
        return this.$this_roundToIntPx.toPx(this.$dimension);
    }
}

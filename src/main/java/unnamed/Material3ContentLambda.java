/*
 * Captures every argument for one call to androidx.compose.material3.h.a and replays them when
 * invoked as a two-argument function with a composer and an Integer. Each invocation derives two
 * flag ints from the stored lastPlayablePosition and sequenceNumber through
 * CommonUtils.interleaveBits, passes the stored values in constructor order followed by the
 * composer and those flags, and returns UnitResult.INSTANCE.
 */
package unnamed;

/**
 * 可组合函数 lambda 封装类
 * <p>
 * 保存调用 androidx.compose.material3.h.a 所需的全部参数
 */
public final class Material3ContentLambda implements Function2Result {

    /**
     * All fields are final and set once, so every invocation replays the same inputs apart from
     * the composer.
     */
    public final ComposeNodeFactory lambda;
    public final androidx.compose.ui.c modifier;
    public final androidx.compose.material3.i colors;
    public final float maxLines;
    public final boolean overflow;
    public final ContentPaddingValue contentPadding;
    public final long pagePadding;
    public final long titleSpacing;
    public final float itemSpacingV;
    public final long colorScheme;
    public final Function2Result adaptSpeed;
    public final Function2Result initialIndex;
    public final TargetIndexValue targetIndex;
    public final androidx.compose.runtime.internal.a scrollTarget;
    public final int lastPlayablePosition;
    public final int sequenceNumber;

    public Material3ContentLambda(
            ComposeNodeFactory lambda,
            androidx.compose.ui.c modifier,
            androidx.compose.material3.i colors,
            float maxLines,
            boolean overflow,
            ContentPaddingValue contentPadding,
            long pagePadding,
            long titleSpacing,
            float itemSpacingV,
            long colorScheme,
            Function2Result adaptSpeed,
            Function2Result initialIndex,
            TargetIndexValue targetIndex,
            androidx.compose.runtime.internal.a scrollTarget,
            int lastPlayablePosition,
            int sequenceNumber
    ) {
        this.lambda = lambda;
        this.modifier = modifier;
        this.colors = colors;
        this.maxLines = maxLines;
        this.overflow = overflow;
        this.contentPadding = contentPadding;
        this.pagePadding = pagePadding;
        this.titleSpacing = titleSpacing;
        this.itemSpacingV = itemSpacingV;
        this.colorScheme = colorScheme;
        this.adaptSpeed = adaptSpeed;
        this.initialIndex = initialIndex;
        this.targetIndex = targetIndex;
        this.scrollTarget = scrollTarget;
        this.lastPlayablePosition = lastPlayablePosition;
        this.sequenceNumber = sequenceNumber;
    }

    @Override
    public final Object invoke2(Object first, Object second) {
        androidx.compose.runtime.a composer = (androidx.compose.runtime.a) first;
        ((Integer) second).intValue();
        // OR-ing 1 forces the low bit on before interleaving, e.g. lastPlayablePosition 6 becomes
        // 7, while sequenceNumber goes into interleaveBits unchanged.
        int firstFlags = CommonUtils.interleaveBits(lastPlayablePosition | 1);
        int secondFlags = CommonUtils.interleaveBits(sequenceNumber);
        androidx.compose.runtime.internal.a target = scrollTarget;

        // Argument order must match h.a exactly: the stored fields in constructor order, then the
        // composer, then the two flag words.
        androidx.compose.material3.h.a(lambda, modifier, colors, maxLines, overflow, contentPadding,
                pagePadding, titleSpacing, itemSpacingV, colorScheme,
                adaptSpeed, initialIndex, targetIndex, target, composer, firstFlags, secondFlags);

        return UnitResult.INSTANCE;
    }
}

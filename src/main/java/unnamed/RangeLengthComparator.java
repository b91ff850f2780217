/*
 * Orders pairs by d() minus c(), smallest first. For example, c()=2 and d()=5 (span 3) sorts
 * before c()=0 and d()=10 (span 10).
 */
package unnamed;

import java.util.Comparator;

import kotlin.Pair;

public final class RangeLengthComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        Pair firstPair = (Pair)first;
        Pair secondPair = (Pair)second;
        return ((Number)firstPair.d()).intValue() - ((Number)firstPair.c()).intValue() - (((Number)secondPair.d()).intValue() - ((Number)secondPair.c()).intValue());
    }
}

/*
 * Describes two cover layouts by how many covers fit per row in landscape and in portrait, and by
 * height over width as a numerator and denominator. coversPerRow chooses portrait only when the
 * display is taller than wide, so a square display gets the landscape count.
 */
package dk.torletro.tvuniverse.metrics;

import android.util.DisplayMetrics;

public enum CoverFormat {
    wide       (4,  3,  9,  16),
    /**
     * Height is width * 408 / 284, so width 284 gives 408; wide uses 9/16, so width 160 gives 90.
     */
    tall       (6,  4,  408,  284);

    private final int coversPerRowInLandscape;
    private final int coversPerRowInPortrait;

    private final int heightNumerator;
    private final int heightDenominator;

    private CoverFormat(int coversPerRowInLandscape, int coversPerRowInPortrait, int heightNumerator, int heightDenominator) {
        this.coversPerRowInLandscape = coversPerRowInLandscape;
        this.coversPerRowInPortrait = coversPerRowInPortrait;
        this.heightNumerator = heightNumerator;
        this.heightDenominator = heightDenominator;
    }

    final int coversPerRow(DisplayMetrics metrics) {
        final boolean shouldDisplayInPortraitMode = metrics.heightPixels > metrics.widthPixels;

        return shouldDisplayInPortraitMode ? coversPerRowInPortrait : coversPerRowInLandscape;
    }

    public final int getHeightNumerator() {
        return heightNumerator;
    }

    public final int getHeightDenominator() {
        return heightDenominator;
    }
}

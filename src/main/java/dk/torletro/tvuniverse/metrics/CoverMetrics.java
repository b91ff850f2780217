package dk.torletro.tvuniverse.metrics;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;

import yiuo.mobile.tv.R;

/**
 * Computes the size of covers and the spacing between them for a row of covers.
 */
public final class CoverMetrics {
    /**
     * The fields stay 0 when the activity constructor gets a null activity.
     */
    public int coverWidth;
    public int coverHeight;

    public int coversPerRow;
    public int spacing;
    private Context context;

    private CoverMetrics(View presentingView, CoverFormat coverFormat) {
        final DisplayMetrics metrics = presentingView.getResources().getDisplayMetrics();
        final Resources resources = presentingView.getContext().getResources();

        // Uses the view's current width, which is 0 before layout, and then every size comes out
        // 0.
        final int widthPixels = presentingView.getWidth();

        context = presentingView.getContext();

        computeLayout(coverFormat, metrics, resources, widthPixels);
    }

    private void computeLayout(CoverFormat coverFormat, DisplayMetrics metrics, Resources resources, int widthPixels) {
        // A teaser spans the full width at 16:9, scaled down to 75% in portrait and 68% in
        // landscape on non-mobile layouts; coversPerRow and spacing stay 0.
        if (coverFormat == CoverFormat.teaser) {
            coverWidth = widthPixels;

            if (context.getResources().getBoolean(R.bool.mobile)) {
                coverHeight = (int) (1.0f * widthPixels * 9 / 16);
            } else if (resources.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                coverHeight = (int) (0.75f * widthPixels * 9 / 16);
            } else {
                coverHeight = (int) (0.68f * widthPixels * 9 / 16);
            }
        } else {
            this.coversPerRow = coverFormat.coversPerRow(resources, metrics);

            // Each cover counts as 10 units and each gap as 1, with n+1 gaps including both edges.
            // With n=4 that is 45 units, so a 900 px width gives 20 px spacing and 200 px covers.
            final int horizontalCoverCount = coversPerRow * 10; // fixed cover width is covers * 10
            final int fixedEquivalentValueSum = horizontalCoverCount + coversPerRow + 1; // max widths and minimal spacing as spacing between all covers and at the sides

            this.spacing = widthPixels / fixedEquivalentValueSum;
            this.coverWidth = widthPixels * 10 / fixedEquivalentValueSum; // now the real width comes out
            // Integer math truncates; for wide, 200 px gives 200*9/16 = 112 px.
            this.coverHeight = coverWidth * coverFormat.getHeightNumerator() / coverFormat.getHeightDenominator();
        }
    }


    /**
     * Initialize a new {@link CoverMetrics} instance based on the width of the given
     * view. Spacing between views is assumed to be uniform.
     *
     * @param presentingView The view that is used to present a row of covers. Its current
     *                       width is used.
     * @param coverFormat    The format of the covers, including dimensions and the number of covers
     *                       per line.
     */
    public static CoverMetrics forView(View presentingView, CoverFormat coverFormat) {
        return new CoverMetrics(presentingView, coverFormat);
    }

    /**
     * Initialize a new {@link CoverMetrics} instance based on the display width of the given
     * activity minus the width of the left menu. Spacing between views is assumed to be uniform.
     *
     * @param presentingActivity The activity that presents a row of covers.
     * @param coverFormat        The format of the covers, including dimensions and the number of covers
     *                           per line.
     */
    public static CoverMetrics forActivity(Activity presentingActivity, CoverFormat coverFormat) {
        return new CoverMetrics(presentingActivity, coverFormat);
    }

    private CoverMetrics(Activity presentingActivity, CoverFormat coverFormat) {
        if (presentingActivity == null) {
            return;
        }

        final DisplayMetrics metrics = new DisplayMetrics();
        presentingActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        final Resources resources = presentingActivity.getResources();
        // The left menu width is subtracted so covers fill only the content area.
        final int widthPixels = metrics.widthPixels - resources.getDimensionPixelSize(R.dimen.main_leftmenu_width);

        context = presentingActivity;

        computeLayout(coverFormat, metrics, resources, widthPixels);
    }

    public enum CoverFormat {
        /**
         * The first two arguments are integer resource ids, resolved per configuration, not
         * counts.
         */
        wide(R.integer.covers_per_row_in_landscape_wide, R.integer.covers_per_row_in_portrait_wide, 9, 16),
        tall(R.integer.covers_per_row_in_landscape_tall, R.integer.covers_per_row_in_portrait_tall, 408, 284),
        wideChannel(R.integer.covers_per_row_in_landscape_wide_channel, R.integer.covers_per_row_in_portrait_wide_channel, 9, 16),
        tallRelated(R.integer.covers_per_row_in_landscape_tall_related, R.integer.covers_per_row_in_portrait_tall_related, 408, 284),
        wideRelated(R.integer.covers_per_row_in_landscape_wide_related, R.integer.covers_per_row_in_portrait_wide_related, 9, 16),
        /**
         * The teaser row count is never read because computeLayout handles teaser separately.
         */
        teaser(R.integer.teaser_per_row, R.integer.teaser_per_row, 9, 16),;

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

        private int coversPerRow(Resources resources, DisplayMetrics metrics) {
            final boolean shouldDisplayInPortraitMode = metrics.heightPixels > metrics.widthPixels;

            return resources.getInteger(shouldDisplayInPortraitMode ? coversPerRowInPortrait : coversPerRowInLandscape);
        }

        public final int getHeightNumerator() {
            return heightNumerator;
        }

        public final int getHeightDenominator() {
            return heightDenominator;
        }
    }

}

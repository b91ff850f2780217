/*
 * Scrolls the fragment's date picker so that the given view's horizontal center lines up with the
 * center of the scroll view.
 */
package unnamed;

import android.view.View;

import dk.torletro.tvuniverse.epg.VerticalEpgFragment;

public final class TodayCenterScroller implements Runnable {
    public final VerticalEpgFragment fragment;
    public final View view;

    public TodayCenterScroller(VerticalEpgFragment verticalEpgFragment, View view) {
        this.fragment = verticalEpgFragment;
        this.view = view;
    }

    @Override  // java.lang.Runnable
    public final void run() {
        VerticalEpgFragment verticalEpgFragment = this.fragment;
        verticalEpgFragment.getClass();
        View view = this.view;
        int left = view.getLeft();
        int center = view.getWidth() / 2 + left;
        int width2 = verticalEpgFragment.datePickerScrollView.getWidth() / 2;
        // Example: a view with left 300 and width 100 has center 350; a 400-wide scroll view has
        // half-width 200, so the target x is 150.
        int i = center - width2;
        verticalEpgFragment.datePickerScrollView.smoothScrollTo(i, 0);
        Object[] objArr = {Integer.valueOf(center), Integer.valueOf(width2), Integer.valueOf(i)};
        String.format("todayCenter=%d scrollCenter=%d targetX=%d", objArr);
    }
}

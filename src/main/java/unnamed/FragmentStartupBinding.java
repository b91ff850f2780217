/*
 * Plain holder of the startup screen's views: there is no inflate or bind, so callers find the
 * views and pass them in, and getRoot returns the ConstraintLayout itself rather than a plain
 * View.
 */
package unnamed;

import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding of layout/startup_fragment.xml (written by hand); imageView is the splash image. */
public final class FragmentStartupBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final FrameLayout offlineView;
    public final ProgressBar progressView;
    public final AppCompatImageView imageView;

    public FragmentStartupBinding(ConstraintLayout rootView, FrameLayout offlineView,
            ProgressBar progressView, AppCompatImageView imageView) {
        this.rootView = rootView;
        this.offlineView = offlineView;
        this.progressView = progressView;
        this.imageView = imageView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}

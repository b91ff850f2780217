/*
 * Holds the startup check screen's root and its three views, which whoever builds it passes in.
 * StartupCheckObserver switches loadingView and offlineView between visible and gone. getRoot
 * returns the ConstraintLayout itself, which ViewBinding needs as the view to show.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding of layout/startup_check_fragment.xml (written by hand). */
public final class StartupCheckFragmentBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView loadingView;
    public final AppCompatImageView logoView;
    /**
     * The panel shown for every view state other than Loading.
     */
    public final FrameLayout offlineView;

    public StartupCheckFragmentBinding(ConstraintLayout rootView, ImageView loadingView,
            AppCompatImageView logoView, FrameLayout offlineView) {
        this.rootView = rootView;
        this.loadingView = loadingView;
        this.logoView = logoView;
        this.offlineView = offlineView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}

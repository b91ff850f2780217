/*
 * Inflates fragment_player and wraps its FrameLayout root, toolbar and media3 PlayerView. inflate
 * inflates unattached, adds the root to parent only on request, then delegates to bind, so both
 * entry points make the same lookups.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.media3.ui.PlayerView;

import yiuo.mobile.tv.R;

/** View binding of fragment_player (written by hand as the build would generate it). */
public final class FragmentPlayerBinding {
    private final FrameLayout rootView;
    public final Toolbar toolbar;
    public final PlayerView playerView;

    private FragmentPlayerBinding(FrameLayout rootView, Toolbar toolbar, PlayerView playerView) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.playerView = playerView;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentPlayerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_player, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentPlayerBinding bind(View root) {
        // The player view is looked up by the id player_view; the cast means bind accepts only a
        // view whose root is a FrameLayout, and anything else throws ClassCastException.
        return new FragmentPlayerBinding((FrameLayout) root, root.findViewById(R.id.toolbar), root.findViewById(R.id.player_view));
    }
}

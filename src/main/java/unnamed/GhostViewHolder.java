/*
 * A FrameLayout that sits in a parent ViewGroup's overlay and accepts children only while attached
 * is true. Removing its last child clears the parent's ghost_view_holder tag, takes it out of the
 * overlay and marks it detached. The static getParents helper lists a view's ancestor chain.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import java.util.ArrayList;

import yiuo.mobile.tv.R;

/**
 * Holder added to a parent's overlay; it is valid only while attached is true.
 */
@SuppressLint("ViewConstructor")
public final class GhostViewHolder extends FrameLayout{
    public static final int c;
    public ViewGroup parent;
    public boolean attached;

    static {
        c = 0;
    }
    public GhostViewHolder(Context context) {
        super(context);
    }

    /**
     * Recursion reaches the topmost ViewGroup ancestor first, so the list runs from outside in;
     * for root > A > B, calling it on B yields [root, A, B].
     */
    public static void getParents(View view, ArrayList<View> outViewGroup) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            GhostViewHolder.getParents((View) parent, outViewGroup);
        }
        outViewGroup.add(view);
    }



    @Override
    public final void onViewAdded(View child) {
        // Adding a child after detaching throws.
        if (!attached) {
            throw new IllegalStateException("This GhostViewHolder is detached!");
        }
        super.onViewAdded(child);
    }

    @Override
    public final void onViewRemoved(View child) {
        super.onViewRemoved(child);
        // The test matches both when the removed child is still counted as the only child and when
        // the count has already reached zero; parent must be set by then.
        if ((this.getChildCount() == 1 && this.getChildAt(0) == child) || this.getChildCount() == 0) {
            this.parent.setTag(R.id.ghost_view_holder, null);
            this.parent.getOverlay().remove(this);
            this.attached = false;
        }
    }
}

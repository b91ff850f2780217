package dk.torletro.tvuniverse.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

/**
 * ViewGroup containing a item view and some padding space.
 * The gravity determines where the item view is positioned in the composite view.
 */
public class DragSortItemView extends ViewGroup {

    @SuppressWarnings("unused")
    private static final String TAG = DragSortItemView.class.getSimpleName();

    private int gravity = Gravity.TOP;

    public DragSortItemView(Context context) {
        super(context);
        setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Set whether to put item view at top or bottom of this
     * ViewGroup.
     *
     * @param gravity Gravity.TOP or Gravity.BOTTOM.
     */
    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public int getGravity() {
        return gravity;
    }

    /**
     * Only the first child is laid out. It spans the full width and is pinned to the top or bottom
     * edge depending on gravity.
     */
    @Override
    protected void onLayout(boolean changedHeight, int l, int t, int w, int h) {
        final View child = getChildAt(0);

        if (child == null) {
            return;
        }

        if (gravity == Gravity.TOP) {
            // Any gravity other than TOP is treated as bottom.
            child.layout(0, 0, getMeasuredWidth(), child.getMeasuredHeight());
        } else {
            child.layout(0, getMeasuredHeight() - child.getMeasuredHeight(),
                    getMeasuredWidth(), getMeasuredHeight());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        final int height = MeasureSpec.getSize(heightMeasureSpec);
        final int width = MeasureSpec.getSize(widthMeasureSpec);
        final int mode = MeasureSpec.getMode(heightMeasureSpec);
        int childHeight = 0;

        final View child = getChildAt(0);

        if (child == null) {
            // With no child the arguments are (0, width), so the measured width is 0 and the
            // measured height is the given width.
            setMeasuredDimension(0, width);
            return;
        }

        if (child.isLayoutRequested()) {
            // The child is measured with unspecified height so its natural height is known. It is
            // re-measured only when it requested layout.
            measureChild(child, widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }


        // Any constrained mode, including AT_MOST, takes the full spec height, not the child's
        // height.
        if (mode != MeasureSpec.UNSPECIFIED) {
            childHeight = height;
        }
        // Without a height constraint, use the layout height or else the child's height
        else {
            final LayoutParams lp = getLayoutParams();
            if (lp.height > 0) {
                childHeight = lp.height;
            } else {
                childHeight = child.getMeasuredHeight();
            }
        }

        setMeasuredDimension(width, childHeight);

    }
}

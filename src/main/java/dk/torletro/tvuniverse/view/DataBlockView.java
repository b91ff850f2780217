/*
 * Builds a row of item views from a DataBlock's CoverMetrics and then fills them with the block's
 * items. setUpViews clears the row, sets the top padding to metrics.spacing and asks the subclass
 * to add coversPerRow item views. setDataBlock then binds item i to child i through bindItem, so
 * setUpViews must have run first or nothing is bound.
 */
package dk.torletro.tvuniverse.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import dk.torletro.tvuniverse.metrics.CoverMetrics;

import unnamed.DataBlock;

public abstract class DataBlockView<E> extends LinearLayout {
    private static final String TAG = DataBlockView.class.getSimpleName();

    private LayoutInflater inflater = LayoutInflater.from(getContext());

    public DataBlockView(final Context context) {
        this(context, null);
    }

    public DataBlockView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DataBlockView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    protected abstract void bindItem(final CoverMetrics metrics, final ViewGroup item, final E itemData);

    protected abstract void addItemView(final CoverMetrics metrics, final int index);

    public final void setUpViews(final DataBlock data) {
        removeAllViews();
        final CoverMetrics metrics = data.getMetrics();
        setPadding(0, metrics.spacing, 0, 0);
        // Each index from 0 to coversPerRow - 1 gets one addItemView call, and each added child
        // must be a ViewGroup for setDataBlock's cast.
        for (int i = 0; i < metrics.coversPerRow; i++) {
            addItemView(metrics, i);
        }
    }

    protected LayoutInflater getInflater() {
        return inflater;
    }

    public synchronized void setDataBlock(final DataBlock data) {
        for (int i = 0; i < getChildCount(); i++) {
            final ViewGroup child = (ViewGroup) getChildAt(i);
            // Example: with 4 children and 2 items, children 2 and 3 become INVISIBLE and still
            // keep their space in the row; a null item is handled the same way.
            final E itemData = (data.getItems().size() > i) ? (E) data.getItems().get(i) : null;
            if (itemData != null) {
                child.setVisibility(View.VISIBLE);
                bindItem(data.getMetrics(), child, itemData);
            } else {
                child.setVisibility(View.INVISIBLE);
            }
        }
    }
}

/*
 * Stand-in for the HeaderListView library (a list with sticky section headers), which no registry
 * serves: a FrameLayout holding a ListView (the one the layout puts inside it, else a plain one) that
 * shows the adapter's rows and section headers. A section header is a row that the adapter reports
 * as not enabled; the header of the section at the top of the list stays pinned over it.
 */
package com.applidium.headerlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

public class HeaderListView extends FrameLayout {
    private ListView listView;
    private ListAdapter adapter;
    private View pinnedHeader;
    private int pinnedPosition = -1;

    public HeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        getListView();
    }

    /** The list inside: the layout's ListView child, else one made here. */
    public ListView getListView() {
        if (listView == null) {
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) instanceof ListView) {
                    listView = (ListView) getChildAt(i);
                }
            }
            if (listView == null) {
                listView = new ListView(getContext());
                addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
            listView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    pinHeader(firstVisibleItem);
                }
            });
        }
        return listView;
    }

    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
        pinnedPosition = -1;
        getListView().setAdapter(adapter);
    }

    /** Shows over the list the header of the section that the row at the top belongs to. */
    private void pinHeader(int firstVisibleItem) {
        int header = -1;
        for (int i = Math.min(firstVisibleItem, adapter == null ? -1 : adapter.getCount() - 1); i >= 0; i--) {
            if (!adapter.isEnabled(i)) {
                header = i;
                break;
            }
        }
        if (header < 0) {
            if (pinnedHeader != null) {
                pinnedHeader.setVisibility(View.GONE);
            }
            pinnedPosition = -1;
            return;
        }
        if (header != pinnedPosition) {
            View view = adapter.getView(header, pinnedHeader, this);
            if (view != pinnedHeader) {
                if (pinnedHeader != null) {
                    removeView(pinnedHeader);
                }
                pinnedHeader = view;
                addView(pinnedHeader, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            pinnedPosition = header;
        }
        pinnedHeader.setVisibility(View.VISIBLE);
    }

    /** The list inside a header list, its protected scroll measures made public. */
    public interface b {
        int computeVerticalScrollExtent();

        int computeVerticalScrollOffset();

        int computeVerticalScrollRange();
    }
}

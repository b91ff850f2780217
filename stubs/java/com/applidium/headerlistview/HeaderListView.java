/*
 * Stand-in for the HeaderListView library (a list with sticky section headers), which no registry
 * serves: only what the older search page's list (SearchResultListView) implements, the interface
 * through which the header list reads its list's scroll extent, offset and range.
 */
package com.applidium.headerlistview;

public final class HeaderListView {
    private HeaderListView() {
    }

    /** The list inside a header list, its protected scroll measures made public. */
    public interface b {
        int computeVerticalScrollExtent();

        int computeVerticalScrollOffset();

        int computeVerticalScrollRange();
    }
}

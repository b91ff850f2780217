/*
 * Focus listener for the search fragment that shows the binding's label, in the theme's primary
 * colour, while the view has focus and hides it when focus leaves.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import dk.soltanex.search.ui.SearchFragment;

import yiuo.mobile.tv.R;

public final class SearchFocusListener implements View.OnFocusChangeListener {
    public final SearchFragment fragment;

    public SearchFocusListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        SearchFragment searchFragment = this.fragment;
        Intrinsics.checkNotNullParameter(searchFragment, "this$0");
        FragmentSearchBinding binding = searchFragment.binding;
        // The binding must be non-null when focus changes, otherwise checkNotNull throws.
        Intrinsics.checkNotNull(binding);
        int visibility;
        // Gaining focus shows the label. Losing focus hides it (GONE).
        if (hasFocus) {
            Context context = searchFragment.getContext();
            // The colour is applied only when getContext() returns non-null. The label is shown either way.
            if (context != null) {
                // The colour comes from the colorPrimary attribute resolved against this context.
                int color = ThemeResolver.resolveAttr(context, R.attr.colorPrimary);
                FragmentSearchBinding binding2 = searchFragment.binding;
                Intrinsics.checkNotNull(binding2);
                binding2.getLabel().setTextColor(color);
            }
            visibility = View.VISIBLE;
        } else {
            // GONE rather than INVISIBLE, so the label gives up its layout space while unfocused.
            visibility = View.GONE;
        }
        binding.getLabel().setVisibility(visibility);
    }
}

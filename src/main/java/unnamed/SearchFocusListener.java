package unnamed;

import android.content.Context;
import android.view.View;

import dk.soltanex.search.ui.SearchFragment;

import yiuo.mobile.tv.R;

public final class SearchFocusListener implements View.OnFocusChangeListener {
    public final SearchFragment fragment;

    public SearchFocusListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean z) {
        SearchFragment searchFragment = this.fragment;
        ParameterChecks.requireNotNull("this$0", searchFragment);
        SearchBinding binding = searchFragment.binding;
        // Binding must be set whenever focus changes, or this throws.
        ParameterChecks.checkNotNull(binding);
        int visibility;
        // Gaining focus shows the label (VISIBLE, 0). Losing focus hides it (GONE, 8).
        if (z) {
            Context context = searchFragment.r();
            // The colour is applied only when r() returns non-null. The label is shown either way.
            if (context != null) {
                int color = ThemeColors.resolve(context, R.attr.colorPrimary);
                SearchBinding binding2 = searchFragment.binding;
                ParameterChecks.checkNotNull(binding2);
                binding2.label.setTextColor(color);
            }
            visibility = 0;
        } else {
            visibility = 8;
        }
        binding.label.setVisibility(visibility);
    }
}

/*
 * View binding of the settings content layout. bind takes the inflated root, which must be a
 * LinearLayout, and looks up the toolbar and the content view in it by id.
 */
package yiuo.mobile.tv.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import yiuo.mobile.tv.R;

/** View binding of fragment_settings_content, as the Android build would generate it. */
public final class FragmentSettingsContentBinding {
    public final LinearLayout root;
    public final Toolbar toolbar;
    public final TextView contentView;

    private FragmentSettingsContentBinding(LinearLayout root, Toolbar toolbar, TextView contentView) {
        this.root = root;
        this.toolbar = toolbar;
        this.contentView = contentView;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static FragmentSettingsContentBinding bind(View view) {
        // A root of any other type fails the cast. An id that is not in the layout leaves its
        // field null, because findViewById returns null for an unknown id.
        return new FragmentSettingsContentBinding((LinearLayout) view, view.findViewById(R.id.toolbar), view.findViewById(R.id.contentView));
    }
}

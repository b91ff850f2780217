/*
 * Binds the offline view: bind requires the call-support button under the given root and throws at
 * once otherwise, so every instance holds a non-null button.
 */
package unnamed;

import android.view.View;
import android.widget.Button;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import yiuo.mobile.tv.R;

/** View binding of layout/startup_offline_view.xml, included in startup_fragment (written by hand). */
public final class FragmentStartupInnerBinding implements ViewBinding {
    public final View rootView;
    public final Button callSupportBtn;

    private FragmentStartupInnerBinding(View rootView, Button callSupportBtn) {
        this.rootView = rootView;
        this.callSupportBtn = callSupportBtn;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentStartupInnerBinding bind(View rootView) {
        Button callSupportBtn = ViewBindings.findChildViewById(rootView, R.id.callSupportBtn);
        if (callSupportBtn == null) {
            // getResourceName turns the id into its package:type/entry form, so a layout lacking
            // the button reports which id was missing.
            String name = rootView.getResources().getResourceName(R.id.callSupportBtn);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        return new FragmentStartupInnerBinding(rootView, callSupportBtn);
    }
}

/*
 * Finds the older settings page's views by id once, when the layout is inflated, and keeps them as
 * fields; inflate is the only way to build one.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import yiuo.mobile.tv.R;

/** View binding of layout/settings_fragment.xml, the older settings page (written by hand). */
public final class SettingsFragmentBinding implements ViewBinding {
    private final View rootView;
    /**
     * findViewById returns null for an id the layout lacks, so any of these fields can be null.
     */
    public final TextView username;
    public final View logout;
    public final View channelShop;
    public final View channelShopDivider;
    public final View about;
    public final View help;
    public final View channelSorting;

    private SettingsFragmentBinding(View rootView) {
        this.rootView = rootView;
        username = rootView.findViewById(R.id.username);
        logout = rootView.findViewById(R.id.logout);
        channelShop = rootView.findViewById(R.id.channelShop);
        channelShopDivider = rootView.findViewById(R.id.channelShopDivider);
        about = rootView.findViewById(R.id.about);
        help = rootView.findViewById(R.id.help);
        // The channelSorting field holds the view with id channelSortingRow.
        channelSorting = rootView.findViewById(R.id.channelSortingRow);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static SettingsFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false: parent supplies only layout parameters, and the caller must add
        // getRoot() to a parent itself.
        return new SettingsFragmentBinding(inflater.inflate(R.layout.settings_fragment, parent, false));
    }
}

/*
 * Abstract data binding base for a page-link layout. It holds the container, icon, constraint
 * layout and label views, plus a PageLinkIconPresenter variable that starts null until assigned.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import dk.torletro.navigation.ui.pagelink.PageLinkIconPresenter;

public abstract class PageLinkViewHolder extends ViewDataBinding {
    public PageLinkIconPresenter mPresenter;
    public final LinearLayout container;
    public final ImageView icon;
    public final ConstraintLayout layout;
    public final TextView label;

    public PageLinkViewHolder(DataBindingComponent _bindingComponent, View _root, LinearLayout container,
            ImageView icon, ConstraintLayout layout, TextView label) {
        // The 1 passed to ViewDataBinding is the local field count, so one observable field slot
        // is reserved for this binding.
        super(_bindingComponent, _root, 1);
        this.container = container;
        this.icon = icon;
        this.layout = layout;
        this.label = label;
    }
}

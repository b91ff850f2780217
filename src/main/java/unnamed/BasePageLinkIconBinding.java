/*
 * Holds the page-link icon card's views and its presenter, as the base class of the generated
 * binding.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dk.torletro.navigation.ui.pagelink.PageLinkIconPresenter;

/**
 * Base of the page-link icon card's data binding (layout presenter_page_link_icon_large): its root,
 * icon and title, and the presenter that it shows (one observed field).
 */
public abstract class BasePageLinkIconBinding extends ViewDataBinding {
    /**
     * The constructor hands in the root, image and title views once, and they never change.
     */
    public final ConstraintLayout rootLayout;
    public final ImageView imageView;
    public final TextView textView;
    protected PageLinkIconPresenter presenter;

    protected BasePageLinkIconBinding(DataBindingComponent component, View root, ConstraintLayout rootLayout,
                                      ImageView imageView, TextView textView) {
        super(component, root, 1);
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.textView = textView;
    }
}

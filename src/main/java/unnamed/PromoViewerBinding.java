/*
 * Binds the promo viewer by hand in the data-binding style. setPresenter sets a dirty bit and
 * requests a rebind, and executeBindings then gives the presenter's adapter to the pager and sizes
 * the dot indicator. A page listener added at construction keeps the dots in step while swiping.
 * bind reuses a binding already tagged on the root, so one view never gets a second listener.
 */
package unnamed;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import dk.torletro.navigation.ui.views.AutoScrollViewPager;
import dk.torletro.navigation.ui.views.dotindicatorview.DotIndicatorView;

import yiuo.mobile.tv.R;

/**
 * Data binding of content_presenter_promo_viewer, as the data-binding build would generate it: the
 * container, the pager and its dot indicator; its variable is the presenter, whose cards the pager
 * shows with a dot each. The indicator follows the pager as it turns.
 */
public class PromoViewerBinding extends ViewDataBinding {
    public final ConstraintLayout promoContainer;
    public final DotIndicatorView dotIndicator;
    public final AutoScrollViewPager viewPager;
    /** Bit 1: the presenter changed. */
    public long dirtyFlags = -1L;
    private PromoViewerPresenter presenter;

    public PromoViewerBinding(DataBindingComponent component, View root, ConstraintLayout promoContainer,
                              DotIndicatorView dotIndicator, AutoScrollViewPager viewPager) {
        // The 0 means no observable fields are tracked, so onFieldChange has nothing to watch.
        super(component, root, 0);
        this.promoContainer = promoContainer;
        this.dotIndicator = dotIndicator;
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Adding the offset gives a fractional index, so halfway from page 2 to page 3 is
                // 2.5 and the dots slide with the finger.
                dotIndicator.setPositionIndex(position + positionOffset);
            }
        });
    }

    /** The binding of an inflated promo viewer: the one it already holds, else a new one. */
    public static PromoViewerBinding bind(View root) {
        // Returns null for a view that was never bound, and only then is a new binding made and
        // tagged.
        PromoViewerBinding binding = DataBindingUtil.getBinding(root);
        if (binding == null) {
            binding = new PromoViewerBinding(null, root, root.findViewById(R.id.promoContainer),
                    root.findViewById(R.id.dotIndicator), root.findViewById(R.id.viewPager));
            binding.setRootTag(root);
        }
        return binding;
    }

    public void setPresenter(PromoViewerPresenter presenter) {
        this.presenter = presenter;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        // requestRebind only schedules the work; PromoViewerPresenter.bind calls
        // executePendingBindings so it is applied at once.
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        // The flags are read and cleared under the same lock, so a setPresenter arriving during a
        // bind sets the bit again for the next pass.
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        PromoViewerPresenter current = presenter;
        // The identity check skips setAdapter when the same adapter is bound again, so a rebind
        // does not rebuild the pages.
        if ((flags & 1L) != 0L && current != null && viewPager.getAdapter() != current.getAdapter()) {
            viewPager.setAdapter(current.getAdapter());
            // For example, a presenter with 4 items gives 4 dots, and the highlight starts on the
            // pager's current page.
            dotIndicator.setItemCount(current.getAdapter().getCount());
            dotIndicator.setPositionIndex(viewPager.getCurrentItem());
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 1 is set, the one bit that executeBindings reads.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable is bound by id, so every id is reported as unknown and setPresenter is the
        // only way in.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

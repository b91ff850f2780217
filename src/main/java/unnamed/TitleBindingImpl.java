/*
 * Data binding for a section header: views come from one mapBindings pass over five slots, a
 * SectionHeaderPresenter supplied through bindVariable provides labels, visibilities, focusability
 * and a content description, and applyBindings copies them onto the views. dirtyFlags, guarded by
 * synchronized(this), records what must be rebound: bit 1 marks presenter changes and bit 2 marks
 * click listener setup, which markAllDirty requests. Three ClickHandler2 instances with ids 1, 2
 * and 3 route clicks back into handleClick, which forwards them to the presenter's onClick or
 * onSubtitleClick with its item.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * {@link TitleBinding} 的生成实现
 * 用于标题栏视图绑定
 */
public final class TitleBindingImpl extends TitleBinding implements ClickHandler2.Listener {

    public final TextView subtitleView;
    public final ClickHandler2 subtitleClickListener;
    public final ClickHandler2 focusListener;
    public final ClickHandler2 titleClickListener;
    /**
     * Starts at -1 (all bits set) in the constructor, then markAllDirty sets it to 2;
     * applyBindings reads and zeroes it under the lock.
     */
    public long dirtyFlags;

    /**
     * 构造函数
     *
     * @param lifecycle DataBinding 库的参数
     * @param root      根视图
     */
    public TitleBindingImpl(DataBindingComponent lifecycle, View root) {
        // Asks mapBindings for five view slots; slot 4 becomes subtitleView and the other four are
        // handed to the TitleBinding constructor.
        this(lifecycle, root, ViewDataBinding.mapBindings(lifecycle, root, 5, null, null));
    }

    // 使用只映射一次的视图数组构造
    private TitleBindingImpl(DataBindingComponent lifecycle, View root, Object[] views) {
        super(lifecycle, root,
                (TextView) views[3],
                (ConstraintLayout) views[0],
                (TextView) views[2],
                (TextView) views[1]);
        this.dirtyFlags = -1L;

        this.linkText.setTag(null);
        this.container.setTag(null);

        this.subtitleView = (TextView) views[4];
        this.subtitleView.setTag(null);

        this.secondaryText.setTag(null);
        this.primaryText.setTag(null);

        tagRoot(root);

        // Ids 3, 1 and 2 are the values handleClick switches on: subtitle clicks, container clicks
        // and link clicks respectively.
        this.subtitleClickListener = new ClickHandler2(this, 3);
        this.focusListener = new ClickHandler2(this, 1);
        this.titleClickListener = new ClickHandler2(this, 2);

        // Requests the first full bind only after all three listeners exist, since applyBindings
        // attaches them.
        markAllDirty();
    }

    /**
     * Ids 1 and 2 both call onClick with the item, 3 calls onSubtitleClick; a null presenter or
     * any other id does nothing.
     */
    @Override
    public final void handleClick(int id) {
        if (id == 1) {
            SectionHeaderPresenter presenter = this.presenter;
            if (presenter != null) {
                presenter.onClick.invoke(presenter.item);
            }
        } else if (id == 2) {
            SectionHeaderPresenter presenter = this.presenter;
            if (presenter != null) {
                presenter.onClick.invoke(presenter.item);
            }
        } else if (id == 3) {
            SectionHeaderPresenter presenter = this.presenter;
            if (presenter != null) {
                presenter.onSubtitleClick.invoke(presenter.item);
            }
        }
    }

    @Override
    public final void applyBindings() {
        long flags;
        int primaryVisibility;
        String primaryLabel;
        String linkLabel;
        String secondaryLabel;
        int subtitleVisibility;
        int linkVisibility;
        String contentDescription;
        String subtitleLabel;
        boolean focusable;
        int secondaryVisibility;

        // 同步
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        SectionHeaderPresenter sectionHeaderPresenter = this.presenter;

        primaryVisibility = 0;
        primaryLabel = null;
        linkLabel = null;
        secondaryLabel = null;
        subtitleVisibility = 0;
        linkVisibility = 0;
        contentDescription = null;
        subtitleLabel = null;

        focusable = false;
        secondaryVisibility = 0;

        // Mask 3 covers both bits, so presenter values are read on the first bind and on every
        // presenter change; with no presenter the defaults above apply: null text, visibility 0
        // (View.VISIBLE) and not focusable.
        if ((flags & 3L) != 0) {

            // 如果呈现器不为空
            if (sectionHeaderPresenter != null) {
                primaryVisibility = sectionHeaderPresenter.primaryVisibility;
                primaryLabel = sectionHeaderPresenter.primaryLabel;
                linkLabel = sectionHeaderPresenter.linkLabel;
                secondaryLabel = sectionHeaderPresenter.secondaryLabel;
                subtitleVisibility = sectionHeaderPresenter.subtitleVisibility;
                linkVisibility = sectionHeaderPresenter.linkVisibility;
                contentDescription = sectionHeaderPresenter.contentDescription;
                subtitleLabel = sectionHeaderPresenter.subtitleLabel;
                focusable = sectionHeaderPresenter.focusable;

                secondaryVisibility = sectionHeaderPresenter.secondaryVisibility;

            }

        }
        // Bit 2 alone gates listener attachment, so the link and subtitle listeners are set after
        // markAllDirty, not on ordinary presenter changes.
        if ((flags & 2) != 0) {
            this.linkText.setOnClickListener(this.titleClickListener);
            this.subtitleView.setOnClickListener(this.subtitleClickListener);
        }
        if ((flags & 3) != 0) {
            TextBindings.setText(this.linkText, linkLabel);
            this.linkText.setVisibility(linkVisibility);
            this.container.setFocusable(focusable);
            // The container's focus state and its click wiring both follow the presenter's
            // focusable value.
            ClickBindings.setOnClick(this.container, this.focusListener, focusable);
            TextBindings.setText(this.subtitleView, subtitleLabel);
            this.subtitleView.setVisibility(subtitleVisibility);
            TextBindings.setText(this.secondaryText, secondaryLabel);
            this.secondaryText.setVisibility(secondaryVisibility);
            TextBindings.setText(this.primaryText, primaryLabel);
            this.primaryText.setVisibility(primaryVisibility);
            if (ViewDataBinding.sdkVersion >= 4) {
                this.container.setContentDescription(contentDescription);
            }
        }
    }

    @Override
    public final boolean hasPendingChanges() {
        synchronized (this) {
            // Any set bit, including the initial -1 or the 2 from markAllDirty, counts as pending.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void markAllDirty() {
        synchronized (this) {
            // Value 2 still passes the mask-3 test in applyBindings, so a full refresh reads the
            // presenter as well as attaching listeners.
            this.dirtyFlags = 2L;
        }
        scheduleRebind();
    }

    @Override
    public final boolean onFieldChanged(int localFieldId, int bindingIndex, Object object) {
        // Only observable slot 0, the presenter registered in bindVariable, is handled; property
        // id 0 sets bit 1 and reports the change, and any other slot or id returns false.
        if (localFieldId != 0) {
            return false;
        }

        SectionHeaderPresenter presenter = (SectionHeaderPresenter) object;
        if (bindingIndex == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }

        return false;
    }

    @Override
    public final boolean bindVariable(int fieldId, Object variable) {
        boolean result = false;

        // Variable id 14 is the presenter: it is registered as observable slot 0 so later property
        // changes reach onFieldChanged, bit 1 is set and a rebind is scheduled; other ids return
        // false.
        if (14 == fieldId) {
            SectionHeaderPresenter presenter = (SectionHeaderPresenter) variable;
            registerObservable(0, presenter);
            this.presenter = presenter;
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            notifyChanged(14);
            scheduleRebind();
            result = true;
        }

        return result;
    }
}

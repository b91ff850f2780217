/*
 * Data binding for an image card. It keeps which inputs changed as bits in dirtyFlags, and when h
 * runs it recomputes only the affected views from the current PlayerViewModel. o sets bit 1 <<
 * localFieldId for the five observed values, 0x1 to 0x10; setItem sets 0x20 for a new model; l
 * sets 0x40 to force a full pass. h takes and clears the flags, reads values through d(), and
 * updates poster visibility and image, label visibility and two text views. Every access to
 * dirtyFlags is synchronized on this.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;

import androidx.databinding.ViewDataBinding;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import dk.soltanex.image.domain.ImageRequest;

import yiuo.mobile.tv.R;

public final class ImageCardBinding extends ImageCardBindingBase {

    // bit flags of the bindings that still have to be evaluated
    public long dirtyFlags;

    public ImageCardBinding(final DataBindingComponent lifecycle, final View view,
                            final int index, final ImageView imageView, final ConstraintLayout constraintLayout,
                            final ImageView imageView2, final TextView textView, final TextView textView2) {
        super(lifecycle, view, index, imageView, constraintLayout, imageView2, textView, textView2);
    }

    /**
     * Maps localFieldId 0 to 4 to bit 1 << localFieldId, so id 3 sets 0x8. A change is recorded
     * only for fieldId 0; any other fieldId, or an id outside 0 to 4, returns false without
     * setting a bit.
     */
    @Override
    public final boolean o(final int localFieldId, final int fieldId,
                           final Object object) {
        switch (localFieldId) {
            case 0:
                final androidx.lifecycle.p liveData0 = (androidx.lifecycle.p) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 0x1L;
                    return true;
                }
            case 1:
                final androidx.lifecycle.p liveData1 = (androidx.lifecycle.p) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 0x2L;
                    return true;
                }
            case 2:
                final androidx.lifecycle.p liveData2 = (androidx.lifecycle.p) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 0x4L;
                    return true;
                }
            case 3:
                final androidx.lifecycle.p liveData3 = (androidx.lifecycle.p) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 0x8L;
                    return true;
                }
            case 4:
                final androidx.lifecycle.p liveData4 = (androidx.lifecycle.p) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 0x10L;
                    return true;
                }
            default:
                break;
        }
        return false;
    }

    /**
     * Accepts only variable id 18, which goes through setItem; the value must then be a
     * PlayerViewModel or the cast throws.
     */
    @Override
    public final boolean w(final int variableId, final Object variable) {
        if (18 != variableId) {
            return false;
        }
        setItem((PlayerViewModel) variable);
        return true;
    }

    /**
     * The model is stored before 0x20 is set, so the next h sees it. 0x20 is in every view mask in
     * h, so a new model refreshes all five outputs.
     */
    @Override
    public final void setItem(final PlayerViewModel item) {
        this.viewModel = item;
        synchronized (this) {
            this.dirtyFlags |= 0x20L;
        }
        g(18);
        q();
    }

    @Override
    public final void h() {
        long dirtyFlags;
        // Copying and zeroing under the lock means a bit set while this pass runs stays for the
        // next pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final PlayerViewModel viewModel = this.viewModel;
        String posterUrl = null;
        int labelVisibility;
        String primaryText;
        String secondaryText;
        int posterVisibility;
        // Masks: 0x1 primary text, 0x2 secondary text, 0x4 label, 0x8 poster visibility, 0x10
        // image URL, 0x20 new model, 0x40 full refresh. Each output recomputes when its own bit,
        // 0x20 or 0x40 is set; the label, for example, uses 0x64.
        if ((0x7fL & dirtyFlags) != 0L) {
            long labelFlags = dirtyFlags & 0x64L;
            // Starts at 8 (View.GONE) and becomes 0 (View.VISIBLE) only when the poster flag
            // unboxes to true.
            posterVisibility = 8;
            if (labelFlags != 0L) {
                androidx.lifecycle.p isResume;
                if (viewModel != null) {
                    isResume = viewModel.isResume;
                } else {
                    isResume = null;
                }
                A(2, isResume);
                // safeUnbox turns a null Boolean into false, so a missing model or holder hides
                // the label (8) instead of throwing.
                boolean visible = ViewDataBinding.safeUnbox(isResume != null ? (Boolean) isResume.d() : null);
                if (labelFlags != 0L) {
                    dirtyFlags |= (visible ? 0x400L : 0x200L);
                }
                labelVisibility = !visible ? 8 : 0;
            } else {
                labelVisibility = 0;
            }
            // 0x7b is every input bit except 0x4, which are the ones read from metaData; a
            // label-only change skips this block.
            if ((0x7bL & dirtyFlags) != 0L) {
                AssetMetadata metaData;
                if (viewModel != null) {
                    metaData = viewModel.metaData;
                } else {
                    metaData = null;
                }
                if ((dirtyFlags & 0x61L) != 0L) {
                    androidx.lifecycle.p primaryLiveData;
                    if (metaData != null) {
                        primaryLiveData = metaData.getPrimaryText();
                    } else {
                        primaryLiveData = null;
                    }
                    A(0, primaryLiveData);
                    if (primaryLiveData != null) {
                        primaryText = (String) primaryLiveData.d();
                    } else {
                        primaryText = null;
                    }
                } else {
                    primaryText = null;
                }
                if ((dirtyFlags & 0x62L) != 0L) {
                    androidx.lifecycle.p titleLiveData;
                    if (metaData != null) {
                        titleLiveData = metaData.getTitle();
                    } else {
                        titleLiveData = null;
                    }
                    A(1, titleLiveData);
                    if (titleLiveData != null) {
                        secondaryText = (String) titleLiveData.d();
                    } else {
                        secondaryText = null;
                    }
                } else {
                    secondaryText = null;
                }
                long posterFlags = dirtyFlags & 0x68L;
                if (posterFlags != 0L) {
                    androidx.lifecycle.p posterVisibleLiveData;
                    if (metaData != null) {
                        posterVisibleLiveData = metaData.isPosterVisible();
                    } else {
                        posterVisibleLiveData = null;
                    }
                    A(3, posterVisibleLiveData);
                    boolean visible2 = ViewDataBinding.safeUnbox(posterVisibleLiveData != null ? (Boolean) posterVisibleLiveData.d() : null);
                    if (posterFlags != 0L) {
                        dirtyFlags |= (visible2 ? 0x100L : 0x80L);
                    }
                    if (visible2) {
                        posterVisibility = 0;
                    }
                } else {
                    // This value goes unused when posterFlags is zero, because setVisibility below
                    // is guarded by the same 0x68 mask.
                    posterVisibility = 0;
                }
                if ((0x70L & dirtyFlags) != 0L) {
                    androidx.lifecycle.p imageUrlLiveData;
                    if (metaData != null) {
                        imageUrlLiveData = metaData.getImageUrl();
                    } else {
                        imageUrlLiveData = null;
                    }
                    A(4, imageUrlLiveData);
                    if (imageUrlLiveData != null) {
                        posterUrl = (String) imageUrlLiveData.d();
                    }
                }
            } else {
                posterVisibility = 0;
                primaryText = null;
                secondaryText = null;
                posterUrl = null;
            }
        } else {
            posterVisibility = 0;
            labelVisibility = 0;
            primaryText = null;
            secondaryText = null;
            posterUrl = null;
        }
        // Example: with only 0x8 set, h skips primary text (0x61), secondary text (0x62) and the
        // image URL (0x70), recomputes poster visibility, and only this setVisibility call runs.
        if ((0x68L & dirtyFlags) != 0L) {
            this.posterView.setVisibility(posterVisibility);
        }
        // Runs for a new image URL, a new model or a full refresh. It builds an image request for
        // posterUrl, which may be null, with a cross-fade transition, a placeholder drawable and
        // an ImageTransform, and passes it to loadRequest for the poster view.
        if ((0x70L & dirtyFlags) != 0L) {
            final ImageView view = this.posterView;
            ParamChecks.checkNotNull("view", view);
            final Resources resources = view.getResources();
            final Resources.Theme theme = view.getContext().getTheme();
            ThreadLocal<TypedValue> tempValue = DrawableLoader.TEMP_VALUE;
            final Drawable drawable = ((DrawableLoader.Loader) null).load(resources, R.drawable.empty_placeholder, theme);
            final dk.soltanex.image.domain.ImageRequest.Transition crossFade = ImageRequest.Transition.CROSS_FADE;
            final ImageTransform imageTransform = new ImageTransform(0, 5);
            ImageViewLoaderKt.loadRequest(view, new ImageRequest(posterUrl, crossFade, imageTransform, null, drawable, 376));
        }
        if ((0x64 & dirtyFlags) != 0L) {
            this.labelView.setVisibility(labelVisibility);
        }
        if ((0x61L & dirtyFlags) != 0L) {
            TextBinder.setText(this.primaryTextView, primaryText);
        }
        if ((dirtyFlags & 0x62L) != 0L) {
            TextBinder.setText(this.secondaryTextView, secondaryText);
        }
    }

    /**
     * True while any bit is still set, including the 0x40 that l sets.
     */
    @Override
    public final boolean k() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    /**
     * Replaces all flags with 0x40, a bit that every view mask in h contains, so the next h
     * recomputes every output; it then calls q().
     */
    @Override
    public final void l() {
        synchronized (this) {
            this.dirtyFlags = 0x40L;
        }
        q();
    }
}

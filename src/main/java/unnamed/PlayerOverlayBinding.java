/*
 * Data binding for an overlay layout that shows loading state, message and label text from an
 * ErrorStateViewModel. Each LiveData the view model exposes is observed in its own slot, and a
 * change marks one bit in mDirtyFlags; bind marks the variable bit, and invalidateAll marks a bit
 * that stands for everything. executeBindings then takes and clears the flags under the lock,
 * reads only the LiveData whose bits are set, and pushes just those values into the views. It
 * finishes by running the binding of the inflated view stub, if there is one.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import yiuo.mobile.tv.R;

public final class PlayerOverlayBinding extends BaseBinding {
   /**
    * Maps the layout ids of views that carry no binding expressions to their slots in the array
    * built by mapBindings.
    */
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   /**
    * Bit set of pending updates: 0x1 to 0x20 are the six LiveData slots, 0x40 is the view model
    * variable and 0x80 is a full refresh; starting at -1 sets every bit, so the first pass updates
    * all views.
    */
   public long mDirtyFlags = -1L;
   public final ProgressBar mboundView3;
   public final TextView titleText;
   public final TextView badgeText;

   static {
      sViewsWithIds.put(R.id.centerInView, 6);
      sViewsWithIds.put(R.id.videoViewStub, 7);
      sViewsWithIds.put(R.id.guideline, 8);
   }

   public PlayerOverlayBinding(DataBindingComponent component, View view) {
      // mapBindings fills a nine-slot array, one slot per bound or id-tagged view, which the other
      // constructor unpacks.
      this(component, view, ViewDataBinding.mapBindings(component, view, 9, null, sViewsWithIds));
   }

   private PlayerOverlayBinding(DataBindingComponent component, View view, Object[] bindings) {
      // The base class receives two text views and a ViewStubProxy wrapping the stub in slot 7.
      super(component, view, (TextView) bindings[4], (TextView) bindings[3], createViewStubHolder((ViewStub) bindings[7]));
      RelativeLayout centerInView = (RelativeLayout) bindings[6];
      Guideline guideline = (Guideline) bindings[8];
      titleView.setTag(null);
      subtitleView.setTag(null);
      ((ConstraintLayout) bindings[0]).setTag(null);
      mboundView3 = (ProgressBar) bindings[1];
      mboundView3.setTag(null);
      titleText = (TextView) bindings[2];
      titleText.setTag(null);
      badgeText = (TextView) bindings[5];
      badgeText.setTag(null);
      // Links the stub proxy to this binding so that a layout inflated from the stub is bound from
      // here.
      presenter.setContainingBinding(this);
      setRootTag(view);
      // Marks everything dirty and schedules the first rebind.
      invalidateAll();
   }

   // Attaches the inflate listener to the stub before the holder is passed to the base binding
   private static ViewStubProxy createViewStubHolder(ViewStub stub) {
      return new ViewStubProxy(stub);
   }

   @Override
   public final void bind(ErrorStateViewModel viewState) {
      // The variable is stored before the flag is set, so the scheduled pass reads the new view
      // model; 12 is the same id that setVariable accepts.
      this.item = viewState;
      synchronized (this) {
         mDirtyFlags |= 0x40L;
      }
      notifyPropertyChanged(12);
      requestRebind();
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      synchronized (this) {
         dirtyFlags = mDirtyFlags;
         mDirtyFlags = 0L;
      }
      ErrorStateViewModel viewState = this.item;
      String buttonLabel;
      String subtitle;
      int subtitleVisibility;
      int loadingVisibility;
      String errorMessage;
      String retryCommand;
      if ((0xffL & dirtyFlags) != 0L) {
         // 0xc1 combines the loading slot bit with the variable and full-refresh bits, so loading
         // is reread when its LiveData fired, when the view model changed, or when everything was
         // invalidated.
         long loadingFlags = dirtyFlags & 0xc1L;
         if (loadingFlags != 0L) {
            LiveData isLoadingData;
            if (viewState != null) {
               isLoadingData = viewState.getLoading();
            } else {
               isLoadingData = null;
            }
            // Registers slot 0 so that later changes reach onFieldChange; a null LiveData drops
            // the previous observation, so swapping view models stops tracking the old one.
            updateLiveDataRegistration(0, isLoadingData);
            // safeUnbox turns a missing LiveData or a null value into false.
            boolean isLoading = ViewDataBinding.safeUnbox(isLoadingData != null ? (Boolean) isLoadingData.getValue() : null);
            if (loadingFlags != 0L) {
               dirtyFlags |= isLoading ? 512L : 256L;
            }
            // INVISIBLE rather than GONE keeps the progress bar's layout space while it is hidden.
            if (!isLoading) {
               loadingVisibility = View.INVISIBLE;
            } else {
               loadingVisibility = View.VISIBLE;
            }
         } else {
            // Placeholder only; the setter below is guarded by the same mask, so this value is
            // never applied.
            loadingVisibility = 0;
         }
         if ((dirtyFlags & 0xc2L) != 0L) {
            LiveData retryCommandData;
            if (viewState != null) {
               retryCommandData = viewState.getRetryCommand();
            } else {
               retryCommandData = null;
            }
            updateLiveDataRegistration(1, retryCommandData);
            if (retryCommandData != null) {
               retryCommand = (String) retryCommandData.getValue();
            } else {
               retryCommand = null;
            }
         } else {
            retryCommand = null;
         }
         if ((dirtyFlags & 0xc4L) != 0L) {
            LiveData errorMessageData;
            if (viewState != null) {
               errorMessageData = viewState.getErrorMessage();
            } else {
               errorMessageData = null;
            }
            updateLiveDataRegistration(2, errorMessageData);
            if (errorMessageData != null) {
               errorMessage = (String) errorMessageData.getValue();
            } else {
               errorMessage = null;
            }
         } else {
            errorMessage = null;
         }
         if ((dirtyFlags & 0xc8L) != 0L) {
            LiveData buttonLabelData;
            if (viewState != null) {
               buttonLabelData = viewState.getButtonLabel();
            } else {
               buttonLabelData = null;
            }
            updateLiveDataRegistration(3, buttonLabelData);
            if (buttonLabelData != null) {
               buttonLabel = (String) buttonLabelData.getValue();
            } else {
               buttonLabel = null;
            }
         } else {
            buttonLabel = null;
         }
         if ((dirtyFlags & 0xd0L) != 0L) {
            LiveData subtitleData;
            if (viewState != null) {
               subtitleData = viewState.getSubtitle();
            } else {
               subtitleData = null;
            }
            updateLiveDataRegistration(4, subtitleData);
            if (subtitleData != null) {
               subtitle = (String) subtitleData.getValue();
            } else {
               subtitle = null;
            }
         } else {
            subtitle = null;
         }
         if ((dirtyFlags & 0xe0L) != 0L) {
            LiveData visibilityData;
            if (viewState != null) {
               visibilityData = viewState.getSubtitleVisibility();
            } else {
               visibilityData = null;
            }
            updateLiveDataRegistration(5, visibilityData);
            // safeUnbox maps a null visibility to 0, which is View.VISIBLE, so a missing value
            // shows the badge.
            subtitleVisibility = ViewDataBinding.safeUnbox(visibilityData != null ? (Integer) visibilityData.getValue() : null);
         } else {
            subtitleVisibility = 0;
         }
      } else {
         // No bit in the low byte is set, so every setter below is skipped and these values go
         // unused.
         subtitleVisibility = 0;
         errorMessage = null;
         loadingVisibility = 0;
         retryCommand = null;
         subtitle = null;
         buttonLabel = null;
      }
      // Each view is written only when its own bit, the variable bit or the refresh bit is set.
      // For example, after the error message LiveData fires the flags are 0x04, only the 0xc4 mask
      // matches, and only subtitleView gets new text.
      if ((dirtyFlags & 0xc2L) != 0L) {
         TextViewBindingAdapter.setText(titleView, retryCommand);
      }
      if ((0xc4L & dirtyFlags) != 0L) {
         TextViewBindingAdapter.setText(subtitleView, errorMessage);
      }
      if ((dirtyFlags & 0xc1L) != 0L) {
         mboundView3.setVisibility(loadingVisibility);
      }
      if ((dirtyFlags & 0xc8L) != 0L) {
         TextViewBindingAdapter.setText(titleText, buttonLabel);
      }
      if ((0xe0L & dirtyFlags) != 0L) {
         badgeText.setVisibility(subtitleVisibility);
      }
      if ((dirtyFlags & 0xd0L) != 0L) {
         TextViewBindingAdapter.setText(badgeText, subtitle);
      }
      // Null until the stub is inflated; after that, the stub's own binding runs in the same pass.
      ViewDataBinding stubBinding = presenter.getBinding();
      if (stubBinding != null) {
         executeBindingsOn(stubBinding);
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      // Any remaining bit, including the initial -1, counts as pending.
      synchronized (this) {
         if (mDirtyFlags == 0L) {
            return false;
         }
      }
      return true;
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         // Assigns rather than ORs: 0x80 is in every mask, so the other bits would add nothing.
         mDirtyFlags = 128L;
      }
      requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      boolean changed = false;
      switch (localFieldId) {
         case 0: {
            LiveData isLoadingData = (LiveData) object;
            // Only fieldId 0, a whole-value notification, marks the slot dirty; returning true
            // lets the framework schedule a rebind.
            if (fieldId == 0) {
               synchronized (this) {
                  mDirtyFlags |= 1L;
                  changed = true;
               }
            }
            return changed;
         }
         case 1: {
            LiveData retryCommandData = (LiveData) object;
            if (fieldId == 0) {
               synchronized (this) {
                  mDirtyFlags |= 2L;
                  changed = true;
               }
            }
            return changed;
         }
         case 2: {
            LiveData errorMessageData = (LiveData) object;
            if (fieldId == 0) {
               synchronized (this) {
                  mDirtyFlags |= 4L;
                  changed = true;
               }
            }
            return changed;
         }
         case 3: {
            LiveData buttonLabelData = (LiveData) object;
            if (fieldId == 0) {
               synchronized (this) {
                  mDirtyFlags |= 8L;
                  changed = true;
               }
            }
            return changed;
         }
         case 4: {
            LiveData subtitleData = (LiveData) object;
            if (fieldId == 0) {
               synchronized (this) {
                  mDirtyFlags |= 0x10L;
                  changed = true;
               }
            }
            return changed;
         }
         case 5: {
            LiveData visibilityData = (LiveData) object;
            if (fieldId == 0) {
               synchronized (this) {
                  mDirtyFlags |= 0x20L;
                  changed = true;
               }
            }
            return changed;
         }
         default:
            return false;
      }
   }

   @Override
   public final boolean setVariable(int variableId, Object value) {
      boolean handled;
      // Only variable id 12 is handled; other ids return false, so the caller knows the value was
      // not applied.
      if (12 == variableId) {
         bind((ErrorStateViewModel) value);
         handled = true;
      } else {
         handled = false;
      }
      return handled;
   }
}

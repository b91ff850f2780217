package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import yiuo.mobile.tv.R;

/**
 * Data binding for the player error overlay, built from one inflated view with nine tagged or
 * id-mapped slots.
 */
public final class PlayerOverlayBinding extends BaseBinding {
   /**
    * Maps layout ids of views with no binding expressions to their slot in the bindings array
    * filled by mapBindings.
    */
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   /**
    * Starts with every bit set so the first executeBindings pushes every value; bits 0x1 to 0x20
    * are the six LiveData fields, 0x40 the viewState variable, 0x80 a full rebind.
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

   public PlayerOverlayBinding(BindingComponent component, View view) {
      // Nine slots: indexes 0 to 5 are tagged bound views, 6 to 8 come from sViewsWithIds.
      this(component, view, DataBindingBase.mapBindings(component, view, 9, null, sViewsWithIds));
   }

   private PlayerOverlayBinding(BindingComponent component, View view, Object[] bindings) {
      super(component, view, (TextView) bindings[4], (TextView) bindings[3], createViewStubHolder((ViewStub) bindings[7]));
      RelativeLayout centerInView = (RelativeLayout) bindings[6];
      Guideline guideline = (Guideline) bindings[8];
      // Tags are cleared so the binding tags used during mapping do not stay on the views.
      mboundView1.setTag(null);
      mboundView2.setTag(null);
      ((ConstraintLayout) bindings[0]).setTag(null);
      mboundView3 = (ProgressBar) bindings[1];
      mboundView3.setTag(null);
      titleText = (TextView) bindings[2];
      titleText.setTag(null);
      badgeText = (TextView) bindings[5];
      badgeText.setTag(null);
      // Links the stub holder back to this binding so a later inflate can bind the stub's content.
      viewStub.binding = this;
      bindRoot(view);
      // Marks everything dirty and schedules the first bind.
      requestRebind();
   }

   // Attaches the inflate listener to the stub before the holder is passed to the base binding
   private static ViewStubHolder createViewStubHolder(ViewStub stub) {
      ViewStubHolder holder = new ViewStubHolder();
      ViewStubHolder.ViewStubInflateListener listener = new ViewStubHolder.ViewStubInflateListener(holder);
      holder.stub = stub;
      stub.setOnInflateListener(listener);
      return holder;
   }

   @Override
   public final void setViewState(ErrorStateViewModel viewState) {
      this.viewState = viewState;
      // Dirty flags are read and cleared on the binding thread, so every write is synchronized.
      synchronized (this) {
         // Bit 0x40 marks every LiveData read dirty because each mask below includes 0x40.
         mDirtyFlags |= 0x40L;
      }
      notifyPropertyChanged(12);
      scheduleRebind();
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      synchronized (this) {
         // Snapshot and clear under the lock so changes arriving during the bind set fresh bits
         // for the next pass.
         dirtyFlags = mDirtyFlags;
         mDirtyFlags = 0L;
      }
      ErrorStateViewModel viewState = this.viewState;
      String buttonLabel;
      String subtitle;
      int subtitleVisibility;
      int loadingVisibility;
      String errorMessage;
      String retryCommand;
      // 0xff covers the six LiveData bits, the viewState bit and the full rebind bit.
      if ((0xffL & dirtyFlags) != 0L) {
         // 0xc1 is the isLoading bit 0x1 plus the viewState bit 0x40 and the rebind bit 0x80; the
         // other masks follow the same pattern for their own field bit.
         long loadingFlags = dirtyFlags & 0xc1L;
         if (loadingFlags != 0L) {
            androidx.lifecycle.p isLoadingData;
            if (viewState != null) {
               isLoadingData = viewState.isLoading;
            } else {
               isLoadingData = null;
            }
            // Registering even a null value drops the observer on any previous LiveData in slot 0.
            updateLiveDataRegistration(0, isLoadingData);
            // A null LiveData or null value unboxes to false, which hides the progress bar.
            boolean isLoading = DataBindingBase.safeUnboxBoolean(isLoadingData != null ? (Boolean) isLoadingData.d() : null);
            if (loadingFlags != 0L) {
               dirtyFlags |= isLoading ? 512L : 256L;
            }
            if (!isLoading) {
               // INVISIBLE rather than GONE keeps the progress bar's space in the layout.
               loadingVisibility = 4;
            } else {
               loadingVisibility = 0;
            }
         } else {
            loadingVisibility = 0;
         }
         if ((dirtyFlags & 0xc2L) != 0L) {
            androidx.lifecycle.p retryCommandData;
            if (viewState != null) {
               retryCommandData = viewState.retryCommand;
            } else {
               retryCommandData = null;
            }
            updateLiveDataRegistration(1, retryCommandData);
            if (retryCommandData != null) {
               retryCommand = (String) retryCommandData.d();
            } else {
               retryCommand = null;
            }
         } else {
            retryCommand = null;
         }
         if ((dirtyFlags & 0xc4L) != 0L) {
            androidx.lifecycle.p errorMessageData;
            if (viewState != null) {
               errorMessageData = viewState.errorMessage;
            } else {
               errorMessageData = null;
            }
            updateLiveDataRegistration(2, errorMessageData);
            if (errorMessageData != null) {
               errorMessage = (String) errorMessageData.d();
            } else {
               errorMessage = null;
            }
         } else {
            errorMessage = null;
         }
         if ((dirtyFlags & 0xc8L) != 0L) {
            androidx.lifecycle.p buttonLabelData;
            if (viewState != null) {
               buttonLabelData = viewState.buttonLabel;
            } else {
               buttonLabelData = null;
            }
            updateLiveDataRegistration(3, buttonLabelData);
            if (buttonLabelData != null) {
               buttonLabel = (String) buttonLabelData.d();
            } else {
               buttonLabel = null;
            }
         } else {
            buttonLabel = null;
         }
         if ((dirtyFlags & 0xd0L) != 0L) {
            androidx.lifecycle.p subtitleData;
            if (viewState != null) {
               subtitleData = viewState.subtitle;
            } else {
               subtitleData = null;
            }
            updateLiveDataRegistration(4, subtitleData);
            if (subtitleData != null) {
               subtitle = (String) subtitleData.d();
            } else {
               subtitle = null;
            }
         } else {
            subtitle = null;
         }
         if ((dirtyFlags & 0xe0L) != 0L) {
            androidx.lifecycle.p visibilityData;
            if (viewState != null) {
               visibilityData = viewState.visibility;
            } else {
               visibilityData = null;
            }
            updateLiveDataRegistration(5, visibilityData);
            // A null visibility unboxes to 0, which is VISIBLE.
            subtitleVisibility = DataBindingBase.safeUnboxInt(visibilityData != null ? (Integer) visibilityData.d() : null);
         } else {
            subtitleVisibility = 0;
         }
      } else {
         subtitleVisibility = 0;
         errorMessage = null;
         loadingVisibility = 0;
         retryCommand = null;
         subtitle = null;
         buttonLabel = null;
      }
      // Each view is updated only when its own source bit, the viewState bit or the rebind bit is
      // set.
      if ((dirtyFlags & 0xc2L) != 0L) {
         TextBindingAdapter.setText(mboundView1, retryCommand);
      }
      if ((0xc4L & dirtyFlags) != 0L) {
         TextBindingAdapter.setText(mboundView2, errorMessage);
      }
      if ((dirtyFlags & 0xc1L) != 0L) {
         mboundView3.setVisibility(loadingVisibility);
      }
      if ((dirtyFlags & 0xc8L) != 0L) {
         TextBindingAdapter.setText(titleText, buttonLabel);
      }
      if ((0xe0L & dirtyFlags) != 0L) {
         badgeText.setVisibility(subtitleVisibility);
      }
      if ((dirtyFlags & 0xd0L) != 0L) {
         TextBindingAdapter.setText(badgeText, subtitle);
      }
      // Lets a binding inside the inflated stub finish its own pending work after this pass.
      DataBindingBase stubBinding = viewStub.bindingListener;
      if (stubBinding != null) {
         stubBinding.notifyBound();
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         if (mDirtyFlags == 0L) {
            return false;
         }
      }
      return true;
   }

   @Override
   public final void requestRebind() {
      synchronized (this) {
         // Overwrites rather than ORs because 0x80 already forces every field to rebind.
         mDirtyFlags = 128L;
      }
      scheduleRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
      boolean changed = false;
      switch (localFieldId) {
         case 0: {
            androidx.lifecycle.p isLoadingData = (androidx.lifecycle.p) object;
            if (fieldId == 0) {
               synchronized (this) {
                  mDirtyFlags |= 1L;
                  changed = true;
               }
            }
            return changed;
         }
         case 1: {
            androidx.lifecycle.p retryCommandData = (androidx.lifecycle.p) object;
            if (fieldId == 0) {
               synchronized (this) {
                  mDirtyFlags |= 2L;
                  changed = true;
               }
            }
            return changed;
         }
         case 2: {
            androidx.lifecycle.p errorMessageData = (androidx.lifecycle.p) object;
            if (fieldId == 0) {
               synchronized (this) {
                  mDirtyFlags |= 4L;
                  changed = true;
               }
            }
            return changed;
         }
         case 3: {
            androidx.lifecycle.p buttonLabelData = (androidx.lifecycle.p) object;
            if (fieldId == 0) {
               synchronized (this) {
                  mDirtyFlags |= 8L;
                  changed = true;
               }
            }
            return changed;
         }
         case 4: {
            androidx.lifecycle.p subtitleData = (androidx.lifecycle.p) object;
            if (fieldId == 0) {
               synchronized (this) {
                  mDirtyFlags |= 0x10L;
                  changed = true;
               }
            }
            return changed;
         }
         case 5: {
            androidx.lifecycle.p visibilityData = (androidx.lifecycle.p) object;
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
      // 12 is the binding id of the viewState variable, the same id passed to
      // notifyPropertyChanged.
      if (12 == variableId) {
         setViewState((ErrorStateViewModel) value);
         handled = true;
      } else {
         handled = false;
      }
      return handled;
   }
}

/*
 * Resolves data-binding objects for three layouts. A static SparseIntArray maps each R.layout id
 * to a local constant from 1 to 3. getDataBinder uses that constant to choose a branch, then
 * checks that the root view's tag matches the expected "layout/<name>_0" string before building
 * the binding. An unknown layout id gives null, and a missing or mismatched tag throws.
 * collectDependencies returns seven other mapper instances.
 */
package dk.torletro.fallback.ui;

import androidx.databinding.DataBindingComponent;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityFallbackModeBinding;
import androidx.databinding.DataBinderMapper;
import unnamed.FragmentControlsFallbackBinding;
import unnamed.ItemFallbackChannelBinding;
import kotlin.jvm.internal.Intrinsics;

import yiuo.mobile.tv.R;

public class DataBinderMapperImpl extends unnamed.DataBinderMapper {

  /**
   * The constants start at 1 because SparseIntArray.get returns 0 for a missing key, and 0 must
   * mean "not one of these layouts".
   */
  private static final int LAYOUT_ACTIVITYFALLBACKMODE = 1;

  private static final int LAYOUT_FRAGMENTCONTROLSFALLBACK = 2;

  private static final int LAYOUT_ITEMFALLBACKCHANNEL = 3;

  /**
   * Initial capacity 3 matches the three put calls below.
   */
  public static final SparseIntArray sparseIntArray = new SparseIntArray(3);

  static {
    sparseIntArray.put(R.layout.activity_fallback_mode, LAYOUT_ACTIVITYFALLBACKMODE);
    sparseIntArray.put(R.layout.fragment_controls_fallback, LAYOUT_FRAGMENTCONTROLSFALLBACK);
    sparseIntArray.put(R.layout.item_fallback_channel, LAYOUT_ITEMFALLBACKCHANNEL);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Capacity 7 matches the seven mappers added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new dk.soltanex.chromecast.DataBinderMapperImpl());
    result.add(new dk.soltanex.device_limitation_ui.DataBinderMapperImpl());
    result.add(new dk.soltanex.player.ui.DataBinderMapperImpl());
    result.add(new dk.soltanex.ui.DataBinderMapperImpl());
    result.add(new dk.torletro.base.DataBinderMapperImpl());
    result.add(new dk.torletro.play.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Example: an id that is not one of the three layouts gets 0, so the block is skipped and null
    // is returned.
    int localizedLayoutId = sparseIntArray.get(layoutId);
    if(localizedLayoutId > 0) {
      Object tag = view.getTag();
      // Every known layout requires a tag, so a view inflated without one fails here rather than
      // in a branch.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYFALLBACKMODE: {
          if ("layout/activity_fallback_mode_0".equals(tag)) {
            return new ActivityFallbackModeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for activity_fallback_mode is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTCONTROLSFALLBACK: {
          if ("layout/fragment_controls_fallback_0".equals(tag)) {
            // With a count of 1 and no id table, bindings[0] is the root, which is cast to
            // FrameLayout below.
            Object[] bindings = FragmentControlsFallbackBinding.mapBindings(bindingComponent, view, 1, null, null);
            FragmentControlsFallbackBinding binding = new FragmentControlsFallbackBinding(0, view, bindingComponent);
            // Setting all bits of dirtyFlags marks every binding expression as pending for the
            // first refresh. The root's tag is cleared after mapBindings and before setRootTag.
            binding.dirtyFlags = -1L;
            ((FrameLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for fragment_controls_fallback is invalid. Received: ", tag));
        }
        case  LAYOUT_ITEMFALLBACKCHANNEL: {
          if ("layout/item_fallback_channel_0".equals(tag)) {
            return new ItemFallbackChannelBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for item_fallback_channel is invalid. Received: ", tag));
        }
      }
    }
    // Reached for any layout id not in the table.
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // An empty array returns null before the table lookup, so views[0] is never read out of range.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = sparseIntArray.get(layoutId);
    if(localizedLayoutId > 0) {
      Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Even a known layout with a tagged first view ends here, so the array form never builds a
    // binding.
    return null;
  }
}

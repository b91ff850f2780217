/*
 * Resolves data-binding objects for the player control layouts of this module, choosing the
 * binding class from the resource folder recorded in the root view's tag. A layout resource id
 * becomes a local code through layoutCodes, and the tag then selects one variant. This lets one
 * layout name yield different binding classes for default, landscape, sw600dp landscape or sw600dp
 * portrait resources. Ids outside the table return null, so the framework can consult the mappers
 * from collectDependencies.
 */
package dk.soltanex.player.ui;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;
import java.util.List;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import unnamed.FragmentDefaultControlsLandBinding;
import unnamed.FragmentLiveTvControlsLandBinding;
import unnamed.FragmentLiveTvControlsSw600dpPortBinding;
import unnamed.LiveTvControlsBinding;
import unnamed.LiveTvPlayerControlsBinding;
import unnamed.PlayerControlsBinding;
import unnamed.ViewSeekbarControlBinding;
import androidx.databinding.ViewDataBinding;

import yiuo.mobile.tv.R;

public class DataBinderMapperImpl extends unnamed.DataBinderMapper {
  /**
   * There is one local code per layout name; the variants of a name share that code and are told
   * apart by tag. Absent ids read back as 0.
   */
  public static final SparseIntArray layoutCodes = new SparseIntArray(3);

  static {
    layoutCodes.put(R.layout.fragment_default_controls, 1);
    layoutCodes.put(R.layout.fragment_livetv_controls, 2);
    layoutCodes.put(R.layout.view_seekbar_control, 3);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // The order is the order they are consulted in.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
    // Eight mappers from the libraries and feature modules this one depends on are listed, and
    // each call creates new instances.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new dk.soltanex.bingeview.ui.DataBinderMapperImpl());
    result.add(new dk.soltanex.chromecast.DataBinderMapperImpl());
    result.add(new dk.soltanex.device_limitation_ui.DataBinderMapperImpl());
    result.add(new dk.soltanex.ui.DataBinderMapperImpl());
    result.add(new dk.torletro.base.DataBinderMapperImpl());
    result.add(new dk.torletro.play.DataBinderMapperImpl());
    result.add(new dk.torletro.synopsis.DataBinderMapperImpl());
    return result;
  }

  @Override

  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // For example, R.layout.view_seekbar_control gives 3, while an id from another module gives 0
    // and falls through to return null.
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // The tag names the resource folder the inflater used. "layout/" gives
          // PlayerControlsBinding and "layout-land/" gives FragmentDefaultControlsLandBinding, and
          // any other tag for this layout is rejected.
          if ("layout/fragment_default_controls_0".equals(tag)) {
            return new PlayerControlsBinding(bindingComponent, view);
          }
          if ("layout-land/fragment_default_controls_0".equals(tag)) {
            return new FragmentDefaultControlsLandBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_default_controls is invalid. Received: " + tag);
        }
        case  2: {
          // Four folders are accepted. On a device that loads the sw600dp landscape resource, the
          // tag "layout-sw600dp-land/fragment_livetv_controls_0" selects
          // LiveTvPlayerControlsBinding. Every check is an exact string match, so the order of the
          // checks does not change the result.
          if ("layout-land/fragment_livetv_controls_0".equals(tag)) {
            return new FragmentLiveTvControlsLandBinding(bindingComponent, view);
          }
          if ("layout-sw600dp-land/fragment_livetv_controls_0".equals(tag)) {
            return new LiveTvPlayerControlsBinding(bindingComponent, view);
          }
          if ("layout-sw600dp-port/fragment_livetv_controls_0".equals(tag)) {
            return new FragmentLiveTvControlsSw600dpPortBinding(bindingComponent, view);
          }
          if ("layout/fragment_livetv_controls_0".equals(tag)) {
            return new LiveTvControlsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_livetv_controls is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/view_seekbar_control_0".equals(tag)) {
            // Map the root's child views, then mark every binding dirty so the first pass binds all of them
            Object[] bindings = ViewSeekbarControlBinding.mapBindings(bindingComponent, view, 6, null, null);
            // Six slots are mapped with no extra id table. Slot 0 is the root ConstraintLayout,
            // and slots 1 to 5 are the three text views, the seek bar and the icon, handed to the
            // constructor by index.
            ViewSeekbarControlBinding binding = new ViewSeekbarControlBinding(bindingComponent, view,
                (AppCompatSeekBar) bindings[2], (ImageView) bindings[4], (TextView) bindings[3],
                (TextView) bindings[1], (TextView) bindings[5]);
            binding.mDirtyFlags = -1L;
            // Mapping tags are cleared from every bound view and from the root once the binding
            // holds them, so they are not read again as layout markers.
            binding.seekBar.setTag(null);
            binding.icon.setTag(null);
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.primaryText.setTag(null);
            binding.secondaryText.setTag(null);
            binding.tertiaryText.setTag(null);
            // The binding is stored on the root view and a full rebind is requested before the
            // binding is returned.
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for view_seekbar_control is invalid. Received: " + tag);
        }
      }
    }
    // Null means the layout id belongs to no layout handled here.
    return null;
  }

  @Override

  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // With an empty array there is no first view whose tag could be checked.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutCodes.get(layoutId);
    // Only the first view's tag is checked; none of these layouts is bound through the array
    // overload, so this path returns null whenever the tag is present.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}

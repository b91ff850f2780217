/*
 * Resolves data-binding objects for three layouts of this module. A layout resource id is turned
 * into a local code through layoutCodes, the inflated root's tag is checked against the expected
 * "layout/<name>_0" string, and the matching binding class is built. Ids that are not in the table
 * make both getDataBinder overloads return null, so the data binding framework can try the mappers
 * listed by collectDependencies instead.
 */
package dk.soltanex.player.tracks;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;
import java.util.List;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import unnamed.FragmentAudioTracksBinding;
import unnamed.FragmentSubtitleTracksBinding;
import unnamed.ListPlayerTrackBinding;
import androidx.databinding.ViewDataBinding;

import yiuo.mobile.tv.R;

public class DataBinderMapperImpl extends unnamed.DataBinderMapper {
  /**
   * Maps layout resource ids to the local codes 1 to 3 that the switch in getDataBinder uses;
   * SparseIntArray.get returns 0 for an absent key, so 0 means the id is not handled here.
   */
  public static final SparseIntArray layoutCodes = new SparseIntArray(3);

  static {
    layoutCodes.put(R.layout.fragment_audio_tracks, 1);
    layoutCodes.put(R.layout.fragment_subtitle_tracks, 2);
    layoutCodes.put(R.layout.list_player_track, 3);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Each call builds new mapper instances, which the framework falls back on for layout ids this
    // class does not know.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new dk.torletro.base.DataBinderMapperImpl());
    return result;
  }

  @Override

  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // For example, a layout id from another module gives 0, skips the tag check and reaches the
    // final return null.
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The root must carry the tag written into the layout, because the tag is the only way to
      // confirm which layout was inflated.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/fragment_audio_tracks_0".equals(tag)) {
            return new FragmentAudioTracksBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_audio_tracks is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/fragment_subtitle_tracks_0".equals(tag)) {
            return new FragmentSubtitleTracksBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_subtitle_tracks is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/list_player_track_0".equals(tag)) {
            // Map the root's child views, then mark every binding dirty so the first pass binds all of them
            Object[] bindings = ListPlayerTrackBinding.mapBindings(bindingComponent, view, 4, null, ListPlayerTrackBinding.sViewsWithIds);
            // Slot 0 of the mapped array is the root ConstraintLayout, which is cast on the next
            // lines; slots 1 to 3 hold the label, the icon and a plain View, passed to the
            // constructor by index.
            ListPlayerTrackBinding binding = new ListPlayerTrackBinding(bindingComponent, view, (ImageView) bindings[2],
                (View) bindings[3], (TextView) bindings[1]);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            // Tags were only needed to locate views during mapping, so they are cleared from the
            // root, icon and label once the binding holds those views.
            binding.trackIcon.setTag(null);
            binding.trackLabel.setTag(null);
            // The binding is stored on the root view so it can be looked up from that view later,
            // and invalidateAll requests the first bind.
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for list_player_track is invalid. Received: " + tag);
        }
      }
    }
    // Null tells the caller that this mapper has no binding for the layout id.
    return null;
  }

  @Override

  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // An empty array has no first view to read a tag from, so null is returned straight away.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutCodes.get(layoutId);
    // For a known layout only the first view's tag is checked; none of the three layouts is bound
    // through this array overload, so a tagged array still ends in null.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}

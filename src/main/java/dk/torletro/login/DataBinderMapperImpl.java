/*
 * Resolves the data binding for the single login video-background layout. A SparseIntArray maps
 * its R.layout id to the constant 1. getDataBinder checks the root view's tag and then builds the
 * binding from views found by mapBindings. collectDependencies returns three other mappers.
 */
package dk.torletro.login;

import androidx.databinding.DataBindingComponent;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.media3.ui.PlayerView;

import java.util.ArrayList;
import java.util.List;

import androidx.databinding.DataBinderMapper;
import kotlin.jvm.internal.Intrinsics;
import unnamed.LoginFragmentVideoBackgroundBinding;

import yiuo.mobile.tv.R;

public class DataBinderMapperImpl extends unnamed.DataBinderMapper {

  /**
   * This value must be non-zero, because the lookup treats 0 as "unknown layout".
   */
  private static final int LAYOUT_LOGINFRAGMENTVIDEOBACKGROUND = 1;

  public static final SparseIntArray sparseIntArray = new SparseIntArray(1);

  static {
    sparseIntArray.put(R.layout.login_fragment_video_background, LAYOUT_LOGINFRAGMENTVIDEOBACKGROUND);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Capacity 3 matches the three mappers added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new dk.soltanex.ui.DataBinderMapperImpl());
    result.add(new dk.torletro.base.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = sparseIntArray.get(layoutId);
    if(localizedLayoutId > 0) {
      Object tag = view.getTag();
      if(tag == null) {
        // Any view for the known layout must carry a tag, or this throws before the tag is
        // compared.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_LOGINFRAGMENTVIDEOBACKGROUND: {
          if ("layout/login_fragment_video_background_0".equals(tag)) {
            // Three slots are mapped using viewsWithIds: slot 0 is the FrameLayout root, slot 1
            // the PlayerView and slot 2 a plain View, and the last two go to the constructor.
            Object[] bindings = LoginFragmentVideoBackgroundBinding.mapBindings(bindingComponent, view, 3, null, LoginFragmentVideoBackgroundBinding.viewsWithIds);
            LoginFragmentVideoBackgroundBinding binding = new LoginFragmentVideoBackgroundBinding(bindingComponent, view, (PlayerView) bindings[1], (View) bindings[2]);
            // Setting all bits of dirtyFlags marks every expression as pending. The root's tag is
            // cleared, and then invalidateAll runs the first refresh.
            binding.dirtyFlags = -1L;
            ((FrameLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for login_fragment_video_background is invalid. Received: ", tag));
        }
      }
    }
    // Returned for any layout id other than the login video background.
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // An empty array returns null before the table lookup; any other array also ends in null,
    // after the tag check for a known layout.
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
    return null;
  }
}

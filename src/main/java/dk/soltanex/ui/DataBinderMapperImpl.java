/*
 * Turns a layout resource id and its inflated root view into the matching data-binding object for
 * five layouts. A static table maps R.layout ids to local constants 1 to 5; each getDataBinder
 * looks up that constant, checks the root view's tag against the expected "layout/<name>_0" string
 * and builds the binding, or returns null for ids it does not know. A tag that is missing or wrong
 * throws instead of binding the wrong layout. collectDependencies adds the base-adapters mapper
 * from the data-binding library. The overload taking several root views handles only
 * view_expandable_text.
 */
package dk.soltanex.ui;

import androidx.databinding.DataBindingComponent;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;
import java.util.List;

import androidx.databinding.DataBinderMapper;
import unnamed.ItemCardPortraitBinding;
import unnamed.LayoutBaseBinding;
import unnamed.LayoutOfflineRetryBinding;
import unnamed.ViewExpandableTextBinding;
import unnamed.YesNoDialogFragmentBinding;
import kotlin.jvm.internal.Intrinsics;

import yiuo.mobile.tv.R;

public class DataBinderMapperImpl extends unnamed.DataBinderMapper {
  private static final int LAYOUT_ITEMCARDPORTRAIT = 1;

  private static final int LAYOUT_LAYOUTBASE = 2;

  private static final int LAYOUT_LAYOUTOFFLINERETRY = 3;

  private static final int LAYOUT_VIEWEXPANDABLETEXT = 4;

  private static final int LAYOUT_YESNODIALOGFRAGMENT = 5;

  /**
   * SparseIntArray.get returns 0 for a missing key, and both lookups treat anything not above 0 as
   * unknown, which is why the constants start at 1.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_card_portrait, LAYOUT_ITEMCARDPORTRAIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_base, LAYOUT_LAYOUTBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_offline_retry, LAYOUT_LAYOUTOFFLINERETRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_expandable_text, LAYOUT_VIEWEXPANDABLETEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.yes_no_dialog_fragment, LAYOUT_YESNODIALOGFRAGMENT);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example R.layout.layout_base gives 2 and goes to LAYOUT_LAYOUTBASE, while an id not in
    // the table gives 0 and falls to the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A missing tag throws RuntimeException; a tag that does not match the layout found throws
      // IllegalArgumentException that names the layout and shows the tag received.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ITEMCARDPORTRAIT: {
          if("layout/item_card_portrait_0".equals(tag)) {
            final Object viewIds = ItemCardPortraitBinding.viewsWithIds;
            // mapBindings collects 5 views: index 0 is the ConstraintLayout root, 1 and 2 are
            // image views and 3 and 4 are text views, and the casts below must match the layout's
            // view types at those indices.
            final Object[] bindings = ItemCardPortraitBinding.mapBindings(component, view, 5, null, ItemCardPortraitBinding.viewsWithIds);
            final AppCompatTextView textView = (AppCompatTextView) bindings[3];
            final ImageView imageView = (ImageView) bindings[1];
            final ImageView secondImageView = (ImageView) bindings[2];
            final AppCompatTextView secondTextView = (AppCompatTextView) bindings[4];
            final ItemCardPortraitBinding binding = new ItemCardPortraitBinding(0, view, component);
            // Setting every bit of dirtyFlags makes the first rebind evaluate all binding
            // expressions.
            binding.dirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            // The layout tag on the root was only needed for the check above, so it is cleared
            // first and the root then records this binding instead.
            binding.setRootTag(view);
            binding.requestRebind();
            return binding;
          }
          throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for item_card_portrait is invalid. Received: ", tag));
        }
        case  LAYOUT_LAYOUTBASE: {
          if("layout/layout_base_0".equals(tag)) {
            // Only the root Space is collected, with no id map, since this layout has a single
            // bound view.
            final Object[] bindings = LayoutBaseBinding.mapBindings(component, view, 1, null, null);
            final LayoutBaseBinding binding = new LayoutBaseBinding(1, view, component);
            binding.dirtyFlags = -1L;
            ((Space) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.requestRebind();
            return binding;
          }
          throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for layout_base is invalid. Received: ", tag));
        }
        case  LAYOUT_LAYOUTOFFLINERETRY: {
          if("layout/layout_offline_retry_0".equals(tag)) {
            final Object viewIds = LayoutOfflineRetryBinding.viewsWithIds;
            final Object[] bindings = LayoutOfflineRetryBinding.mapBindings(component, view, 2, null, LayoutOfflineRetryBinding.viewsWithIds);
            final TextView textView = (TextView) bindings[1];
            // The text view at index 1 is passed straight to the constructor rather than being set
            // afterwards.
            final LayoutOfflineRetryBinding binding = new LayoutOfflineRetryBinding(component, view, textView);
            binding.dirtyFlags = -1L;
            ((LinearLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.requestRebind();
            return binding;
          }
          throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for layout_offline_retry is invalid. Received: ", tag));
        }
        case  LAYOUT_VIEWEXPANDABLETEXT: {
          if("layout/view_expandable_text_0".equals(tag)) {
            // The single root is wrapped in a one-element array, building the binding the same way
            // as the multi-view overload.
            return new ViewExpandableTextBinding(component, new View[]{view});
          }
          throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for view_expandable_text is invalid. Received: ", tag));
        }
        case  LAYOUT_YESNODIALOGFRAGMENT: {
          if("layout/yes_no_dialog_fragment_0".equals(tag)) {
            // The binding receives the root view itself, with no mapBindings or rebind step here.
            return new YesNoDialogFragmentBinding(component, view);
          }
          throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for yes_no_dialog_fragment is invalid. Received: ", tag));
        }
      }
    }
    // Reached for layout ids not in the table.
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // An empty array returns null before views[0] is read, which would otherwise throw an index
    // error.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root view's tag decides which layout this is.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // view_expandable_text is the only layout accepted with several root views; the other known
      // layouts fall out of the switch and return null.
      switch(localizedLayoutId) {
        case  LAYOUT_VIEWEXPANDABLETEXT: {
          if("layout/view_expandable_text_0".equals(tag)) {
            return new ViewExpandableTextBinding(component, views);
          }
          throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for view_expandable_text is invalid. Received: ", tag));
        }
      }
    }
    return null;
  }

}

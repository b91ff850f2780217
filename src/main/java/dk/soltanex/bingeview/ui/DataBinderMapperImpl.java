/*
 * Resolves data-binding classes for this module's layouts. layoutIds maps binge_fragment to
 * internal id 1, and getDataBinder checks the root view's tag before building a
 * BingeFragmentBindingImpl. collectDependencies lists the mappers of dependent modules, so
 * bindings for their layouts are found through them instead.
 */
package dk.soltanex.bingeview.ui;

import androidx.databinding.DataBindingComponent;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import androidx.databinding.DataBinderMapper;
import unnamed.BingeFragmentBindingImpl;

import yiuo.mobile.tv.R;

public class DataBinderMapperImpl extends unnamed.DataBinderMapper {

   // maps layout resource ids to the internal binding ids
   public static final SparseIntArray layoutIds;


   static {
      SparseIntArray ids = new SparseIntArray(1);
      layoutIds = ids;
      ids.put(R.layout.binge_fragment, 1);
   }

   public DataBinderMapperImpl() {}

   @Override
   public final List<DataBinderMapper> collectDependencies() {
      ArrayList<DataBinderMapper> mappers = new ArrayList<DataBinderMapper>(3);
      mappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
      mappers.add(new dk.soltanex.ui.DataBinderMapperImpl());
      mappers.add(new dk.torletro.base.DataBinderMapperImpl());
      return mappers;
   }

   @Override
   public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
      // SparseIntArray.get returns 0 for an unknown key, so any layout other than binge_fragment
      // skips straight to the null return.
      int bindingId = layoutIds.get(layoutId);
      if(bindingId > 0) {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }

         if(bindingId == 1) {
            // Only this exact tag is accepted; any other non-null tag throws instead of returning
            // null.
            if("layout/binge_fragment_0".equals(tag)) {
               return new BingeFragmentBindingImpl(component, view);
            }

            throw new IllegalArgumentException("The tag for binge_fragment is invalid. Received: " + tag);
         }
      }

      return null;
   }

   @Override
   public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
      // No binding is built from several root views: after the tag check on the first view, null
      // comes back.
      if(views.length == 0) {
         return null;
      } else {
         if(layoutIds.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
         }
         return null;
      }
   }
}

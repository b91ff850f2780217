/*
 * Data-binding mapper for a module with no binding layouts of its own. layoutIds is empty, so both
 * getDataBinder overloads return null. collectDependencies hands lookup over to the base-adapters
 * mapper and the dk.torletro.base mapper.
 */
package dk.soltanex.chromecast;

import androidx.databinding.DataBindingComponent;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import androidx.databinding.DataBinderMapper;
public class DataBinderMapperImpl extends unnamed.DataBinderMapper {

   // maps layout resource ids to the internal binding ids; this module has none
   public static final SparseIntArray layoutIds;


   static {
      SparseIntArray ids = new SparseIntArray(0);
      layoutIds = ids;
   }

   public DataBinderMapperImpl() {}

   @Override
   public final List<DataBinderMapper> collectDependencies() {
      ArrayList<DataBinderMapper> mappers = new ArrayList<DataBinderMapper>(2);
      mappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
      mappers.add(new dk.torletro.base.DataBinderMapperImpl());
      return mappers;
   }

   @Override
   public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
      // With the map empty as filled here, get returns 0, so the tag check never throws and null
      // comes back for every layout id.
      if(layoutIds.get(layoutId) > 0 && view.getTag() == null) {
         throw new RuntimeException("view must have a tag");
      }
      return null;
   }

   @Override
   public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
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

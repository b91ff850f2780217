/*
 * Registers the app module's data binding mapper by listing the mappers of the libraries and
 * feature modules whose layouts the app uses. Both getDataBinder overloads consult the shared
 * layoutIds table. When an id maps to a positive value, they require the root view to carry a tag.
 * They return null in every case.
 */
package dk.torletro.app;

import androidx.databinding.DataBindingComponent;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import androidx.databinding.DataBinderMapper;
public class DataBinderMapperImpl extends unnamed.DataBinderMapper {

  /**
   * SparseIntArray.get returns 0 for an id with no entry, so only ids mapped to a positive value
   * trigger the tag check in the lookups below.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(0);

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Capacity 14 matches the fourteen mappers added below, and a new list with new mapper
    // instances is built on every call.
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(14);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new dk.soltanex.bingeview.ui.DataBinderMapperImpl());
    result.add(new dk.soltanex.chromecast.DataBinderMapperImpl());
    result.add(new dk.soltanex.device_limitation_ui.DataBinderMapperImpl());
    result.add(new dk.soltanex.player.tracks.DataBinderMapperImpl());
    result.add(new dk.soltanex.player.ui.DataBinderMapperImpl());
    result.add(new dk.torletro.base.DataBinderMapperImpl());
    result.add(new dk.torletro.fallback.ui.DataBinderMapperImpl());
    result.add(new dk.torletro.login.DataBinderMapperImpl());
    result.add(new dk.torletro.mediaplayerchromecast.DataBinderMapperImpl());
    result.add(new dk.torletro.navigation.DataBinderMapperImpl());
    result.add(new dk.torletro.play.DataBinderMapperImpl());
    result.add(new dk.torletro.synopsis.DataBinderMapperImpl());
    result.add(new dk.torletro.tvuniverse.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent lifecycle, View view, int layoutId) {

    // Example: with the table as constructed (empty), get(layoutId) yields 0, the tag check is
    // skipped and null is returned.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent lifecycle, View[] view,
      int layoutId) {
    // An empty array has no root view to inspect, so it returns null before the table lookup.
    // Otherwise only the first view's tag is checked.
    if(view.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      Object tag = view[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}

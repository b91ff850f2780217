/*
 * Maps layout resource ids to binding classes for the data binding runtime. getDataBinder builds
 * the binding for a layout id on its inflated root, getLayoutId turns a root view's tag back into
 * a layout id, and convertBrIdToString names binding variable ids. When the runtime binds a view
 * from its tag, it asks getLayoutId first and passes the id it gets to getDataBinder, so such a
 * layout needs a branch in both methods.
 */
package yiuo.mobile.tv;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import yiuo.mobile.tv.databinding.ActivityOfflineMediaplayerBinding;
import yiuo.mobile.tv.databinding.DialogOkBinding;
import yiuo.mobile.tv.databinding.DialogYesNoBinding;

import unnamed.ChannelshopActivityDetailOverviewBinding;
import unnamed.ChannelshopActivityDetailOverviewLockedBinding;
import unnamed.YesNoDialogFragmentBinding;

/** The app module's binder mapper, as the Android build would generate it. */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        if (layoutId == R.layout.activity_offline_mediaplayer) {
            return new ActivityOfflineMediaplayerBinding(bindingComponent, view);
        }
        if (layoutId == R.layout.dialog_ok) {
            return new DialogOkBinding(bindingComponent, view);
        }
        if (layoutId == R.layout.dialog_yes_no) {
            return new DialogYesNoBinding(bindingComponent, view);
        }
        if (layoutId == R.layout.yes_no_dialog_fragment) {
            return new YesNoDialogFragmentBinding(bindingComponent, view);
        }
        if (layoutId == R.layout.channelshop_activity_detail_overview) {
            return new ChannelshopActivityDetailOverviewBinding(bindingComponent, view);
        }
        if (layoutId == R.layout.channelshop_activity_detail_overview_locked) {
            return new ChannelshopActivityDetailOverviewLockedBinding(bindingComponent, view);
        }
        if (layoutId == R.layout.view_expandable_text) {
            return new unnamed.ViewExpandableTextBinding(bindingComponent, view);
        }
        if (layoutId == R.layout.activity_navigation) {
            return new unnamed.ActivityNavigationBinding(bindingComponent, view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if ("layout/dialog_ok_0".equals(tag)) {
            return R.layout.dialog_ok;
        }
        if ("layout/dialog_yes_no_0".equals(tag)) {
            return R.layout.dialog_yes_no;
        }
        if ("layout/yes_no_dialog_fragment_0".equals(tag)) {
            return R.layout.yes_no_dialog_fragment;
        }
        if ("layout/channelshop_activity_detail_overview_0".equals(tag)) {
            return R.layout.channelshop_activity_detail_overview;
        }
        if ("layout/channelshop_activity_detail_overview_locked_0".equals(tag)) {
            return R.layout.channelshop_activity_detail_overview_locked;
        }
        if ("layout/view_expandable_text_0".equals(tag)) {
            return R.layout.view_expandable_text;
        }
        return "layout/activity_offline_mediaplayer_0".equals(tag) ? R.layout.activity_offline_mediaplayer : 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return localId == ActivityOfflineMediaplayerBinding.VIEW_MODEL ? "viewModel" : null;
    }
}

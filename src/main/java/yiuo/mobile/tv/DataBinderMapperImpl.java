package yiuo.mobile.tv;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import yiuo.mobile.tv.databinding.ActivityOfflineMediaplayerBinding;

/** The app module's binder mapper, as the Android build would generate it. */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        if (layoutId == R.layout.activity_offline_mediaplayer) {
            return new ActivityOfflineMediaplayerBinding(bindingComponent, view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return "layout/activity_offline_mediaplayer_0".equals(tag) ? R.layout.activity_offline_mediaplayer : 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return localId == ActivityOfflineMediaplayerBinding.VIEW_MODEL ? "viewModel" : null;
    }
}

/*
 * Maps layouts to their binding classes for DataBindingUtil; only activity_about_device_info is
 * known, so every other layout id, tag or variable id falls through to null or 0.
 */
package android.databinding;

import android.view.View;

import com.oblatix.R;
import com.oblatix.databinding.ActivityAboutDeviceInfoBinding;

/** Finds the binding class of a data-bound layout, for DataBindingUtil. */
class DataBinderMapper {

    static final int TARGET_MIN_SDK = 21;

    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.activity_about_device_info) {
            return new ActivityAboutDeviceInfoBinding(component, view);
        }
        return null;
    }

    /**
     * Always null, so no layout with several root views gets a binding here.
     */
    ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    /**
     * The tag is the one set on the layout's root view; any other tag gives 0, no layout id.
     */
    int getLayoutId(String tag) {
        return "layout/activity_about_device_info_0".equals(tag) ? R.layout.activity_about_device_info : 0;
    }

    String convertBrIdToString(int id) {
        return id == 1 ? "aboutDeviceInfo" : null;
    }
}

/*
 * Finds the title bar and the three text views once, then copies three getters of the
 * AboutDeviceInfo into the text views whenever a new info is set or the observed one reports a
 * change. Nothing is deferred: every trigger calls executeBindings at once, so no binding is ever
 * pending.
 */
package com.oblatix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.oblatix.R;
import com.oblatix.devicemgt.aboutdevice.AboutDeviceInfo;
import com.videogo.widget.TitleBar;

/**
 * The binding of activity_about_device_info: the device's model, version and capacities follow
 * the AboutDeviceInfo it is given. (Written by hand, as the data-binding compiler would generate
 * it.)
 */
public class ActivityAboutDeviceInfoBinding extends ViewDataBinding {

    public final TitleBar titleBar;
    public final TextView deviceModel;
    public final TextView deviceVersion;
    public final TextView deviceCapacity;
    private AboutDeviceInfo mAboutDeviceInfo;

    public ActivityAboutDeviceInfoBinding(DataBindingComponent component, View root) {
        // One observable slot, which setAboutDeviceInfo fills as slot 0.
        super(component, root, 1);
        titleBar = (TitleBar) root.findViewById(R.id.title_bar);
        deviceModel = (TextView) root.findViewById(R.id.device_model);
        deviceVersion = (TextView) root.findViewById(R.id.device_version);
        deviceCapacity = (TextView) root.findViewById(R.id.device_capacity);
        // Tags the root so DataBindingUtil can find this binding from the view.
        setRootTag(root);
    }

    public void setAboutDeviceInfo(AboutDeviceInfo aboutDeviceInfo) {
        // Moves the change listener from the previous info to this one, so only the current
        // object's changes rebind the views.
        updateRegistration(0, aboutDeviceInfo);
        mAboutDeviceInfo = aboutDeviceInfo;
        executeBindings();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any field change rebinds all three texts; the ids are not looked at.
        executeBindings();
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // variableId is ignored: any AboutDeviceInfo is accepted, and every other value is
        // refused.
        if (variable instanceof AboutDeviceInfo) {
            setAboutDeviceInfo((AboutDeviceInfo) variable);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no info, the texts keep what they last showed.
        if (mAboutDeviceInfo != null) {
            deviceModel.setText(mAboutDeviceInfo.getFullModel());
            deviceVersion.setText(mAboutDeviceInfo.getDeviceVersion());
            deviceCapacity.setText(mAboutDeviceInfo.getCapacity());
        }
    }

    @Override
    public void invalidateAll() {
        executeBindings();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}

/*
 * Connects DetectionPeopleSettingActivity to its layout. It finds four required views under a root
 * view, assigns them to the activity's fields, and attaches debouncing click listeners that call
 * OnClickDetectionPeople and OnClickDetectionSensitivity. unbind clears those fields and listeners
 * and can run only once.
 */
package com.oblatix.devicemgt.body;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblatix.R;
import com.videogo.widget.TitleBar;

public class DetectionPeopleSettingActivity_ViewBinding implements Unbinder {
	/**
	 * Set to null by unbind, which marks the bindings as cleared.
	 */
	private DetectionPeopleSettingActivity target;

	/**
	 * The clickable views are kept so unbind can remove their listeners.
	 */
	private View detectionBtnView;
	private View sensitivityLayoutView;

	@UiThread
	public DetectionPeopleSettingActivity_ViewBinding(DetectionPeopleSettingActivity target) {
		// Uses the window's decor view as the root, so the content view must already be set.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public DetectionPeopleSettingActivity_ViewBinding(final DetectionPeopleSettingActivity target, View source) {
		this.target = target;

		View view;
		// The description text names the field and handler in the error raised when the view is
		// absent.
		view = Utils.findRequiredView(source, R.id.detection_people_button, "field 'mDetectionBtn' and method 'OnClickDetectionPeople'");
		target.mDetectionBtn = Utils.castView(view, R.id.detection_people_button, "field 'mDetectionBtn'", Button.class);
		detectionBtnView = view;
		// Debouncing filters rapid repeat taps, so one tap sends one switch request.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.OnClickDetectionPeople();
			}
		});
		target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);

		view = Utils.findRequiredView(source, R.id.detection_sensitivity_layout, "field 'mDetectionSensitivityLayout' and method 'OnClickDetectionSensitivity'");
		// The row is stored as a plain View, so no cast is needed.
		target.mDetectionSensitivityLayout = view;
		sensitivityLayoutView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.OnClickDetectionSensitivity();
			}
		});
		target.mDetectionSensitivityStateView = Utils.findRequiredViewAsType(source, R.id.detection_sensitivity_state, "field 'mDetectionSensitivityStateView'", TextView.class);
	}

	@CallSuper
	@Override
	public void unbind() {
		DetectionPeopleSettingActivity target  = this.target;
		if(target == null){
			// A second unbind fails instead of silently doing nothing.
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.mDetectionBtn = null;
		target.mTitleBar = null;
		target.mDetectionSensitivityLayout = null;
		target.mDetectionSensitivityStateView = null;

		// Removing the listeners drops the anonymous classes that refer to the activity.
		detectionBtnView.setOnClickListener(null);
		detectionBtnView = null;
		sensitivityLayoutView.setOnClickListener(null);
		sensitivityLayoutView = null;
	}
}

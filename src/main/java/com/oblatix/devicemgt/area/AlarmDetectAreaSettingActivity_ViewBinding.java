/*
 * Connects the activity's fields and click handling to the views under a given root. Each view is
 * found by id, and a missing required view throws. Views are then cast to the field type, and
 * clickable views get a debouncing listener that forwards to operationClick. The one-argument
 * constructor uses the window's decor view as the root. The clicked views are kept so unbind can
 * detach their listeners; unbind also nulls the activity's fields and may run only once.
 */
package com.oblatix.devicemgt.area;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblatix.R;
import com.videogo.widget.CheckTextButton;
import com.videogo.widget.TitleBar;
import com.videogo.widget.loading.LoadingTextView;

public class AlarmDetectAreaSettingActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null means the bindings were already cleared.
     */
    private AlarmDetectAreaSettingActivity target;

    /**
     * These references exist only so unbind can remove each click listener; the activity's own
     * fields are nulled separately.
     */
    private View backButtonView;
    private View horizontalCleanButtonView;
    private View horizontalRubberButtonView;
    private View cleanButtonView;
    private View rubberButtonView;
    private View retryView;
    private View fullButtonView;
    private View startPlayView;

    @UiThread
    public AlarmDetectAreaSettingActivity_ViewBinding(AlarmDetectAreaSettingActivity target) {
        // Binding against the decor view needs the content view in place first, which is why the
        // activity calls setContentView before ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AlarmDetectAreaSettingActivity_ViewBinding(final AlarmDetectAreaSettingActivity target, View source) {
        this.target = target;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.areaSelectView = Utils.findRequiredViewAsType(source, R.id.alarm_area_select, "field 'areaSelectView'", AlarmAreaSelectView.class);
        target.operateLayout = Utils.findRequiredViewAsType(source, R.id.operate_layout, "field 'operateLayout'", LinearLayout.class);
        // A view that is both a field and a click source is found once, cast to the field's type,
        // and then given a listener that ignores rapid repeat clicks.
        View view = Utils.findRequiredView(source, R.id.horizontal_back_btn, "field 'backButton' and method 'operationClick'");
        target.backButton = Utils.castView(view, R.id.horizontal_back_btn, "field 'backButton'", CheckTextButton.class);
        backButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.operationClick(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.horizontal_clean_btn, "field 'horizontalCleanButton' and method 'operationClick'");
        target.horizontalCleanButton = Utils.castView(view, R.id.horizontal_clean_btn, "field 'horizontalCleanButton'", CheckTextButton.class);
        horizontalCleanButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.operationClick(clickedView);
            }
        });

        // Bound only as a field; the activity sets its click listener itself in initView.
        target.horizontalSaveButton = Utils.findRequiredViewAsType(source, R.id.horizontal_save_btn, "field 'horizontalSaveButton'", Button.class);
        view = Utils.findRequiredView(source, R.id.horizontal_rubber_btn, "field 'horizontalRubberButton' and method 'operationClick'");
        //noinspection ConstantConditions
        target.horizontalRubberButton = view;
        horizontalRubberButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.operationClick(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.clean_btn, "field 'cleanButton' and method 'operationClick'");
        //noinspection ConstantConditions
        target.cleanButton = view;
        cleanButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.operationClick(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.rubber_btn, "field 'rubberButton' and method 'operationClick'");
        //noinspection ConstantConditions
        target.rubberButton = view;
        rubberButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.operationClick(clickedView);
            }
        });

        target.loadCoverFail = Utils.findRequiredView(source, R.id.load_cover_fail, "field 'loadCoverFail'");
        target.loading = Utils.findRequiredViewAsType(source, R.id.alarm_area_loading, "field 'loading'", LoadingTextView.class);
        view = Utils.findRequiredView(source, R.id.alarm_area_retry, "field 'retry' and method 'operationClick'");
        target.retry = Utils.castView(view, R.id.alarm_area_retry, "field 'retry'", TextView.class);
        retryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.operationClick(clickedView);
            }
        });

        // full_btn and start_play have no field, so only the view needed for unbinding is stored.
        view = Utils.findRequiredView(source, R.id.full_btn, "method 'operationClick'");
        fullButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.operationClick(clickedView);
            }
        });


        view = Utils.findRequiredView(source, R.id.start_play, "method 'operationClick'");
        startPlayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.operationClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AlarmDetectAreaSettingActivity target = this.target;
        // A second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the bound views.
        target.titleBar = null;
        target.areaSelectView = null;
        target.operateLayout = null;
        target.backButton = null;
        target.horizontalCleanButton = null;
        target.horizontalSaveButton = null;
        target.horizontalRubberButton = null;
        target.cleanButton = null;
        target.rubberButton = null;
        target.loadCoverFail = null;
        target.loading = null;
        target.retry = null;

        // Removing the listeners stops the views from holding the anonymous listeners, which
        // capture the activity.
        backButtonView.setOnClickListener(null);
        backButtonView = null;
        horizontalCleanButtonView.setOnClickListener(null);
        horizontalCleanButtonView = null;
        horizontalRubberButtonView.setOnClickListener(null);
        horizontalRubberButtonView = null;
        cleanButtonView.setOnClickListener(null);
        cleanButtonView = null;
        rubberButtonView.setOnClickListener(null);
        rubberButtonView = null;
        retryView.setOnClickListener(null);
        retryView = null;

        // The views that have no field get their listeners removed the same way.
        fullButtonView.setOnClickListener(null);
        fullButtonView = null;

        startPlayView.setOnClickListener(null);
        startPlayView = null;
    }
}

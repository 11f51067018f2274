/*
 * A vertical, horizontally centred column of the builder's image above its description text. It
 * can only be made through Builder, whose defaults are device_other and no_data until set. The
 * view does not attach itself. mShowing is the caller's record of whether it was attached, and
 * hide removes the view from its parent only when that flag is set, then clears the flag either
 * way.
 */
package com.videogo.widget.common;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblatix.R;

/**
 * The picture and text a list shows when it has nothing. Its user adds it to the builder's
 * container (or the activity's content) and sets mShowing; hide takes it away.
 */
public class EZEmptyView extends LinearLayout {

    public boolean mShowing;
    public Builder mBuilder;

    private EZEmptyView(Builder builder) {
        super(builder.activity);
        // Kept so callers can reach the builder's activity and container through the builder's
        // static getters.
        mBuilder = builder;
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        ImageView image = new ImageView(builder.activity);
        image.setImageResource(builder.image);
        addView(image);
        TextView description = new TextView(builder.activity);
        description.setText(builder.description);
        addView(description);
    }

    public void hide() {
        // A view whose flag was never set is left attached; a view already detached some other way
        // is skipped by the parent check.
        if (mShowing && getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        mShowing = false;
    }

    public static class Builder {
        private final Activity activity;
        private ViewGroup container;
        private int image = R.drawable.device_other;
        private int description = R.string.no_data;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setImage(int resId) {
            image = resId;
            return this;
        }

        public Builder setDescription(int resId) {
            description = resId;
            return this;
        }

        public EZEmptyView build() {
            return new EZEmptyView(this);
        }

        /**
         * Static accessors expose the builder's private fields without adding instance getters.
         */
        public static Activity getActivity(Builder builder) {
            return builder.activity;
        }

        /** The view to add the empty view to; null for the activity's content. */
        public static ViewGroup getContainer(Builder builder) {
            return builder.container;
        }
    }
}

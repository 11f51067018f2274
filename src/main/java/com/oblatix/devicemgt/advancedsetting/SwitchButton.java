/*
 * A button that shows an on or off state by swapping its background between two drawables, with
 * the state kept in statusOn. switchOn and switchOff set the flag and the drawable together, so
 * isStatusOn reports the state they last drew.
 */
package com.oblatix.devicemgt.advancedsetting;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

import com.oblatix.R;

public class SwitchButton extends AppCompatButton {
    /**
     * Starts false; the one- and two-argument constructors both start the button in the off state.
     */
    private boolean statusOn;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        switchOff();
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (statusOn) {
            switchOn();
        } else {
            switchOff();
        }
    }

    public void switchOn() {
        statusOn = true;
        setBackgroundResource(R.drawable.autologin_on);
    }

    public void switchOff() {
        statusOn = false;
        setBackgroundResource(R.drawable.autologin_off);
    }

    public boolean isStatusOn() {
        return statusOn;
    }
}

/*
 * Integer codes shared by the picture-settings screen and its presenter: three display modes
 * numbered 1 to 3, inversion on and off flags, auto and manual inversion modes, a string key for
 * the inverse position, and positions numbered from 0 for none to 5 for center.
 */
package com.oblatix.devicemgt.advancedsetting;

public class AdvancedGraphicConstants {

    public static final int DISPLAY_MODE_NORMAL = 1;
    public static final int DISPLAY_MODE_REALISM = 2;
    public static final int DISPLAY_MODE_COLORFUL = 3;

    public static final int INVERSE_MODE_DISABLE = 0;
    public static final int INVERSE_MODE_ENABLE = 1;

    /**
     * Auto and manual reuse the values 0 and 1 of the disable and enable flags, so the meaning
     * depends on which call receives the value.
     */
    public static final int INVERSE_MODE_AUTO = 0;
    public static final int INVERSE_MODE_MANUAL = 1;

    public static final String KEY_INVERSE_POSITION = "key_inverse_position";

    public static final int POSITION_NOT_SELECT = 0;
    public static final int POSITION_UP = 1;
    public static final int POSITION_DOWN = 2;
    public static final int POSITION_LEFT = 3;
    public static final int POSITION_RIGHT = 4;
    public static final int POSITION_CENTER = 5;

}

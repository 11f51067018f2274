/*
 * Pairs a position's label string resource with its position constant.
 */
package com.oblatix.devicemgt.advancedsetting;

import android.support.annotation.StringRes;

public class PositionItem {
    @StringRes
    public int name;
    public int position;

    public PositionItem(int name, int position) {
        this.name = name;
        this.position = position;
    }
}

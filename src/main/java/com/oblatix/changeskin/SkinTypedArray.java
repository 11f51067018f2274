/*
 * Holds one TypedArray got from a Context's obtainStyledAttributes and hands every read straight
 * to it. Instances come only from the two static factories; the caller reads by index into the
 * attrs array it passed, then calls recycle once.
 */
package com.oblatix.changeskin;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

/** A view's styled attributes, read by index as from a TypedArray. */
public class SkinTypedArray {

    private final TypedArray typedArray;

    private SkinTypedArray(TypedArray typedArray) {
        this.typedArray = typedArray;
    }

    public static SkinTypedArray obtainStyledAttributes(Context context, AttributeSet set, int[] attrs) {
        return new SkinTypedArray(context.obtainStyledAttributes(set, attrs));
    }

    public static SkinTypedArray obtainStyledAttributes(Context context, AttributeSet set, int[] attrs,
                                                        int defStyleAttr, int defStyleRes) {
        // defStyleAttr and defStyleRes supply the values the AttributeSet leaves out; 0 for either
        // skips that source.
        return new SkinTypedArray(context.obtainStyledAttributes(set, attrs, defStyleAttr, defStyleRes));
    }

    /**
     * defValue comes back when the attribute at that index was not set.
     */
    public int getColor(int index, int defValue) {
        return typedArray.getColor(index, defValue);
    }

    public float getDimension(int index, float defValue) {
        return typedArray.getDimension(index, defValue);
    }

    /**
     * Null when the attribute is not set; getDrawable behaves the same way.
     */
    public String getString(int index) {
        return typedArray.getString(index);
    }

    public int getInt(int index, int defValue) {
        return typedArray.getInt(index, defValue);
    }

    public boolean getBoolean(int index, boolean defValue) {
        return typedArray.getBoolean(index, defValue);
    }

    public Drawable getDrawable(int index) {
        return typedArray.getDrawable(index);
    }

    public void recycle() {
        // The underlying TypedArray goes back to the system pool, so no read may follow.
        typedArray.recycle();
    }
}

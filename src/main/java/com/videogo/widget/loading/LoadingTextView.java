/*
 * A TextView with no added behaviour; the constructor only forwards the context and attributes so
 * layouts can name it.
 */
package com.videogo.widget.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** The "loading" line shown while something loads. */
public class LoadingTextView extends TextView {

    public LoadingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

/*
 * A ProgressBar switched to indeterminate mode in its constructor, so it spins continuously and
 * never shows a progress value.
 */
package com.videogo.widget.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** The spinner shown while something loads. */
public class LoadingView extends ProgressBar {

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }
}

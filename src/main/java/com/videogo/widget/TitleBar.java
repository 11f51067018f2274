/*
 * Lays out a horizontal bar whose first two children are always the back button and the weighted
 * title, so every later view lands at the right end. The back button stays hidden until a back
 * action is set. The right-end helpers create views and append them; the progress mark is made
 * lazily on first request and appended the same way. clearButtons relies on that child order: it
 * removes every child from index 2 on and drops the cached progress view, so the next request
 * makes a new one. Every back-button entry point ends in addBackButton(View.OnClickListener),
 * which attaches the action and shows the button.
 */
package com.videogo.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblatix.R;

/** The bar each screen draws at its top: an optional back button and the screen's title. */
public class TitleBar extends LinearLayout {

    private final Button backButton;
    private final TextView titleView;
    /**
     * Null until getProgressView first runs, and null again after clearButtons.
     */
    private ImageView progressView;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundResource(R.color.title_bar_bg);
        backButton = new Button(context);
        backButton.setText(R.string.back);
        backButton.setVisibility(GONE);
        addView(backButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        titleView = new TextView(context);
        titleView.setTextColor(getResources().getColor(R.color.title_bar_text));
        titleView.setTextSize(18);
        titleView.setPadding(24, 24, 24, 24);
        // Zero width with weight 1 makes the title take all the space the side views leave.
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    /** The turning mark at the bar's right end, hidden until a screen shows it. */
    public ImageView getProgressView() {
        // Created once and then reused; when it is first requested decides its place among the
        // other right-end views.
        if (progressView == null) {
            progressView = new ImageView(getContext());
            progressView.setImageResource(R.drawable.icon_loading_logo);
            progressView.setVisibility(GONE);
            addView(progressView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        return progressView;
    }

    /** Sets the title and returns its view. */
    public TextView setTitle(int resId) {
        titleView.setText(resId);
        return titleView;
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    /** Adds a text button at the bar's right end and returns it. */
    public Button addRightTextButton(int textResId, View.OnClickListener listener) {
        Button button = new Button(getContext());
        button.setText(textResId);
        button.setOnClickListener(listener);
        addRightView(button);
        return button;
    }

    /** Adds a check button at the bar's right end, reading text, or checkedText while checked. */
    public CheckTextButton addRightCheckButton(final CharSequence text, final CharSequence checkedText,
                                               final CompoundButton.OnCheckedChangeListener listener) {
        CheckTextButton button = new CheckTextButton(getContext(), null);
        button.setText(text);
        // Swaps the label on every check change, including changes made in code, and only then
        // passes the event to the caller's listener.
        button.setOnCheckedChangeListener((view, isChecked) -> {
            view.setText(isChecked ? checkedText : text);
            listener.onCheckedChanged(view, isChecked);
        });
        addRightView(button);
        return button;
    }

    /** Hides the back button and removes the views added at the bar's right end. */
    public void clearButtons() {
        backButton.setVisibility(GONE);
        // Indices 0 and 1 are the back button and the title, so the child count minus two is the
        // number of right-end views; with none, zero views are removed.
        removeViews(2, getChildCount() - 2);
        // The progress view, if it existed, was among the views just removed.
        progressView = null;
    }

    /** Sets the image button at the bar's left end (in place of the back button). */
    public void setLeftButton(int drawableResId, View.OnClickListener listener) {
        // Clears the text so only the drawable background shows; the button keeps this look after
        // clearButtons, which only hides it.
        backButton.setText(null);
        backButton.setBackgroundResource(drawableResId);
        addBackButton(listener);
    }

    public void addLeftButton(int drawableResId, View.OnClickListener listener) {
        setLeftButton(drawableResId, listener);
    }

    /** Adds an image button at the bar's right end. */
    public Button setRightButton(int drawableResId, View.OnClickListener listener) {
        Button button = new Button(getContext());
        button.setBackgroundResource(drawableResId);
        button.setOnClickListener(listener);
        addRightView(button);
        return button;
    }

    /** Adds the view at the bar's right end. */
    public void addRightView(View view) {
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** The back button that does what the system's Back does on the bar's screen. */
    public void addDefaultBackButton() {
        // Requires the bar's context to be the Activity itself, since it is cast to one.
        addBackButton(v -> ((Activity) getContext()).onBackPressed());
    }

    /** What the back button does, for screens that give it as its own interface. */
    public interface IBackClick {
        void onBackClick();
    }

    public void addBackButton(IBackClick backClick) {
        // Adapts the interface to a click listener; the button is then shown just as with a plain
        // listener.
        addBackButton(v -> backClick.onBackClick());
    }

    public void addBackButton(View.OnClickListener listener) {
        backButton.setOnClickListener(listener);
        // A second call replaces the earlier listener, so only one back action is kept.
        backButton.setVisibility(VISIBLE);
    }
}

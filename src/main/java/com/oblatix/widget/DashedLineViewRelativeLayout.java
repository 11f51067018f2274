/*
 * A RelativeLayout that inflates associate_describe_layout_adapter into itself, binds its
 * children, and fills the tip, description and image from XML attributes. When showDashedLine is
 * on, a dashed-line view is made square with the inner relative_layout's measured height and
 * centered horizontally under the middle of the tip text. Children have no measured size at
 * construction, so the two needed values are picked up in onMeasure from an earlier pass.
 * setDashedLineView applies them once both are known.
 */
package com.oblatix.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblatix.R;
import com.oblatix.changeskin.SkinTypedArray;

public class DashedLineViewRelativeLayout extends RelativeLayout {

    @BindView(R.id.tipTV)
    TextView mTipTV;

    @BindView(R.id.dashedLineView)
    View mDashedLineView;

    @BindView(R.id.relative_layout)
    RelativeLayout mRelativeLayout;

    @BindView(R.id.descriptionImg)
    ImageView mDescriptionImg;

    @BindView(R.id.descriptionTV)
    TextView mDescriptionTV;

    /**
     * The measured height of mRelativeLayout; 0 means it is not yet known.
     */
    private int mHeight;

    /**
     * The x position of the tip text's horizontal center, relative to its parent; 0 means it is
     * not yet known.
     */
    private int mLeftMargin;

    boolean showDashedLine;

    private DashedLineViewRelativeLayout dashedLineViewRelativeLayout;


    public DashedLineViewRelativeLayout(Context context) {
        this(context, null);
    }

    public DashedLineViewRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // Inflating with attachToRoot true returns the root, which is this view, so the cast holds
        // and ButterKnife binds this view's fields.
        dashedLineViewRelativeLayout = (DashedLineViewRelativeLayout) LayoutInflater.from(context).inflate(R.layout.associate_describe_layout_adapter, this, true);
        ButterKnife.bind(dashedLineViewRelativeLayout);

        SkinTypedArray typedArray = SkinTypedArray.obtainStyledAttributes(context, attrs, R.styleable.DashedLineViewRelativeLayout);
        String description = typedArray.getString(R.styleable.DashedLineViewRelativeLayout_dashText);
        String tip = typedArray.getString(R.styleable.DashedLineViewRelativeLayout_dashTip);
        Drawable img = typedArray.getDrawable(R.styleable.DashedLineViewRelativeLayout_dashImage);
        // The line is shown unless showDashedLine is false.
        showDashedLine = typedArray.getBoolean(R.styleable.DashedLineViewRelativeLayout_showDashedLine, true);

        if (!TextUtils.isEmpty(tip)) {
            mTipTV.setText(tip);
        }

        if (!TextUtils.isEmpty(description)) {
            mDescriptionTV.setText(description);
        }

        if (null != img) {
            mDescriptionImg.setImageDrawable(img);
        }

        // Before the first measure pass the measured height read below is 0. onMeasure sets the
        // real size later.
        mDashedLineView.setVisibility(showDashedLine ? VISIBLE : GONE);
        if (showDashedLine) {
            LayoutParams layoutParams = (LayoutParams) mDashedLineView.getLayoutParams();
            layoutParams.height = mRelativeLayout.getMeasuredHeight();
            mDashedLineView.setLayoutParams(layoutParams);
        }

        typedArray.recycle();
    }

    /**
     * Reads children's sizes left over from the previous measure pass, before super.onMeasure
     * runs, so the first call usually sees zeros. Each later pass retries until a value is
     * nonzero. Once found, a value is kept and not read again.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        //init mHeight
        if (showDashedLine && mHeight == 0) {
            mHeight = mRelativeLayout.getMeasuredHeight();
            setDashedLineView();
        }

        //init mLeftMargin
        if (showDashedLine && mLeftMargin == 0) {
            // A zero width means the tip has not been measured yet, so mLeftMargin stays 0 and is
            // retried on the next pass.
            int width = mTipTV.getMeasuredWidth();
            if (width != 0) {
                LayoutParams layoutParams = (LayoutParams) mTipTV.getLayoutParams();
                // Example: tip width 40 with a left margin of 16 gives a center at 36.
                mLeftMargin = width / 2 + layoutParams.leftMargin;
                setDashedLineView();
            }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Does nothing until both the height and the center are known.
     */
    public void setDashedLineView() {
        if (mHeight == 0 || mLeftMargin == 0) {
            return;
        }
        // Example: mHeight 30 and mLeftMargin 36 give a 30 by 30 view with left margin 21,
        // spanning 21 to 51, so it is centered on 36.
        LayoutParams layoutParams = (LayoutParams) mDashedLineView.getLayoutParams();
        layoutParams.width = mHeight;
        layoutParams.height = mHeight;
        layoutParams.leftMargin = -mHeight / 2 + mLeftMargin;

        mDashedLineView.setLayoutParams(layoutParams);
    }

    /**
     * Replaces the description image set from the attribute.
     */
    public void setmDescriptionImgRes(int resId) {
        mDescriptionImg.setImageResource(resId);
    }
}

/*
 * A FrameLayout banner that inflates cloud_ad_layout and shows a title, an optional description,
 * an action button and a close icon. XML attributes set the background, title and description.
 * When there is no description, the description is hidden and the title uses the larger f5 size;
 * otherwise the title uses f4. Both buttons hide the whole view and then report the stored
 * buttonType to the registered listener. setButtonType changes the button label and the type that
 * is reported. setAdvertisements replaces the texts at runtime, from string resource ids or from
 * plain strings.
 */
package com.oblatix.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblatix.R;
import com.oblatix.changeskin.SkinTypedArray;

public class CloudAdView extends FrameLayout implements View.OnClickListener {

    /**
     * The three types are 1, 2 and 3. buttonType stays 0 until setButtonType is called, so
     * callbacks report 0 before that.
     */
    public static final int TYPE_BUY = 1;
    public static final int TYPE_TRY = TYPE_BUY + 1;
    public static final int TYPE_VIEW = TYPE_BUY + 2;

    private final Context mContext;

    private TextView title;
    private TextView desc;
    private TextView buy;
    private ImageView close;

    /**
     * The value passed back unchanged to both listener callbacks.
     */
    private int buttonType;
    private View rootView;

    private AdClickLitener adClickLitener;

    public CloudAdView(Context context) {
        this(context, null);
    }

    public CloudAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CloudAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // Passing this as the root attaches the inflated layout to this view, so the findViewById
        // calls in initView can find its children; inflation must come before initView.
        LayoutInflater.from(mContext).inflate(R.layout.cloud_ad_layout, this);
        initView();
        // A view created in code with no attributes skips initAttrs entirely, so it keeps the
        // layout's own background and texts, with no banner_bg fallback.
        if (attrs != null) {
            initAttrs(attrs, defStyleAttr);
        }
    }

    private void initView() {
        rootView = findViewById(R.id.ad_root);
        title = (TextView) findViewById(R.id.ad_title);
        desc = (TextView) findViewById(R.id.ad_desc);
        buy = (TextView) findViewById(R.id.ad_buy);
        close = (ImageView) findViewById(R.id.ad_close);
        buy.setOnClickListener(this);
        close.setOnClickListener(this);

    }

    @SuppressLint("NewApi")
    private void initAttrs(AttributeSet attrs, int defStyleAttr) {
        final SkinTypedArray a = SkinTypedArray.obtainStyledAttributes(getContext(), attrs,
                R.styleable.CloudAdView, defStyleAttr, 0);
        // Without a background attribute the banner_bg drawable is used.
        if (a.getDrawable(R.styleable.CloudAdView_adBackground) != null) {
            // View.setBackground needs API 16; older devices use the deprecated
            // setBackgroundDrawable instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                rootView.setBackground(a.getDrawable(R.styleable.CloudAdView_adBackground));
            } else {
                rootView.setBackgroundDrawable(a.getDrawable(R.styleable.CloudAdView_adBackground));
            }
        } else {
            rootView.setBackgroundResource(R.drawable.banner_bg);
        }
        String titleString = a.getString(R.styleable.CloudAdView_adTitle);
        String descString = a.getString(R.styleable.CloudAdView_adDesc);
        // An empty or missing title attribute leaves the title text from the layout in place.
        if (!TextUtils.isEmpty(titleString)) {
            title.setText(titleString);
        }
        // The presence of a description picks the layout: for example, with only a title the
        // description is GONE and the title gets dimension f5.
        if (TextUtils.isEmpty(descString)) {
            desc.setVisibility(View.GONE);
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.f5));
        } else {
            desc.setText(descString);
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.f4));
        }
        // The typed array is recycled only after every attribute has been read.
        a.recycle();
    }

    @Override
    public void onClick(View v) {
        // Both buttons hide the banner first; with no listener set, a click only hides it.
        switch (v.getId()) {
            case R.id.ad_buy:
                setVisibility(GONE);
                if (null != adClickLitener) {
                    adClickLitener.onBuyClick(buttonType);
                }
                break;
            case R.id.ad_close:
                setVisibility(GONE);
                if (null != adClickLitener) {
                    adClickLitener.onCloseClick(buttonType);
                }
                break;
            default:
                break;
        }
    }

    /**
     * An int overload, separate from View.setBackground(Drawable). It sets a resource on the inner
     * ad_root view, not on this FrameLayout.
     */
    public void setBackground(int id) {
        rootView.setBackgroundResource(id);
    }

    /**
     * TYPE_BUY and any other value keep the layout's button label, but the value is still stored
     * and reported on click.
     */
    public void setButtonType(int type) {
        buttonType = type;
        if (type == TYPE_TRY) {
            buy.setText(R.string.cloud_storage_free_trial);
        } else if (type == TYPE_VIEW) {
            buy.setText(R.string.cloud_storage_see);
        }
    }

    /**
     * The ids are string resources. With none, both texts are emptied but visibility and size stay
     * as they were. One id hides the description and uses f5, and two or more show both texts with
     * f4; for example, setAdvertisements(a, b) sets title a and description b, and any extra ids
     * are ignored.
     */
    public void setAdvertisements(int... ids) {
        if (ids.length == 0) {
            title.setText("");
            desc.setText("");
        } else if (ids.length == 1) {
            desc.setVisibility(View.GONE);
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.f5));
            title.setText(ids[0]);
        } else {
            desc.setVisibility(View.VISIBLE);
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.f4));
            title.setText(ids[0]);
            desc.setText(ids[1]);
        }
    }

    /**
     * Same rules as the int version, using literal strings in place of resource ids.
     */
    public void setAdvertisements(String... text) {
        if (text.length == 0) {
            title.setText("");
            desc.setText("");
        } else if (text.length == 1) {
            desc.setVisibility(View.GONE);
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.f5));
            title.setText(text[0]);
        } else {
            desc.setVisibility(View.VISIBLE);
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.f4));
            title.setText(text[0]);
            desc.setText(text[1]);
        }
    }

    public void setOnAdClickListener(AdClickLitener adClickLitener) {
        this.adClickLitener = adClickLitener;
    }

    /**
     * Both callbacks receive the current buttonType, after the banner has already been hidden.
     */
    public interface AdClickLitener {
        void onBuyClick(int type);

        void onCloseClick(int type);
    }

}

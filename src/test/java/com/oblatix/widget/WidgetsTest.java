package com.oblatix.widget;

import android.app.Activity;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.oblatix.R;
import com.oblatix.widget.realplay.HikImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The stand-alone widgets build from a layout's attributes, read by index. */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void cloudBannerTakesItsTextsAndHidesOnBuy() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.adTitle, "Cloud storage")
                .addAttribute(R.attr.adDesc, "7 days free").build();
        CloudAdView banner = new CloudAdView(activity, attrs);
        assertEquals("Cloud storage", ((TextView) banner.findViewById(R.id.ad_title)).getText().toString());
        assertEquals("7 days free", ((TextView) banner.findViewById(R.id.ad_desc)).getText().toString());
        banner.setButtonType(CloudAdView.TYPE_TRY);
        assertEquals(activity.getString(R.string.cloud_storage_free_trial), ((TextView) banner.findViewById(R.id.ad_buy)).getText().toString());
        banner.findViewById(R.id.ad_buy).performClick();
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void moveControlAndProgressImageReadTheirAttributes() {
        AttributeSet move = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.max, "800").addAttribute(R.attr.min, "200")
                .addAttribute(R.attr.statusText, "Speed").build();
        assertNotNull(new MoveControlView(activity, move));
        AttributeSet band = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.vdh_text, "Loading").addAttribute(R.attr.vdh_max, "100")
                .addAttribute(R.attr.vdh_current, "40").build();
        HikImageView image = new HikImageView(activity, band);
        image.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        image.layout(0, 0, 200, 100);
        image.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(200, 100, android.graphics.Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void shareDialogListsItsTargets() {
        ImageShareDialog dialog = new ImageShareDialog(activity);
        dialog.setShareLogos(Arrays.asList(new ImageShareDialog.ShareInfo(R.string.share, R.drawable.videogo_icon, 1),
                new ImageShareDialog.ShareInfo(R.string.view, R.drawable.banner_bg, 2)));
        dialog.show();
        assertEquals(2, ((GridView) dialog.findViewById(R.id.gridview)).getAdapter().getCount());
        dialog.findViewById(R.id.showTipTV).performClick();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.shareTipView).getVisibility());
    }
}

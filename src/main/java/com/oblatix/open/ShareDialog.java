/*
 * Turns each requested share target into a logo entry for ImageShareDialog, and maps a tapped
 * position back to the target at the same index in the array. That index is valid only because the
 * logos are added in the array's order.
 */
package com.oblatix.open;

import android.content.Context;
import android.content.DialogInterface;

import com.oblatix.R;
import com.oblatix.widget.ImageShareDialog;

import java.util.ArrayList;
import java.util.List;

/** The share dialog with the given targets; a tapped one is reported to the listener. */
public class ShareDialog extends ImageShareDialog {

    public enum ShareItem {
        WECHAT_FRIEND(R.string.share_wechat_friend),
        WECHAT_TIMELINE(R.string.share_wechat_timeline),
        SINA_WEIBO(R.string.share_sina_weibo),
        TENCENT_WEIBO(R.string.share_tencent_weibo);

        final int textId;

        ShareItem(int textId) {
            this.textId = textId;
        }
    }

    public interface OnShareListener {
        void onShare(DialogInterface dialog, ShareItem item);
    }

    private final ShareItem[] mItems;

    public ShareDialog(Context context, ShareItem[] items) {
        super(context);
        mItems = items;
        List<ShareInfo> infos = new ArrayList<ShareInfo>();
        for (ShareItem item : items) {
            // Every entry uses the same icon, and the enum's ordinal is passed as the third value.
            infos.add(new ShareInfo(item.textId, R.drawable.weixin_share_icon, item.ordinal()));
        }
        setShareLogos(infos);
    }

    public void setOnShareListener(final OnShareListener listener) {
        // The listener gets this dialog as its DialogInterface. mItems is the array given to the
        // constructor, so later changes to that array change which target a tap reports.
        setOnShareClickListener((info, position) -> listener.onShare(this, mItems[position]));
    }
}

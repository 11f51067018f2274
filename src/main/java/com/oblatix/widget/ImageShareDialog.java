/*
 * A dialog anchored to the bottom of the screen. Its content is as wide as the screen and holds a
 * grid of share targets and a tip panel that can be toggled. The caller's ShareInfo entries are
 * copied into the dialog's own list, which the grid adapter reads directly, so a
 * notifyDataSetChanged call refreshes the grid. Tapping an item reports the entry and its position
 * to the listener and then dismisses the dialog. The tip panel starts hidden on every show().
 */
package com.oblatix.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblatix.R;

import java.util.ArrayList;
import java.util.List;

public class ImageShareDialog extends Dialog implements View.OnClickListener, AdapterView.OnItemClickListener {
    private ShareClickListener listener;
    private View contentView;
    private Context mContext;

    private GridView gridView;
    private ShareAdapter adapter;

    private List<ShareInfo> shareInfos;

    private View shareTipView;


    public ImageShareDialog(Context ctx) {
        super(ctx, R.style.BottomDialog);
        this.getWindow().setGravity(Gravity.BOTTOM);
        mContext = ctx;
        // The list is created before init so the adapter receives this same instance.
        // setShareLogos changes it in place and never replaces it, so the adapter always sees the
        // current entries.
        shareInfos = new ArrayList<ShareInfo>();
        init();
    }

    public void setShareLogos(List<ShareInfo> shareInfos) {
        // The entries are copied, so later changes to the caller's list do not reach the grid.
        this.shareInfos.clear();
        this.shareInfos.addAll(shareInfos);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

    }

    private void init() {
        contentView = LayoutInflater.from(mContext).inflate(R.layout.image_share_dialog, null);
        // The width is the screen width in pixels at construction; onOrientationChanged updates
        // it.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(getContext().getResources().getDisplayMetrics().widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(contentView, params);

        shareTipView = contentView.findViewById(R.id.shareTipView);
        // Dialog.findViewById searches the content set just above, so these lookups must come
        // after setContentView.
        findViewById(R.id.shareTipClose).setOnClickListener(this);

        findViewById(R.id.showTipIcon).setOnClickListener(this);
        findViewById(R.id.showTipTV).setOnClickListener(this);
        findViewById(R.id.share_close).setOnClickListener(this);
        gridView = (GridView) findViewById(R.id.gridview);
        adapter = new ShareAdapter(mContext, shareInfos);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.share_close:
                dismiss();
                break;
            case R.id.showTipIcon:
            case R.id.showTipTV:
                // Toggles between VISIBLE and INVISIBLE; INVISIBLE keeps the panel's space in the
                // layout.
                if (shareTipView.getVisibility() == View.VISIBLE) {
                    shareTipView.setVisibility(View.INVISIBLE);
                } else {
                    shareTipView.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.shareTipClose:
                shareTipView.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
    }

    public void onOrientationChanged() {
        // Only rewrites the width in the content view's layout params to the current screen width;
        // it takes effect when the view is next laid out.
        contentView.getLayoutParams().width = getContext().getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (listener != null) {
            // The position indexes the shared list directly, matching what the adapter shows. The
            // dialog is dismissed even when no listener is set.
            this.listener.OnShareClick(shareInfos.get(position), position);
        }
        dismiss();
    }

    public void setOnShareClickListener(ShareClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        // Hides the tip panel on every show, whatever state it was left in.
        shareTipView.setVisibility(View.INVISIBLE);
        super.show();
    }

    /**
     * Displays each ShareInfo as a text label from textId with an icon from iconId.
     */
    static class ShareAdapter extends BaseAdapter {
        private List<ShareInfo> shareInfos;

        private Context mContext;

        public ShareAdapter(Context context, List<ShareInfo> shareInfos) {
            mContext = context;
            this.shareInfos = shareInfos;
        }

        @Override
        public int getCount() {
            return shareInfos.size();
        }

        @Override
        public Object getItem(int position) {
            return shareInfos.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The item id is just the position.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A recycled row is reused, and a new one is inflated only when none is given. Text
            // and icon are set every time, so reused rows never show stale content.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.image_share_dialog_item, null);
            }

            TextView shareText = (TextView) convertView.findViewById(R.id.share_item_name);
            ImageView shareIcon = (ImageView) convertView.findViewById(R.id.share_item_icon);
            shareText.setText(shareInfos.get(position).textId);
            shareIcon.setImageResource(shareInfos.get(position).iconId);
            return convertView;
        }

    }

    public interface ShareClickListener {
        public void OnShareClick(ShareInfo info, int position);
    }

    /**
     * textId and iconId are resource ids read only by the adapter; shareType is public so
     * listeners can branch on the chosen target.
     */
    public static class ShareInfo {
        final int textId;
        final int iconId;
        public final int shareType;
        public ShareInfo(int textId, int iconId, int shareType) {
            this.textId = textId;
            this.iconId = iconId;
            this.shareType = shareType;
        }
    }

}

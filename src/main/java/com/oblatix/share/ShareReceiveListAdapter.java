/*
 * Binds a list of received share invitations to list rows, each showing channel name, sender
 * description and a modified time, plus accept and reject buttons. Rows are recycled through
 * ViewHolder, and every bind stamps the row position onto the buttons' tags. onClick reads that
 * tag back and forwards the click with its position to the OnClickListener given to
 * setOnClickListener. remove deletes from the same list that getCount and getItem read.
 */
package com.oblatix.share;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.oblatix.R;
import com.videogo.restful.bean.resp.InviteInfo;
import com.videogo.widget.AnimatedDismissAdapter;

import java.util.Calendar;
import java.util.List;

public class ShareReceiveListAdapter extends AnimatedDismissAdapter implements View.OnClickListener {

    private List<InviteInfo> mInviteInfos;
    private RequestBuilder<Drawable> mRequestBuilder;
    private OnClickListener mListener;

    public ShareReceiveListAdapter(Context context,
                                   ListView listView, List<InviteInfo> inviteInfos) {
        super(context, listView);
        mInviteInfos = inviteInfos;
        // Glide request that shows head_shot as placeholder and event_list_fail_pic on error.
        mRequestBuilder = Glide.with(context).asDrawable().apply(new RequestOptions()
                .error(R.drawable.event_list_fail_pic)
                .placeholder(R.drawable.head_shot));
    }

    public void setOnClickListener(OnClickListener listener) {
        mListener = listener;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so the list shows nothing.
        if (mInviteInfos == null) {
            return 0;
        }
        return mInviteInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return mInviteInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Deletes from the backing list, shifting later positions down by one; row tags set in getView
     * hold the old positions until those rows are bound again.
     */
    @Override
    public Object remove(int position) {
        return mInviteInfos.remove(position);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // Views are inflated and listeners attached only for a new row; a recycled row reuses the
        // holder stored in its tag.
        if (view == null) {
            holder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            view = inflater.inflate(R.layout.share_receive_list_item, parent, false);
            holder.imageLayout = (ViewGroup) view.findViewById(R.id.share_image_layout);
            holder.imageProgress = (ProgressBar) view.findViewById(R.id.share_image_progress);
            holder.image = (ImageView) view.findViewById(R.id.share_image);
            holder.name = (TextView) view.findViewById(R.id.share_name);
            holder.from = (TextView) view.findViewById(R.id.share_from);
            holder.time = (TextView) view.findViewById(R.id.share_time);
            holder.accept = (Button) view.findViewById(R.id.accept_button);
            holder.reject = (Button) view.findViewById(R.id.reject_button);

            holder.image.setDrawingCacheEnabled(false);
            holder.image.setWillNotCacheDrawing(true);

            holder.accept.setOnClickListener(this);
            holder.reject.setOnClickListener(this);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Positions are re-stamped on each bind because a recycled row may previously have shown
        // another position.
        holder.imageLayout.setTag(position);
        holder.accept.setTag(position);
        holder.reject.setTag(position);


        InviteInfo inviteInfo = (InviteInfo) getItem(position);
        // Resets the image to a fixed drawable so a recycled row does not keep the previous item's
        // picture.
        holder.image.setImageResource(R.drawable.notify_bg);
        holder.name.setText(inviteInfo.getChannelName());
        holder.from.setText(inviteInfo.getMyDesc());
        // getGmtModified must be a decimal milliseconds string; anything else makes Long.parseLong
        // throw NumberFormatException out of getView.
        holder.time.setText(formatTime(Long.parseLong(inviteInfo.getGmtModified())));

        return view;
    }

    class ViewHolder {
        ViewGroup imageLayout;
        ProgressBar imageProgress;
        ImageView image;
        TextView name;
        TextView from;
        TextView time;
        Button accept;
        Button reject;

        private ViewHolder() {
        }
    }

    /**
     * A time on the same calendar day as now (year, month and day all equal) gives the localized
     * today label followed by the time; any other day gives the full yyyy-MM-dd date before the
     * time.
     */
    private String formatTime(long timeMs) {
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(timeMs);
        final Calendar now = Calendar.getInstance();
        // 今天的
        if (now.get(Calendar.YEAR) == time.get(Calendar.YEAR)
                && now.get(Calendar.MONTH) == time.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) == time.get(Calendar.DAY_OF_MONTH)) {
            return getContext().getString(R.string.today)
                    + DateFormat.format(" kk:mm:ss", time).toString();
        } else {
            return DateFormat.format("yyyy-MM-dd kk:mm:ss", time).toString();
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks are dropped when no listener is set; otherwise the Integer tag stored in getView
        // is unboxed back into the position.
        if (mListener == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.accept_button) {
            int position = (int) v.getTag();
            mListener.onAcceptButtonClick(this, v, position);

        } else if (id ==R.id.reject_button) {
            int position = (int) v.getTag();
            mListener.onRejectButtonClick(this, v, position);

        }
    }

    /**
     * Receives the adapter, the clicked button and the row position of an accept or reject click.
     */
    public interface OnClickListener {
        void onAcceptButtonClick(BaseAdapter adapter, View parent, int position);

        void onRejectButtonClick(BaseAdapter adapter, View parent, int position);
    }
}

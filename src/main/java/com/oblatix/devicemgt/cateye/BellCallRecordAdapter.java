/*
 * Binds each BellCallRecordInfo to a bell_call_record_item row: the call time, the member name or
 * the missed-call text, an unread mark, and a thumbnail height derived from its width and the
 * chosen aspect. A click on a row hands its record to the OnItemClickListener, if one is set.
 */
package com.oblatix.devicemgt.cateye;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblatix.R;
import com.videogo.restful.bean.resp.BellCallRecordInfo;

import java.util.ArrayList;
import java.util.List;

/** The rows of the doorbell's call records: time, who answered, unread mark; a tap opens the record. */
public class BellCallRecordAdapter extends RecyclerView.Adapter<BellCallRecordAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(BellCallRecordInfo bellCallRecordInfo);
    }

    private final Context mContext;
    /**
     * Starts empty so that getItemCount works before setList is called.
     */
    private List<BellCallRecordInfo> mList = new ArrayList<BellCallRecordInfo>();
    private OnItemClickListener mOnItemClickListener;
    /** The camera films in the wide (16:9) picture rather than 4:3: the thumbnails follow. */
    private boolean mResolution;

    public BellCallRecordAdapter(Context context, String deviceSerial) {
        mContext = context;
    }

    public void setResolution(boolean resolution) {
        mResolution = resolution;
    }

    /**
     * Replaces the list by reference without notifying, so the rows change only once the adapter
     * is notified.
     */
    public void setList(List<BellCallRecordInfo> list) {
        mList = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.bell_call_record_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final BellCallRecordInfo info = mList.get(position);
        holder.time.setText(info.getCallingTime());
        holder.who.setText(info.getMemberName().isEmpty() ? mContext.getString(R.string.bell_call_missed) : info.getMemberName());
        // The unread mark shows only for status 0.
        holder.unread.setVisibility(info.getStatus() == 0 ? View.VISIBLE : View.GONE);
        ViewGroup.LayoutParams params = holder.thumbnail.getLayoutParams();
        // Scales the height from the width in place: a width of 320 gives 180 for 16:9 and 240 for
        // 4:3, and integer division drops any remainder.
        params.height = params.width * (mResolution ? 9 : 3) / (mResolution ? 16 : 4);
        // The listener is read at click time, so a listener set after binding still gets the
        // click.
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(info);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Caches the row's four views so that binding does no lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView thumbnail;
        final TextView time;
        final TextView who;
        final View unread;

        ViewHolder(View itemView) {
            super(itemView);
            thumbnail = (ImageView) itemView.findViewById(R.id.thumbnail);
            time = (TextView) itemView.findViewById(R.id.call_time);
            who = (TextView) itemView.findViewById(R.id.call_who);
            unread = itemView.findViewById(R.id.unread);
        }
    }
}

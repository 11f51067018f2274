/*
 * Lists the terminals bound to an account and, in edit mode, lets the user tick rows for removal.
 * getView binds each BindTerminal row and wires its checkbox. The checkbox listener records ticks
 * in mCheckStates, keyed by terminal, and notifies the caller's listener. getCheckedSigns,
 * getCheckedNum and deleteCheckedTerminal read that map afterwards, and setEditMode empties it, so
 * a selection lasts only one edit session. The first row counts as this phone when its sign
 * matches the app's own, and that row never gets a checkbox.
 */
package com.oblatix.localmgt.accountsecurity;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblatix.R;
import com.videogo.restful.bean.resp.BindTerminal;
import com.videogo.util.AppConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserTerminalAdapter extends BaseAdapter {

    private Context mContext = null;

    private boolean mIsEditMode = false;

    private List<BindTerminal> mBindTerminalList = null;

    /**
     * Tick state per terminal, kept apart from the recycled CheckBox views so that a row scrolled
     * back into view shows its own state; a missing entry reads as unticked.
     */
    private Map<BindTerminal, Boolean> mCheckStates = new HashMap<BindTerminal, Boolean>();

    private OnUserTerminalCheckedListener mOnUserTerminalCheckedListener = null;

    public interface OnUserTerminalCheckedListener {
        void onUserTerminalChecked(BindTerminal bindTerminal);
    }

    /**
     * One listener is shared by every row. It takes the terminal from the CheckBox tag, which
     * getView sets before calling setChecked, so a change fired during binding is stored under the
     * row's current terminal.
     */
    private CompoundButton.OnCheckedChangeListener mOnCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            BindTerminal bindTerminal = (BindTerminal) buttonView.getTag();
            if (null != bindTerminal) {
                mCheckStates.put(bindTerminal, isChecked);
                if (null != mOnUserTerminalCheckedListener) {
                    mOnUserTerminalCheckedListener.onUserTerminalChecked(bindTerminal);
                }
            }
        }
    };

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
            case R.id.terminal_ly:
                // getView tags the row layout with its CheckBox, so a tap anywhere on the row
                // toggles the box and, through the checked listener, records the change.
                CheckBox checkBox = (CheckBox) v.getTag();
                checkBox.setChecked(!checkBox.isChecked());
                break;

            default:
                break;
            }
        }
    };

    public UserTerminalAdapter(Context context, List<BindTerminal> terminalDeviceList,
            OnUserTerminalCheckedListener listener) {
        mContext = context;
        // The list is kept by reference, so deleteCheckedTerminal removes items from the caller's
        // own list.
        mBindTerminalList = terminalDeviceList;
        mOnUserTerminalCheckedListener = listener;
    }

    public void setEditMode(boolean mode) {
        mIsEditMode = mode;
        // Clearing drops every tick from the previous session; rows show the new mode only when
        // getView next binds them.
        mCheckStates.clear();
    }

    @Override
    public int getCount() {
        return (null != mBindTerminalList) ? mBindTerminalList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return (null != mBindTerminalList) ? mBindTerminalList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        if (null == convertView) {
            holder = new Holder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.user_terminal_item, null);

            holder.terminalLy = (LinearLayout) convertView.findViewById(R.id.terminal_ly);
            holder.terminalCheck = (CheckBox) convertView.findViewById(R.id.terminal_check);
            holder.loginDevice = (TextView) convertView.findViewById(R.id.login_device);
            holder.deviceBind = (TextView) convertView.findViewById(R.id.device_bind);
            holder.loginTime = (TextView) convertView.findViewById(R.id.login_time);
            holder.terminalImage = (ImageView) convertView.findViewById(R.id.terminal_image);

            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        BindTerminal terminal = mBindTerminalList.get(position);
        // Only the first row can be this phone; for example, a matching sign at position 2 is
        // shown as an ordinary terminal.
        final boolean isCurrentDevice = position == 0
        	&& TextUtils.equals(terminal.getSign(), AppConfig.getInstance().getSign());
        // Falls back to the add time when the modify time is empty, so a terminal never modified
        // shows when it was added.
        holder.loginTime.setText(String.format(mContext.getString(R.string.login_time_desc), TextUtils.isEmpty(terminal
                .getLastModifytime()) ? terminal.getAddTime() : terminal.getLastModifytime()));
        holder.loginDevice.setText(terminal.getName());
        holder.terminalImage.setImageResource(getDeviceResId(terminal.getType()));
        // The label shows for this phone (as your phone) or for a terminal whose sign type is
        // exactly "Bind".
        holder.deviceBind.setVisibility(isCurrentDevice || "Bind".equals(terminal.getSignType()) ? View.VISIBLE
                : View.GONE);
        holder.deviceBind.setText(isCurrentDevice ? R.string.your_phone : R.string.bind_txt);

        holder.terminalCheck.setVisibility((mIsEditMode && !isCurrentDevice) ? View.VISIBLE : View.GONE);
        holder.terminalLy.setBackgroundColor(isCurrentDevice ? mContext.getResources().getColor(R.color.common_bg) : Color.WHITE);
        if (mIsEditMode && !isCurrentDevice) {
            // Tag and listener are set before setChecked because setChecked can fire the listener
            // at once, and it must see this row's terminal rather than the one the recycled view
            // last held.
            holder.terminalCheck.setTag(terminal);
            holder.terminalCheck.setOnCheckedChangeListener(mOnCheckedChangeListener);
            Boolean checked = mCheckStates.get(terminal);
            // A terminal with no entry gets false. Turning a recycled box from true to false here
            // also stores false for that terminal and calls the caller's listener.
            holder.terminalCheck.setChecked((null != checked) ? checked : false);
            holder.terminalCheck.setEnabled(!isCurrentDevice);
            holder.terminalLy.setTag(holder.terminalCheck);
            holder.terminalLy.setEnabled(!isCurrentDevice);
            holder.terminalLy.setOnClickListener(mOnClickListener);
        } else {
            // A recycled row keeps no click from its edit-mode use.
            holder.terminalLy.setOnClickListener(null);
        }

        return convertView;
    }

    private static class Holder {
        public LinearLayout terminalLy;
        public CheckBox terminalCheck;
        public TextView loginDevice;
        public TextView deviceBind;
        public TextView loginTime;
        public ImageView terminalImage;
    }

    private int getDeviceResId(String name) {
        // Any type other than exactly iPhone or Android, null included, gets the computer icon.
        int resId = R.drawable.computer_ico;
        if (TextUtils.equals(name, "iPhone") || TextUtils.equals(name, "Android")) {
            resId = R.drawable.phone_ico;
        }
        return resId;
    }

    public String getCheckedSigns() {
        // Created lazily so that a comma goes only between signs. For example, two ticked
        // terminals with signs a and b give a,b in HashMap iteration order, and none gives an
        // empty string.
        StringBuffer buffer = null;
        for (Map.Entry<BindTerminal, Boolean> e : mCheckStates.entrySet()) {
            if (null != e.getValue() && e.getValue()) {
                if (null == buffer) {
                    buffer = new StringBuffer();
                } else {
                    buffer.append(",");
                }
                buffer.append(e.getKey().getSign());
            }
        }

        return (null != buffer) ? buffer.toString() : "";
    }

    public int getCheckedNum() {
        int checkedNum = 0;
        for (Map.Entry<BindTerminal, Boolean> e : mCheckStates.entrySet()) {
            // An untick stores false rather than removing the entry, so only true values are
            // counted.
            if (null != e.getValue() && e.getValue()) {
                checkedNum++;
            }
        }

        return checkedNum;
    }

    public void deleteCheckedTerminal() {
        // Uses List.remove(Object) once per ticked terminal. mCheckStates itself is left
        // unchanged, and the list view is not refreshed here.
        for (Map.Entry<BindTerminal, Boolean> e : mCheckStates.entrySet()) {
            if (null != e.getValue() && e.getValue()) {
                mBindTerminalList.remove(e.getKey());
            }
        }
    }
}

/*
 * Backs an area list with single-choice rows and keeps which row is checked as a position into the
 * current list. The request code fixed at construction decides whether rows show the telephone
 * code, and SideBar calls getPositionForLetter to jump through the list.
 */
package com.oblatix.accountmgt;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.oblatix.R;
import com.videogo.restful.bean.resp.AreaItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The areas, one checkable row each; the telephone code follows the name when the list picks a
 * region number.
 */
public class AreaListAdapter extends BaseAdapter {

    private final int mRequestCode;
    private List<AreaItem> mList = new ArrayList<AreaItem>();
    /**
     * -1 means no row is checked.
     */
    private int mChecked = -1;

    public AreaListAdapter(int requestCode) {
        mRequestCode = requestCode;
    }

    public void setList(List<AreaItem> list) {
        mList = list;
        // Positions in the old list mean nothing in the new one, so the check is dropped; this
        // does not refresh the view, so the caller calls notifyDataSetChanged.
        mChecked = -1;
    }

    public void checkPosition(int position) {
        mChecked = position;
        notifyDataSetChanged();
    }

    public AreaItem getCheckItem() {
        // Null when nothing is checked or the checked position lies past the end of the current
        // list.
        return mChecked < 0 || mChecked >= mList.size() ? null : mList.get(mChecked);
    }

    /** The first row whose name starts with the letter, or -1 (for the side bar). */
    public int getPositionForLetter(String letter) {
        for (int i = 0; i < mList.size(); i++) {
            // The name is upper-cased but the letter is not, so a lower-case letter never matches;
            // SideBar only passes A to Z.
            if (mList.get(i).getName().toUpperCase().startsWith(letter)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public AreaItem getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CheckedTextView row = (CheckedTextView) (convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_single_choice, parent, false));
        AreaItem item = mList.get(position);
        // For example, name "China" with code "86" under REGIONNUM_REQUEST reads "China +86"; an
        // empty code, or any other request code, shows the name alone.
        boolean withCode = mRequestCode == AreaSelectActivity.REGIONNUM_REQUEST && !item.getTelephoneCode().isEmpty();
        row.setText(withCode ? item.getName() + " +" + item.getTelephoneCode() : item.getName());
        row.setChecked(position == mChecked);
        row.setBackgroundResource(R.color.row_bg);
        return row;
    }
}

/*
 * Builds a single-choice list screen on the simple_action_page layout, hides its input and action
 * views, and makes the subclass the view of a DetectorItemSettingPresenter. onCreate calls
 * initDate first, then fills the list from initItems, checks the row in mSelected, routes taps to
 * onItemsClick, and calls initTitleBar last.
 */
package com.oblatix.devicemgt.baseitemsetting;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.oblatix.R;
import com.videogo.ui.BaseActivity;
import com.videogo.widget.TitleBar;

/**
 * A screen choosing one value of a detector setting from a list: subclasses give the data, the
 * title and the items, and react to a tap; onSelected checks the chosen row.
 */
public abstract class BaseDetectorItemSettingActivity extends BaseActivity<DetectorItemSettingContract.Presenter>
        implements DetectorItemSettingContract.View {

    protected TitleBar mTitleBar;
    private ListView mList;
    /**
     * Index of the checked row; it stays 0 until onSelected sets it.
     */
    private int mSelected;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.simple_action_page);
        setPresenter(new DetectorItemSettingPresenter(this));
        mTitleBar = (TitleBar) findViewById(R.id.title_bar);
        mList = (ListView) findViewById(R.id.list);
        findViewById(R.id.input).setVisibility(android.view.View.GONE);
        findViewById(R.id.action).setVisibility(android.view.View.GONE);
        mList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        initDate();
        // initDate may finish the screen; in that case the list and the title bar are left unset.
        if (isFinishing()) {
            return;
        }
        mList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_single_choice, initItems()));
        // Applies mSelected again now that the adapter exists, so an onSelected call made from
        // initDate still takes effect.
        mList.setItemChecked(mSelected, true);
        mList.setOnItemClickListener((parent, view, position, id) -> onItemsClick(position));
        initTitleBar();
    }

    /** Reads the screen's data (from its intent). */
    public abstract void initDate();

    public abstract void initTitleBar();

    public abstract java.util.ArrayList<String> initItems();

    public abstract void onItemsClick(int pos);

    /** Checks the row of the chosen value. */
    public void onSelected(int pos) {
        mSelected = pos;
        mList.setItemChecked(pos, true);
    }
}

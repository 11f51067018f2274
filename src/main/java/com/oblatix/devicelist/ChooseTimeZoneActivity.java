/*
 * Lists every TimeZoneData from TimeZoneManage and returns the tapped entry as a Serializable
 * extra. initView finds the row whose tz code equals the caller's "tzcoce" extra. It passes that
 * index to the adapter for highlighting and scrolls the list to it. Both the adapter and the click
 * handler index the same data list, so positions map one-to-one.
 */
package com.oblatix.devicelist;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.oblatix.R;
import com.videogo.main.RootActivity;
import com.videogo.widget.TitleBar;

import java.util.List;

public class ChooseTimeZoneActivity extends RootActivity {

	private ListView listView ;
	private List<TimeZoneData> data;
	public static final String EXTRA_TIME_ZONE="timeZone";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.choose_time_zone_activity);
		initTitleBar();
		initView();
	}

	private void initView(){
		data=TimeZoneManage.getInstance().getTimeZoneData();
		// The key "tzcoce" must match the one DeviceTimeSetActivity puts. When it is missing (0)
		// or nothing matches, row 0 is highlighted.
		int tzCode=getIntent().getIntExtra("tzcoce",0);
		int selectItem=0;
		for(int i=0;i<data.size();i++){
			if(data.get(i).getTzCode()==tzCode){
				selectItem=i;
				break;
			}
		}
		listView=(ListView) findViewById(R.id.listView);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
				Intent intent=new Intent();
				// TimeZoneData must be Serializable for getSerializableExtra on the caller's side.
				intent.putExtra(EXTRA_TIME_ZONE, data.get(pos));
				setResult(RESULT_CANCELED, intent);
				finish();
			}
		});
		
		listView.setAdapter(new ChooseTimeZoneAdapter(this, data,selectItem));
		// The adapter only marks the row; setSelection scrolls it into view. For example, a match
		// at index 12 opens the list already positioned at row 12.
		listView.setSelection(selectItem);
	}
	
	private void initTitleBar(){
		TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
		titleBar.setTitle(
						R.string.time_zone);
		titleBar.addBackButton(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
	}
}

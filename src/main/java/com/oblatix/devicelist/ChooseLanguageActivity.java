/*
 * Shows the comma-separated language list passed in by the caller and returns the tapped entry as
 * the result data. onCreate sets up the title bar, then initData fills languageData, then initView
 * builds the list. initData must run before initView, because both the adapter and the click
 * handler read that same array by position. The title bar's back button leaves without any result
 * data.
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

public class ChooseLanguageActivity extends RootActivity {

	private ListView listView ;
	public static final String EXTRA_LANGUAGE="language";
	private  String[] languageData;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.choose_language_activity);
		initTitleBar();
		initData();
		initView();
	}

	private void initView(){
		listView=(ListView) findViewById(R.id.listView);
		listView.setAdapter(new ChooseLanguageAdapter(this, languageData));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
				Intent intent=new Intent();
				intent.putExtra(EXTRA_LANGUAGE, languageData[pos]);
				// Callers detect a choice by non-null data, not by result code.
				setResult(RESULT_CANCELED, intent);
				finish();
			}
		});
	}

	private void initTitleBar(){
		TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
		titleBar.setTitle(
						R.string.language);
		titleBar.addBackButton(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
	}
	
	private void initData(){
		String languageStr=getIntent().getStringExtra(EXTRA_LANGUAGE);
		// The caller must supply this extra: a missing one makes languageStr null and split
		// throws. For example, "A,B" gives two rows, and tapping the second returns "B".
		languageData=languageStr.split(",");
	}
}

/*
 * Shows the choose-date layout under a title bar headed with the time-zone string, whose back
 * button acts like the system back key; the screen keeps no state and reads no intent extras.
 */
package com.oblatix.devicelist;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.oblatix.R;
import com.videogo.widget.TitleBar;

public class RouterConfigWifiDoneActivity
  extends Activity
{
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.choose_date_activity);
    initTitleBar();
  }
  
  private void initTitleBar()
  {
    TitleBar titleBar = (TitleBar)findViewById(R.id.title_bar);
    titleBar.setTitle(R.string.time_zone);
    titleBar.addBackButton(new View.OnClickListener()
    {
      public void onClick(View v)
      {
        RouterConfigWifiDoneActivity.this.onBackPressed();
      }
    });
  }
}

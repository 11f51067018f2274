/*
 * Shows the service terms in a web view, with JavaScript enabled, loading a URL from a string
 * resource; the close button finishes the activity.
 */
package com.oblatix.localmgt.about;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.oblatix.R;
import com.videogo.main.RootActivity;
import com.oblatix.discovery.HikWebView;

public class ServiceTermActivity extends RootActivity implements View.OnClickListener
{
   
    private Button mCancelBtn = null;
    private HikWebView mProvisiontWv = null;
    
    /**
     * findViews must come before initUI, because initUI uses the web view field it assigns.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.service_term_page);
        findViews();
        initUI();
    }
    
    private void initUI()
    {
        mProvisiontWv.getSettings().setJavaScriptEnabled(true);
        // The address comes from a string resource, so each locale can supply its own URL.
        mProvisiontWv.loadUrl(getString(R.string.english_provisiont_url));
    }
    
    private void findViews()
    {
        mCancelBtn = (Button)findViewById(R.id.close_btn);
        mCancelBtn.setOnClickListener(this);
        
        mProvisiontWv = (HikWebView)findViewById(R.id.provisiont_wv);
    }
    
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.close_btn:
            {
                finish();
                break;
            }
            default:
                break;
        }
    }
}

/*
 * Builds the promotions page address from the server URL and the current session id, then hands it
 * to CommonWebActivity through the intent's URL extra.
 */
package com.oblatix.localmgt.about;

import android.os.Bundle;

import com.oblatix.discovery.CommonWebActivity;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.util.LocalInfo;

/** The cloud's current promotions for the account, on its promotions page. */
public class PromotionActivity extends CommonWebActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("com.homeLifeCam.EXTRA_URL", LocalInfo.getInstance().getServerUrl(false)
                + "/views/promotion.html?sessionId=" + VideoGoNetSDK.getInstance().getSessionId());
        // The extra is already in the intent when super.onCreate runs, so the parent sees the URL
        // whenever it reads its intent there.
        super.onCreate(savedInstanceState);
    }
}

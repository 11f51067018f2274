/*
 * Shows a fixed explanation page by reusing the shared simple_action_page layout. start opens it,
 * and onCreate sets the title, the back button and the info text. It then hides every other view
 * in the layout, so only the explanation remains.
 */
package com.videogo.add.device.doorbell;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.videogo.add.R;
import com.videogo.main.RootActivity;
import com.videogo.widget.TitleBar;

/** Tells the chime types apart: how to know a mechanical chime from an electronic one. */
public class ChimeIntroductionActivity extends RootActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, ChimeIntroductionActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.simple_action_page);
        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle(R.string.chime_introduction);
        titleBar.addDefaultBackButton();
        ((TextView) findViewById(R.id.info)).setText(R.string.chime_introduction_text);
        // The four views are hidden rather than removed, because other screens share this layout
        // and show them.
        for (int id : new int[]{R.id.input, R.id.input2, R.id.action, R.id.list}) {
            findViewById(id).setVisibility(View.GONE);
        }
    }
}

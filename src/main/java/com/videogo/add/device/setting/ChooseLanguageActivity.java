/*
 * Lets the user pick one language from a list the caller supplies and hands the choice back.
 * onCreate splits the incoming extra into an array that the adapter and the click handler share,
 * so a tapped row's position indexes that same array. Tapping a row finishes the screen with the
 * choice. The back button finishes it without setting any result.
 */
package com.videogo.add.device.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.oblatix.devicelist.ChooseLanguageAdapter;
import com.videogo.add.R;
import com.videogo.main.RootActivity;
import com.videogo.widget.TitleBar;

@Route(path = "/adddevice/_ChooseLanguageActivity", extras = 5)
public class ChooseLanguageActivity extends RootActivity {
    private ListView listView;
    /**
     * Filled once in onCreate and then only read by the click handler. Entries keep the caller's
     * order.
     */
    String[] languages;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_language_activity);
        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle(R.string.language);
        titleBar.addBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChooseLanguageActivity.this.finish();
            }
        });
        // The available languages arrive as one comma-separated extra
        languages = getIntent().getStringExtra("com.homeLifeCam.EXTRA_LANGUAGE").split(",");
        listView = (ListView) findViewById(R.id.listView);
        listView.setAdapter(new ChooseLanguageAdapter(this, languages));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // Returns the raw string of the tapped row under the same key it arrived with. For
                // example, position 1 of "en,de" returns "de".
                intent.putExtra("com.homeLifeCam.EXTRA_LANGUAGE", languages[position]);
                // Only the extra carries the choice, not the result code.
                ChooseLanguageActivity.this.setResult(RESULT_CANCELED, intent);
                ChooseLanguageActivity.this.finish();
            }
        });
    }
}

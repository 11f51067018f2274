/*
 * Drives the real activities under Robolectric with native graphics. It starts the test cloud,
 * follows the intent that the loading screen fires to the login screen, fills in the seeded
 * account and presses login. After login finishes, it builds the main screen from the intent login
 * started. Once the device list has rows, it lays the window out at 1080 by 1920, prints each
 * visible row's name, serial and status, and draws the window into a PNG. The cloud is stopped in
 * a finally block, whatever fails.
 */
package com.oblatix;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.oblatix.login.LoadingActivity;
import com.oblatix.login.LoginActivity;
import com.oblatix.main.MainTabActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import stub.CloudServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): runs the app in Robolectric against the stand-in cloud, from the
 * launcher through sign-in to the device list, prints the list and saves it as
 * target/device-list.png. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp")
public class AppStart {

    @Test
    public void start() throws Exception {
        CloudServer cloud = TestCloud.start();
        try {
            Activity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
            // Each screen is built from the intent the previous one started, so the run follows
            // the app's own navigation.
            Intent toLogin = shadowOf(loading).getNextStartedActivity();
            final LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
            ((EditText) login.findViewById(R.id.user_name_et)).setText(CloudServer.SEED_ACCOUNT);
            ((EditText) login.findViewById(R.id.password_et)).setText(CloudServer.SEED_PASSWORD);
            login.findViewById(R.id.login_btn).performClick();
            // Sign-in runs after the click, so the next intent is read only once the login
            // activity is finishing.
            TestCloud.waitFor(() -> login.isFinishing());

            Intent toMain = shadowOf(login).getNextStartedActivity();
            MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, toMain).setup().get();
            final ListView list = (ListView) main.findViewById(R.id.device_list);
            // Waits for at least one item, because the list fills only after loading.
            TestCloud.waitFor(() -> list.getAdapter().getCount() > 0);

            View root = main.getWindow().getDecorView();
            // Fixed at exactly 1080 by 1920 pixels, so the printed rows and the drawn bitmap share
            // one size.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            System.out.println("Device list of " + CloudServer.SEED_ACCOUNT + ":");
            // Only rows the list has created are read, so devices that don't fit on the screen are
            // not printed.
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                System.out.println("  " + ((TextView) row.findViewById(R.id.device_name)).getText()
                        + "  " + ((TextView) row.findViewById(R.id.device_serial)).getText()
                        + "  " + ((TextView) row.findViewById(R.id.device_status)).getText());
            }
            Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The path is relative to the working directory, so the target directory must already
            // exist there.
            try (FileOutputStream out = new FileOutputStream("target/device-list.png")) {
                // PNG is lossless, so the quality value of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: target/device-list.png");
        } finally {
            cloud.stop();
        }
    }
}

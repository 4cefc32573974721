/*
 * Shows a version label, then after two 300 ms delays opens MainActivity and finishes itself.
 */
package com.welvara.usyc;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class SplashActivity extends AppCompatActivity {
    TextView versionText;
    boolean ready = false;
    public void scheduleNavigation() {
        // The runnable posts itself twice. The first run only sets ready and reposts; the second
        // starts MainActivity and finishes, so navigation happens about 600 ms after this call.
        // Calling finish() keeps the splash screen off the back stack.
        final Handler handler = new Handler();

        handler.postDelayed(new Runnable() {

            @Override
            public void run() {

                if (!ready) {

                    ready = true;

                    handler.postDelayed(this, 300);

                } else {
                    startActivity(
                            new Intent(SplashActivity.this,
                                    MainActivity.class));

                    SplashActivity.this.finish();
                }
            }
        }, 300);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        versionText = findViewById(R.id.tvVer);
        versionText.setText("v2022.06.14");

        scheduleNavigation();
    }

}

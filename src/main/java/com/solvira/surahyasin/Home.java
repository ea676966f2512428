/*
 * A home screen whose single button starts MainActivity.
 */
package com.solvira.surahyasin;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/** The app's home screen: its one button leads back to the Surah screen. */
public class Home extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        findViewById(R.id.open_surah).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
                // Finishing right after the start keeps this screen off the back stack, so Back
                // from MainActivity does not return here.
                finish();
            }
        });
    }
}

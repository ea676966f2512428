/*
 * An activity with no logic of its own: onCreate only inflates activity_benifits, and that layout
 * carries the whole text.
 */
package com.solvira.surahyasin;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/** Shows a short text on the benefits of reciting Surah Yasin. */
public class Benifits extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_benifits);
    }
}

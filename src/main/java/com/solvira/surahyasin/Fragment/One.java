/*
 * Inflates the Player tab and wires its two buttons to play. Play starts VideoActivity with three
 * extras: FLAG picks the stream list (1 for Makkah, 0 for Madina), URLNO is the starting index and
 * TOTALNO is that list's length.
 */
package com.solvira.surahyasin.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solvira.surahyasin.MyData;
import com.solvira.surahyasin.R;
import com.solvira.surahyasin.VideoActivity;

/** The "Player" tab: the Makkah and Madina live streams, each opening the video screen. */
public class One extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_one, container, false);
        view.findViewById(R.id.makkah).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                play(1, MyData.MakkahArray.length);
            }
        });
        view.findViewById(R.id.madina).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                play(0, MyData.MadinaArray.length);
            }
        });
        return view;
    }

    /**
     * PlayerTest reads the same three extra keys by name, so renaming a key here means renaming it
     * there too.
     */
    private void play(int flag, int total) {
        Intent intent = new Intent(getActivity(), VideoActivity.class);
        intent.putExtra("FLAG", flag);
        // This always starts on the list's first stream. PlayerTest overrides URLNO on the intent
        // to start from the last one.
        intent.putExtra("URLNO", 0);
        intent.putExtra("TOTALNO", total);
        startActivity(intent);
    }
}

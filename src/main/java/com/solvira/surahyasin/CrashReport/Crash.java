/*
 * Installs a global crash handler with the CustomActivityOnCrash library: background crashes are
 * handled silently, and the error screen hides details, offers a restart, logs the error and
 * tracks activities.
 */
package com.solvira.surahyasin.CrashReport;

import android.content.Context;

import cat.ereza.customactivityoncrash.config.CaocConfig;

public class Crash {

    private Context context;
    public Crash(Context context){
        this.context=context;
    }

    public void crash_occur(){
        CaocConfig.Builder.create()
                .backgroundMode(CaocConfig.BACKGROUND_MODE_SILENT)
                .enabled(true)
                .showErrorDetails(false)
                .showRestartButton(true)
                .logErrorOnRestart(true)
                .trackActivities(true)
                .minTimeBetweenCrashesMs(500)
                .apply();
    }
}

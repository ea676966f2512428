// Stand-in for ExoPlayer 2.5's Util (no version with this API is served here): the user agent that the stream requests send.
package com.google.android.exoplayer2.util;

import android.content.Context;
import android.os.Build;

public final class Util {
    public static String getUserAgent(Context context, String applicationName) {
        // Format differs from ExoPlayer's, which also adds the app and library versions.
        return applicationName + " (" + context.getPackageName() + "; Android " + Build.VERSION.RELEASE + ")";
    }
}

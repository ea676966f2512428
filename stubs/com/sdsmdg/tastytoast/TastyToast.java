// Stand-in for the TastyToast library, which no registry here serves: only the members the app
// calls. It shows a real Toast, green for SUCCESS and red for ERROR.
package com.sdsmdg.tastytoast;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public class TastyToast {
    public static final int LENGTH_SHORT = Toast.LENGTH_SHORT;
    public static final int SUCCESS = 1;
    public static final int ERROR = 3;

    public static Toast makeText(Context context, String msg, int length, int type) {
        Toast toast = Toast.makeText(context, msg, length);
        View view = toast.getView();
        if (view != null) {
            // Every type but SUCCESS turns red here, WARNING and INFO included, unlike the
            // library's own styled toasts.
            view.setBackgroundColor(type == SUCCESS ? 0xFF2E7D32 : 0xFFC62828);
            ((TextView) view.findViewById(android.R.id.message)).setTextColor(Color.WHITE);
        }
        return toast;
    }
}

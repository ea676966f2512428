/*
 * The shared entry point for the other Robolectric tests. start() repeats the host's start-up from
 * the package's own manifest, so every test begins at whatever activity the launcher intent
 * resolves to. launch() then moves the clock forward, draws the whole window and walks the visible
 * views.
 */
package com.solvira.surahyasin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The app's start, with Robolectric as its host. It does the host's part and no more: it creates
 * the manifest's content providers (Robolectric does not), registers the two raw recitations with
 * ShadowMediaPlayer (it plays only registered media), then resolves the launcher intent and starts
 * that activity. Run alone (mvn -B test -Dtest=Launch), it writes a screenshot of the screen to
 * target/launch.png and prints the text it shows. The tests start the app through start().
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
    /** The lengths of res/raw/yasin0.ogg and yasin1.ogg, in milliseconds. */
    private static final int[] RECITATION_MS = {45000, 60000};

    public static ActivityController<? extends Activity> start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageManager pm = app.getPackageManager();
        // GET_PROVIDERS fills providers from the merged manifest. Each provider is registered
        // under its authority before the activity is built, as a device would do at process start.
        for (ProviderInfo provider : pm.getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class),
                    provider.authority);
        }
        // Index i here pairs with RECITATION_MS[i], so the two arrays must stay the same length
        // and order.
        int[] recitations = {R.raw.yasin0, R.raw.yasin1};
        for (int i = 0; i < recitations.length; i++) {
            // The key is the raw id's android.resource URI, which must match the URI the player is
            // given exactly. The second MediaInfo argument, 0, is the preparation delay.
            ShadowMediaPlayer.addMediaInfo(
                    DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + recitations[i]),
                    new ShadowMediaPlayer.MediaInfo(RECITATION_MS[i], 0));
        }
        Intent launcher = pm.getLaunchIntentForPackage(app.getPackageName());
        // Resolving the launcher intent rather than naming a class means the tests follow
        // whichever activity the manifest marks as the launcher.
        String name = pm.resolveActivity(launcher, 0).activityInfo.name;
        // setup() runs create, start, postCreate, resume and visible, so the returned screen is
        // fully laid out.
        return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), launcher).setup();
    }

    /**
     * Lets Picasso deliver the images it loads on its own threads: they wait on the host's clock,
     * which moves only when the main thread is run forward.
     */
    private static void settle() throws InterruptedException {
        // Each of ten rounds moves the clock 100 ms, about one simulated second in all. The 20 ms
        // real sleep lets a background load that finished in the meantime post its result, which
        // the next round then runs.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    @Test
    public void launch() throws Exception {
        Activity activity = start().get();
        settle();
        View screen = activity.getWindow().getDecorView();
        // Uses the decor view's laid-out size; the class's NATIVE graphics mode is what makes draw
        // put real pixels into the bitmap.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // FileOutputStream throws if the target directory is missing. The quality of 100 has no
        // effect on PNG, which is lossless.
        try (FileOutputStream out = new FileOutputStream("target/launch.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(activity.getClass().getSimpleName() + " shows:");
        print(screen);
        System.out.println("Screenshot: target/launch.png");
    }

    private static void print(View view) {
        // Skips a view with no on-screen part, together with its whole subtree, so only what the
        // user would see is printed.
        if (!view.getGlobalVisibleRect(new Rect())) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            // Walks depth-first in child order, so the lines come out in the order the layout
            // nests them.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}

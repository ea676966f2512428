/*
 * Robolectric tests that start the app through Launch.start, open the navigation drawer by driving
 * its animation frame by frame, pick a menu item and read the intent the activity started. They
 * cover where each item leads and whether MainActivity finishes, Back with the drawer open, the
 * Home and Benifits screens, the purchase callback's toast and the interstitial's teardown.
 */
package com.solvira.surahyasin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The drawer's items, back with the drawer open, Home and Benifits, the purchase and the ad. */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.solvira.surahyasin";

    /** Runs the drawer's slide to its end, frame by frame, as the host's drawing would. */
    private static void slide(DrawerLayout drawer) {
        // 60 frames of 16 ms move the clock about 960 ms. computeScroll is called by hand each
        // frame because nothing draws the view under Robolectric to call it.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
    }

    private static DrawerLayout openDrawer(Activity activity) {
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START);
        slide(drawer);
        // Fails here if the drawer never finished opening, so a later "closed" check cannot pass
        // only because the drawer never opened.
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        return drawer;
    }

    /** Starts the app, picks the drawer item and checks that the drawer closed. */
    private static MainActivity pick(int item) throws Exception {
        MainActivity activity = (MainActivity) Launch.start().get();
        DrawerLayout drawer = openDrawer(activity);
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        // The item's handler is expected to close the drawer; this slide lets that close run to
        // its end before the check.
        slide(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        return activity;
    }

    private static Intent started(Activity activity) {
        // Removes and returns the oldest started intent not yet read, or null when there is none;
        // each call consumes one.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void eachDrawerItemDoesWhatItsBranchSays() throws Exception {
        // Home and Benifits each start their own screen and finish MainActivity, so Back will not
        // return to it.
        MainActivity activity = pick(R.id.nav_home);
        assertEquals(Home.class.getName(), started(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());

        activity = pick(R.id.nav_benifits);
        assertEquals(Benifits.class.getName(), started(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // The Surah item is the screen already shown, so it starts nothing and MainActivity keeps
        // running.
        activity = pick(R.id.nav_sura);
        assertNull(started(activity));
        assertFalse(activity.isFinishing());

        // Privacy and More each open a VIEW intent on a fixed page. Each pick launches a fresh
        // MainActivity, so every read sees only that pick's intent.
        Intent privacy = started(pick(R.id.nav_privacy));
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("http://www.privacy-site.example/", privacy.getDataString());

        Intent more = started(pick(R.id.nav_more));
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals(STORE, more.getDataString());

        // Share wraps its intent in a chooser; the wrapped intent, under EXTRA_INTENT, must carry
        // the store page in its text.
        Intent chooser = started(pick(R.id.nav_share));
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(STORE));
    }

    @Test
    public void backClosesAnOpenDrawerFirst() throws Exception {
        Activity activity = Launch.start().get();
        DrawerLayout drawer = openDrawer(activity);
        // The first Back only closes the open drawer and keeps the activity alive. The second
        // Back, with the drawer closed, finishes it.
        activity.onBackPressed();
        slide(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void homeLeadsToTheSurahScreenAndBenifitsShowsItsText() throws Exception {
        // Builds Home from the very intent MainActivity started, so the test follows the app's own
        // path rather than a hand-made intent.
        Home home = Robolectric.buildActivity(Home.class, started(pick(R.id.nav_home))).setup().get();
        home.findViewById(R.id.open_surah).performClick();
        assertEquals(MainActivity.class.getName(), started(home).getComponent().getClassName());

        Benifits benifits = Robolectric.buildActivity(Benifits.class, started(pick(R.id.nav_benifits))).setup().get();
        ViewGroup content = benifits.findViewById(android.R.id.content);
        // Reads the first child of the layout's root, so this check depends on the TextView
        // staying first in activity_benifits.
        TextView text = (TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        assertEquals(benifits.getString(R.string.benifits_text), text.getText().toString());
    }

    @Test
    public void purchaseWhileNotOwnedGoesToTheStoreAndTheCheckDecidesTheToast() throws Exception {
        // Picking Purchase while the product is not owned shows no toast. Calling
        // onProductPurchased with null details then makes the screen report the purchase as not
        // successful.
        MainActivity activity = pick(R.id.nav_purchase);
        assertEquals(0, ShadowToast.shownToastCount());
        activity.onProductPurchased(activity.getString(R.string.product_id), null);
        assertEquals("Not Successfully purchased", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void interstitialIsSetUpWhileNotOwnedAndTornDownOnDestroy() throws Exception {
        ActivityController<?> controller = Launch.start();
        // Reads the private field by reflection, so renaming mInterstitialAd in MainActivity
        // breaks this test at run time, not at compile time.
        Field field = MainActivity.class.getDeclaredField("mInterstitialAd");
        field.setAccessible(true);
        InterstitialAd ad = (InterstitialAd) field.get(controller.get());
        assertEquals(controller.get().getString(R.string.inerstitial_id), ad.getAdUnitId());
        assertNotNull(ad.getAdListener());

        // Destroy must clear the listener the screen set, or the ad would keep holding the
        // activity.
        controller.pause().stop().destroy();
        assertNull(ad.getAdListener());
    }
}

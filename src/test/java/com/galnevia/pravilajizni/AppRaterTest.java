/*
 * Tests the rating prompt that AppRater.app_launched may show. Each test seeds a launch count and
 * a first-launch date in the RateMyTilekter preferences, runs one launch, and inspects the latest
 * dialog. The cases cover the fifteen-launch and three-day threshold, and each of the three dialog
 * buttons. They also cover how MyUniversalClass opens store pages: through the market scheme, or
 * through an https page when only a browser can answer.
 */
package com.galnevia.pravilajizni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.Button;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class AppRaterTest extends AppTestCase {

    /**
     * Milliseconds in one day: 24 × 60 × 60 × 1000 = 86,400,000. The L suffix keeps days * DAY in
     * long arithmetic.
     */
    static final long DAY = 24 * 60 * 60 * 1000L;
    Activity activity;
    SharedPreferences prefs;

    @Before
    public void setUpActivity() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        prefs = activity.getSharedPreferences("RateMyTilekter", 0);
    }

    Dialog launchAfter(long launches, long days) {
        // app_launched adds one to the stored count, so seeding 14 makes the call see 15. The date
        // is set days before now, so days = 4 places the first launch four days back.
        prefs.edit().putLong("launch_count", launches)
                .putLong("date_firstlaunch", System.currentTimeMillis() - days * DAY).commit();
        AppRater.app_launched(activity);
        // getLatestDialog gives null when no dialog has been shown in this test, which the
        // threshold checks rely on.
        return ShadowDialog.getLatestDialog();
    }

    static View button(Dialog dialog, String text) {
        return find(dialog.getWindow().getDecorView(),
                v -> v instanceof Button && ((Button) v).getText().toString().equals(text));
    }

    @Test
    public void promptWaitsForFifteenLaunchesAndThreeDays() {
        // 13 launches over 10 days only reaches 14 launches. 14 launches over 2 days reaches 15
        // launches but has too few days. 14 launches over 4 days meets both conditions.
        assertNull(launchAfter(13, 10));
        assertNull(launchAfter(14, 2));
        // The count is saved even on launches where no prompt appears.
        assertEquals(15, prefs.getLong("launch_count", 0));
        assertTrue(launchAfter(14, 4).isShowing());
    }

    @Test
    public void rateOpensStorePageAndStopsAsking() {
        Dialog dialog = launchAfter(14, 4);
        button(dialog, "Оценить").performClick();
        assertFalse(dialog.isShowing());
        assertEquals("market://details?id=com.galnevia.pravilajizni",
                shadowOf(activity).getNextStartedActivity().getDataString());
        AppRater.app_launched(activity);
        // The count stays at 15 after another launch, so once the user has rated, launches are no
        // longer counted.
        assertEquals(15, prefs.getLong("launch_count", 0));
    }

    @Test
    public void remindLaterResetsCountAndDate() {
        Dialog dialog = launchAfter(20, 30);
        button(dialog, "Напомнить мне позже").performClick();
        // The -1 default tells a stored 0 apart from a missing key.
        assertEquals(0, prefs.getLong("launch_count", -1));
        // The date is reset to now, so it lies less than a day back.
        assertTrue(System.currentTimeMillis() - prefs.getLong("date_firstlaunch", 0) < DAY);
        assertFalse(prefs.getBoolean("dontshowagain", false));
    }

    @Test
    public void noThanksStopsAsking() {
        Dialog dialog = launchAfter(14, 4);
        button(dialog, "Нет, спасибо").performClick();
        assertTrue(prefs.getBoolean("dontshowagain", false));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void rateMyAppOpensStorePage() {
        new MyUniversalClass(activity).rateMyApp();
        assertEquals("market://details?id=com.galnevia.pravilajizni",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    void onlyBrowserAnswers(String page) {
        // With checkActivities(true), startActivity fails for any intent that nothing resolves.
        // Only the https page is registered, so the market intent finds no handler and the code
        // has to fall back to the https page.
        shadowOf(activity.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(page)), browser);
    }

    @Test
    public void storePagesFallBackToHttpsWithoutStoreApp() {
        String page = "https://play.google.com/store/apps/details?id=";
        onlyBrowserAnswers(page + "com.galnevia.pravilajizni");
        new MyUniversalClass(activity).rateMyApp();
        assertEquals(page + "com.galnevia.pravilajizni", shadowOf(activity).getNextStartedActivity().getDataString());

        onlyBrowserAnswers(page + "sampledev.com.sonnik");
        // The page registered for index 4 is the one expected, so the other-apps links use the
        // same fallback.
        new MyUniversalClass(activity).GoToMoreAppOne(4);
        assertEquals(page + "sampledev.com.sonnik", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}

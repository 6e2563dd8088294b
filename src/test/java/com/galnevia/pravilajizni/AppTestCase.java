/*
 * Base class for the Robolectric tests. Before each test the AsyncTask executor is swapped for a
 * paused one, so background work waits until runBackground drains it between two idles of the main
 * looper. launch starts the splash screen, drains its work, then builds the main activity from the
 * intent the splash started. showTab selects a navigation item and returns the fragment left in
 * frame_layout, and find walks a view tree.
 */
package com.galnevia.pravilajizni;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import java.util.function.Predicate;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Starts the app as the launcher does; the AsyncTasks queue until runBackground().
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    final PausedExecutorService background = new PausedExecutorService();

    @Before
    public void queueAsyncTasks() {
        ShadowPausedAsyncTask.overrideExecutor(background);
    }

    void runBackground() {
        // Idling first lets pending main-thread messages queue their tasks before runAll. Idling
        // afterwards delivers the results the tasks post back to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
        background.runAll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    ActivityMain launch() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        runBackground();
        // The main activity receives the exact intent the splash started, so it starts only after
        // the splash's database work, as it would on a device.
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();
        runBackground();
        return main;
    }

    Fragment showTab(ActivityMain main, int itemId) {
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(itemId);
        runBackground();
        return main.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
    }

    static View find(View view, Predicate<View> match) {
        if (match.test(view)) {
            return view;
        }
        // The instanceof test is part of the loop condition, so a leaf view skips the loop and
        // gives null. Children are searched depth-first, and the first match wins.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), match);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}

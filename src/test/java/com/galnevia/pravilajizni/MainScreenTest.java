/*
 * Drives the app from the splash screen through the main screen's five tabs, using the database
 * shipped in assets. The tests check what each tab lists and how settings stored through
 * MySharedPrefClass change sizes and colours. Background work is released only by runBackground,
 * so several tests check state both before and after it, such as a visible spinner or a search
 * typed over one still waiting. names reads the text of every row an adapter builds, and drag
 * presses and releases a SeekBar at a fraction of its track.
 */
package com.galnevia.pravilajizni;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SearchView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class MainScreenTest extends AppTestCase {

    static String[] names(ListView list) {
        String[] names = new String[list.getAdapter().getCount()];
        for (int i = 0; i < names.length; i++) {
            // Each row is built fresh, with no recycled view, and cast to TextView, so this helper
            // only suits adapters whose rows are bare TextViews.
            names[i] = ((TextView) list.getAdapter().getView(i, null, list)).getText().toString();
        }
        return names;
    }

    @Test
    public void splashSetsUpDatabaseThenOpensMainScreen() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // The progress dialog is already up after setup, before any background work runs, so it is
        // checked first.
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(splash.getString(R.string.downloading_data), shadowOf(dialog).getMessage());

        runBackground();
        assertFalse(dialog.isShowing());
        // Once the background work has run, the copied file exists at the app's database path and
        // the splash hands over to ActivityMain.
        assertTrue(splash.getDatabasePath("pravila.db").exists());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(ActivityMain.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void laterStartKeepsTheCopyWithFavourites() {
        launch();
        DataBaseAdapter db = new DataBaseAdapter(RuntimeEnvironment.getApplication()).open();
        // Record 7 is marked saved in the copy. A second copy from assets would lose that mark, so
        // finding one saved item after the second launch shows the first copy was kept.
        db.UpdateRecord("7", "1");
        launch();
        assertEquals(1, new DataBaseAdapter(RuntimeEnvironment.getApplication()).open().getItemsSaved().length);
    }

    @Test
    public void mainScreenSwitchesTabsAndCountsLaunch() {
        ActivityMain main = launch();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frame_layout) instanceof ItemOneFragment);
        assertTrue(showTab(main, R.id.action_item2) instanceof ItemTwoFragment);
        assertTrue(showTab(main, R.id.action_item3) instanceof ItemThreeFragment);
        assertTrue(showTab(main, R.id.action_item4) instanceof ItemFourFragment);
        assertTrue(showTab(main, R.id.action_item5) instanceof ItemFiveFragment);
        assertTrue(showTab(main, R.id.action_item1) instanceof ItemOneFragment);
        // Five tab switches inside one activity leave launch_count at 1.
        assertEquals(1, main.getSharedPreferences("RateMyTilekter", 0).getLong("launch_count", 0));
    }

    @Test
    public void categoriesAreSortedInTheChosenSize() {
        new MySharedPrefClass(RuntimeEnvironment.getApplication()).setSharedPreferenceInt("fsizeCat", 50);
        ActivityMain main = launch();
        ListView list = main.findViewById(R.id.list);
        // Rows come back in alphabetical order, yet clicking row 0 ("Деньги") sends cat_id "5". So
        // the id follows the stored record, not the row's place in the list.
        assertArrayEquals(new String[] {"Деньги", "Дружба", "Здоровье", "Работа", "Семья"}, names(list));
        TextView first = (TextView) list.getAdapter().getView(0, null, list);
        assertEquals(50f, first.getTextSize(), 0f);
        assertEquals(Color.WHITE, ((ColorDrawable) main.findViewById(R.id.fragment_one_bg).getBackground()).getColor());

        list.performItemClick(first, 0, 0);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityItem.class.getName(), open.getComponent().getClassName());
        assertEquals("5", open.getStringExtra("cat_id"));
    }

    @Test
    public void searchFieldFiltersCategories() {
        ActivityMain main = launch();
        SearchView search = (SearchView) find(main.getWindow().getDecorView(), v -> v instanceof SearchView);
        ListView list = main.findViewById(R.id.list);

        search.setQuery("Д", false);
        // The second query replaces the first before either search runs. "Д" would match two
        // names, but only "Дружба" is left, so the later search's result is the one shown.
        search.setQuery("Дру", false); // typed while the search for "Д" still waits
        runBackground();
        assertArrayEquals(new String[] {"Дружба"}, names(list));

        search.setQuery("нет такого", false);
        runBackground();
        // No match leaves the list with no adapter at all, rather than an empty one.
        assertNull(list.getAdapter());
    }

    @Test
    public void shareSendsStoreLink() {
        ActivityMain main = launch();
        shadowOf(main).clickMenuItem(R.id.option_menu_share);
        Intent sent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("text/plain", sent.getType());
        // Only the ending is checked, so the test holds whatever text precedes the store link.
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.galnevia.pravilajizni"));
    }

    @Test
    public void itemSearchRunsOnNonBlankText() {
        ActivityMain main = launch();
        View tab = showTab(main, R.id.action_item2).getView();
        EditText field = tab.findViewById(R.id.searchText);
        ProgressBar spinner = tab.findViewById(R.id.progressWait);
        ListView list = tab.findViewById(R.id.listItemSearched);

        field.setText("день");
        // The spinner appears as soon as the text changes, before the search has run.
        assertEquals(View.VISIBLE, spinner.getVisibility());
        runBackground();
        assertEquals(View.GONE, spinner.getVisibility());
        assertEquals(3, list.getAdapter().getCount());

        field.setText("   ");
        // Blank text queues no task, and the previous three results stay on screen.
        assertFalse(background.hasQueuedTasks());
        assertEquals(3, list.getAdapter().getCount());

        field.setText("нет такого");
        runBackground();
        assertNull(list.getAdapter());
    }

    @Test
    public void savedTabListsFavouritesOnly() {
        ActivityMain main = launch();
        // With nothing saved, the list has no adapter at all.
        assertNull(((ListView) showTab(main, R.id.action_item3).getView().findViewById(R.id.listItemSaved)).getAdapter());

        new DataBaseAdapter(main).open().UpdateRecord("3", "1");
        ListView list = showTab(main, R.id.action_item3).getView().findViewById(R.id.listItemSaved);
        assertEquals(1, list.getAdapter().getCount());
        // Rows are fields joined by "###". Here they are the record id 3, the value 1 passed to
        // UpdateRecord, and the item text.
        assertEquals("3###1###Пейте воду, а не сладкие напитки.", list.getAdapter().getItem(0));
    }

    @Test
    public void darkThemeReloadsSettingsAndOtherScreensFollow() {
        ActivityMain main = launch();
        ((CheckBox) showTab(main, R.id.action_item4).getView().findViewById(R.id.DarkWhiteChange)).setChecked(true);
        // After the change and its background work, the settings view is fetched again from
        // frame_layout, because the tab is reloaded.
        runBackground();
        View settings = main.getSupportFragmentManager().findFragmentById(R.id.frame_layout).getView();
        assertTrue(((CheckBox) settings.findViewById(R.id.DarkWhiteChange)).isChecked());
        int black = main.getResources().getColor(R.color.black_bg);
        assertEquals(black, ((ColorDrawable) settings.findViewById(R.id.fragment_four_bg).getBackground()).getColor());

        ListView list = showTab(main, R.id.action_item1).getView().findViewById(R.id.list);
        assertEquals(black, ((ColorDrawable) main.findViewById(R.id.fragment_one_bg).getBackground()).getColor());
        // In the dark theme the category rows are drawn in white on the black background.
        assertEquals(Color.WHITE, ((TextView) list.getAdapter().getView(0, null, list)).getCurrentTextColor());
    }

    static void drag(SeekBar bar, float fraction) {
        long now = SystemClock.uptimeMillis();
        // x is the point at that fraction of the track between the paddings. For example, a
        // 200-pixel bar with 10-pixel paddings on each side gives 10 + 0.5 × 180 = 100.
        float x = bar.getPaddingLeft() + fraction * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight());
        // A down and an up at the same point act as a tap, so both the progress change and the
        // release handling reach the bar's listener.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 1, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 1, 0));
    }

    @Test
    public void sliderPreviewsAboveFifteenAndSavesOnRelease() {
        ActivityMain main = launch();
        View settings = showTab(main, R.id.action_item4).getView();
        SeekBar bar = settings.findViewById(R.id.seekBarItemSize);
        TextView sample = settings.findViewById(R.id.txtExampleItem);
        MySharedPrefClass prefs = new MySharedPrefClass(main);

        drag(bar, 0.5f);
        // Half the track gives 40, shown in the sample and stored as fsizeItem when the bar is
        // released.
        assertEquals(40f, sample.getTextSize(), 0f);
        assertEquals(40, prefs.getSharedPreferenceInt("fsizeItem", 0));

        drag(bar, 0.1f);
        // A tenth of the track gives progress 8, which is not above fifteen, so the sample and the
        // stored size both stay at 40.
        assertEquals(8, bar.getProgress());
        assertEquals(40f, sample.getTextSize(), 0f);
        assertEquals(40, prefs.getSharedPreferenceInt("fsizeItem", 0));
    }

    @Test
    public void moreAppsShowIconsAndOpenStorePage() {
        ActivityMain main = launch();
        ListView list = showTab(main, R.id.action_item5).getView().findViewById(R.id.listMoreApps);
        // Nine other apps are listed. The first row shows the myapp2 icon, and clicking it opens
        // that app's market page.
        assertEquals(9, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(main.getDrawable(R.drawable.myapp2).getConstantState(),
                ((ImageView) row.findViewById(R.id.iconimg)).getDrawable().getConstantState());

        list.performItemClick(row, 0, 0);
        assertEquals("market://details?id=mp3.com.sampledev.kazplayer",
                shadowOf(main).getNextStartedActivity().getDataString());
    }
}

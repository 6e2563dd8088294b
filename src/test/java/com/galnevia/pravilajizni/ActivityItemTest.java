/*
 * Opens the category screen ActivityItem with a cat_id extra, using the database copied before
 * each test. The tests check its list, theme, saved reading position, exits and row buttons.
 * Settings are written through MySharedPrefClass before the activity is built, because the screen
 * reads them during setup. Background work is released with runBackground wherever a test waits on
 * it.
 */
package com.galnevia.pravilajizni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class ActivityItemTest extends AppTestCase {

    MySharedPrefClass prefs;

    @Before
    public void setUpDatabase() {
        prefs = new MySharedPrefClass(RuntimeEnvironment.getApplication());
        // Copying the database here lets ActivityItem find its tables without going through the
        // splash screen.
        new DataBaseAdapter(RuntimeEnvironment.getApplication()).createDatabase();
    }

    ActivityItem open(String catId) {
        Intent intent = new Intent().putExtra("cat_id", catId);
        // setup runs create, start and resume, so the list is already filled when a test reads it.
        return Robolectric.buildActivity(ActivityItem.class, intent).setup().get();
    }

    @Test
    public void categoryShowsItsItemsInTheChosenTheme() {
        prefs.setSharedPreferenceBoolean("IsDarkTheme", true);
        // The stored size becomes the row's text size, so 44 reads back as 44 from getTextSize
        // below.
        prefs.setSharedPreferenceInt("fsizeItem", 44);
        ActivityItem item = open("2");
        ListView list = item.findViewById(R.id.listItem);
        assertEquals("Дружба", item.getTitle());
        // Category 2 holds four items, and its first row carries the text checked next.
        assertEquals(4, list.getAdapter().getCount());
        TextView text = list.getAdapter().getView(0, null, list).findViewById(R.id.txtContent);
        assertEquals("Друга узнают в беде.", text.getText().toString());
        assertEquals(44f, text.getTextSize(), 0f);
        assertEquals(item.getResources().getColor(R.color.black_bg),
                ((ColorDrawable) item.findViewById(R.id.linerItem).getBackground()).getColor());
    }

    @Test
    public void readingPositionIsSavedPerCategoryAndRestored() {
        ListView list = open("1").findViewById(R.id.listItem);
        list.setSelection(1);
        // The position is saved by background work, so that work is drained before posrd1 is read.
        // The key ends in the category id, so posrd2 keeps the default "no".
        runBackground();
        assertEquals("1", prefs.getSharedPreferenceString("posrd1", "no"));
        assertEquals("no", prefs.getSharedPreferenceString("posrd2", "no"));

        ListView again = open("1").findViewById(R.id.listItem);
        runBackground();
        // A second screen for category 1 returns to the saved row 1 only after its own background
        // work runs.
        assertEquals(1, again.getFirstVisiblePosition());
    }

    @Test
    public void backAndUpLeaveTheCategory() {
        ActivityItem item = open("3");
        item.onBackPressed();
        assertTrue(item.isFinishing());

        ActivityItem up = open("3");
        shadowOf(up).clickMenuItem(android.R.id.home);
        assertTrue(up.isFinishing());
    }

    @Test
    public void rowButtonsShareCopyAndToggleFavourite() {
        ActivityItem item = open("4");
        ListView list = item.findViewById(R.id.listItem);
        View row = list.getAdapter().getView(1, null, list);

        // Row children are reached by numeric ids. One click should start a send intent with the
        // row text, another should fill the clipboard and show a toast, and the third should
        // toggle the favourite.
        row.findViewById(2).performClick();
        Intent sent = shadowOf(item).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("Ужинайте всей семьёй.", sent.getStringExtra(Intent.EXTRA_TEXT));

        row.findViewById(200001).performClick();
        ClipboardManager clipboard = (ClipboardManager) item.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Ужинайте всей семьёй.", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Скопировано в буфер", ShadowToast.getTextOfLatestToast());

        View save = row.findViewById(100001);
        save.performClick();
        // The first click marks one item as saved and shows the filled icon.
        assertEquals(1, new DataBaseAdapter(item).open().getItemsSaved().length);
        assertEquals(item.getDrawable(R.drawable.ic_action_favorite_yes).getConstantState(),
                save.getBackground().getConstantState());
        save.performClick();
        // The second click undoes it: getItemsSaved then returns null rather than an empty array,
        // and the empty icon is back.
        assertNull(new DataBaseAdapter(item).open().getItemsSaved());
        assertEquals(item.getDrawable(R.drawable.ic_action_favorite_no).getConstantState(),
                save.getBackground().getConstantState());
    }
}

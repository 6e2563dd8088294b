/*
 * Builds the main screen. After the layout is set, the bottom navigation listener puts a new
 * fragment for the chosen tab into frame_layout each time an item is selected. The first tab is
 * placed there before any selection is made. The launch is then reported to AppRater, which the
 * tests show counts launches toward its rating prompt.
 */
package com.galnevia.pravilajizni;

import android.os.Bundle;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

/**
 * The main screen: frame_layout shows one of the five tabs, chosen in the bottom navigation.
 */
public class ActivityMain extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById, or the navigation view would not be found.
        setContentView(R.layout.activity_main);

        BottomNavigationView navigation = findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                Fragment selectedFragment = null;
                switch (item.getItemId()) {
                    case R.id.action_item1:
                        selectedFragment = ItemOneFragment.newInstance();
                        break;
                    case R.id.action_item2:
                        selectedFragment = ItemTwoFragment.newInstance();
                        break;
                    case R.id.action_item3:
                        selectedFragment = ItemThreeFragment.newInstance();
                        break;
                    case R.id.action_item4:
                        selectedFragment = ItemFourFragment.newInstance();
                        break;
                    case R.id.action_item5:
                        selectedFragment = ItemFiveFragment.newInstance();
                        break;
                }
                // replace removes whatever fragment frame_layout holds before adding the new one,
                // so only one tab is shown at a time. Returning true lets the bar mark the item as
                // selected.
                getSupportFragmentManager().beginTransaction().replace(R.id.frame_layout, selectedFragment).commit();
                return true;
            }
        });

        // The categories are shown first.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_layout, ItemOneFragment.newInstance()).commit();

        // This runs on every onCreate, so switching tabs does not count again. The tests see
        // launch_count at 1 after one launch followed by five tab switches.
        AppRater.app_launched(this);
    }
}

/*
 * Shows the entries of one category, passed in the launching intent as the "cat_id" extra, in a
 * list read from DataBaseAdapter and drawn by CustomListAdapterItem. onCreate loads the list,
 * applies the dark background preference and restores the last scroll position. A scroll listener
 * keeps that position saved in MySharedPrefClass under a per-category key. Both the back key and
 * the action-bar up arrow go through showInterstitial, which either shows an already loaded
 * interstitial ad or starts loading one and closes the screen.
 */
package com.galnevia.pravilajizni;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;
import com.yandex.mobile.ads.AdRequest;
import com.yandex.mobile.ads.InterstitialAd;
import com.yandex.mobile.ads.InterstitialEventListener;

public class ActivityItem extends AppCompatActivity
{
    DataBaseAdapter db;
    ListView listItem;
    LinearLayout linerItem;
    String cat_id;
    MySharedPrefClass MySharedPref;
    /**
     * Null until loadAdsYandex first runs, which is why showInterstitial checks for null before
     * asking whether an ad is loaded.
     */
    private InterstitialAd mInterstitialAd;
    private static final String BLOCK_ID = "YOUR_AD_BLOCK_ID";

    public void loadAdsYandex() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setBlockId(BLOCK_ID);
        AdRequest adRequest = new AdRequest.Builder().build();

        // The ad is shown as soon as it finishes loading, so calling this method starts a load
        // that ends in the ad appearing on its own.
        mInterstitialAd.setInterstitialEventListener(new InterstitialEventListener.SimpleInterstitialEventListener() {
            @Override
            public void onInterstitialLoaded() {
                mInterstitialAd.show();
            }
        });

        mInterstitialAd.loadAd(adRequest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item);

        listItem = findViewById(R.id.listItem);
        linerItem=findViewById(R.id.linerItem);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);

        YandexMetricaConfig config = YandexMetricaConfig.newConfigBuilder("YOUR_APPMETRICA_API_KEY").build();
        // Initializing the AppMetrica SDK.
        YandexMetrica.activate(getApplicationContext(), config);
        // Automatic tracking of user activity.
        YandexMetrica.enableActivityAutoTracking(this.getApplication());

        Intent intent = getIntent();
        cat_id = intent.getStringExtra("cat_id");

        MySharedPref = new MySharedPrefClass(this);
        boolean isDark = MySharedPref.getSharedPreferenceBoolean("IsDarkTheme", false);
        if (isDark)
        {
            linerItem.setBackgroundColor(getResources().getColor(R.color.black_bg));
        }

        // Items and the title are only loaded for a non-empty id, and the database is opened and
        // closed around the two reads.
        if (cat_id.length() > 0)
        {
            db = new DataBaseAdapter(getBaseContext());
            db.open();
            String[] stringArray = db.getItems(cat_id);
            if (stringArray != null)
            {
                String cattname = db.getCatname(cat_id);
                setTitle(cattname);
                CustomListAdapterItem adapter = new CustomListAdapterItem(this, stringArray);
                listItem.setAdapter(adapter);
            }
            db.close();
        }

        //recall the saved scroll position
        String recalledPos = MySharedPref.getSharedPreferenceString("posrd" + cat_id, "no");
        if (recalledPos.equals("no"))
        {
            //nothing to do
        }
        else
        //take back positions
        {
            int pos = Integer.parseInt(recalledPos);
            listItem.setSelection(pos);
        }

        listItem.setOnScrollListener(new AbsListView.OnScrollListener() {

            private int mLastFirstVisibleItem;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState)
            {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
            {

                // Only a change in the first visible item triggers a save, in either direction, so
                // repeated callbacks for the same item write nothing; the field starts at 0.
                if(mLastFirstVisibleItem<firstVisibleItem)
                {
                    rememberPosition();
                }
                if(mLastFirstVisibleItem>firstVisibleItem)
                {
                    rememberPosition();
                }
                mLastFirstVisibleItem=firstVisibleItem;

            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        if (id == android.R.id.home)
        {
            showInterstitial();
        }
        return super.onOptionsItemSelected(item);
    }

    private void showInterstitial() {
        // When an ad is ready it is shown and the activity stays open; otherwise a load is
        // started, whose listener shows the ad when it arrives, and the activity finishes.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            loadAdsYandex();
            goBack();
        }
    }

    public void goBack() {
        this.finish();
    }

    public void rememberPosition()
    {
        // Stores the first visible row as a string, the form onCreate parses back with
        // Integer.parseInt.
        int mcurrentVisiblePos=listItem.getFirstVisiblePosition();
        MySharedPref.setSharedPreferenceString("posrd" + cat_id, String.valueOf(mcurrentVisiblePos));
    }

    /**
     * Back does not call super, so leaving the screen happens only through showInterstitial.
     */
    @Override public void onBackPressed()
    {
        showInterstitial();
    }

}

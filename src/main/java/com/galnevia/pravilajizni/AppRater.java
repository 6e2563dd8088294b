/*
 * Decides when to ask the user to rate the app and shows the asking dialog. app_launched is meant
 * to run once per launch: it counts launches in a private preferences file, records the time of
 * the first counted launch, and opens showRateDialog once both the launch threshold and the day
 * threshold are met. The dialog's three buttons write back through the same preferences editor,
 * either stopping future prompts or restarting the count.
 */
package com.galnevia.pravilajizni;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AppRater
{
    /**
     * Multiplied out to milliseconds below: 3 * 24 * 60 * 60 * 1000 = 259,200,000, which still
     * fits in an int.
     */
    private final static int DAYS_UNTIL_PROMPT = 3;//"Min number of days"

    private final static int LAUNCHES_UNTIL_PROMPT = 15;//"Min number of launches"

    public static void app_launched(Context mContext)
    {
        SharedPreferences prefs = mContext.getSharedPreferences("RateMyTilekter", Context.MODE_PRIVATE);
        // Once a rate or decline choice is stored, the method returns before touching the
        // counters.
        if (prefs.getBoolean("dontshowagain", false))
        {
            return;
        }

        SharedPreferences.Editor editor = prefs.edit();

        // Increment launch counter
        long launch_count = prefs.getLong("launch_count", 0) + 1;
        editor.putLong("launch_count", launch_count);

        // Get date of first launch
        Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
        // Zero marks that no first launch is recorded, so the first call stamps the current time.
        if (date_firstLaunch == 0)
        {
            date_firstLaunch = System.currentTimeMillis();
            editor.putLong("date_firstlaunch", date_firstLaunch);
        }

        // Wait at least n days before opening
        if (launch_count >= LAUNCHES_UNTIL_PROMPT)
        {
            if (System.currentTimeMillis() >= date_firstLaunch +
                    (DAYS_UNTIL_PROMPT * 24 * 60 * 60 * 1000))
            {
                showRateDialog(mContext, editor);
            }
        }

        // Dialog.show does not block, so this apply stores the new count and date before any
        // button is tapped.
        editor.apply();
    }

    /**
     * Builds the layout in code, a message above three full-width buttons stacked vertically; the
     * dialog is not cancelable, so it closes only through a button.
     */
    public static void showRateDialog(final Context mContext, final SharedPreferences.Editor editor) {
        final Dialog dialog = new Dialog(mContext);
        dialog.setTitle("Rate " + mContext.getResources().getString(R.string.app_name));
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        LinearLayout ll2 = new LinearLayout(mContext);
        ll2.setOrientation(LinearLayout.VERTICAL);
        ll2.setBackground(mContext.getResources().getDrawable(R.drawable.border_dialogue));

        TextView tt2 = new TextView(mContext);
        tt2.setText("Огромное спасибо за использование нашего приложения " + mContext.getResources().getString(R.string.app_name) + " . Поддержите нас поставив 5 звезд.");
        tt2.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        tt2.setTextSize(23.f);
        int padding = 10;
        tt2.setPadding(padding, 0, padding, padding);
        ll2.setPadding(padding, padding, padding, padding);
        ll2.addView(tt2);

        LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lparams.setMargins(2, 5, 2, 5);

        Button b1 = new Button(mContext);
        b1.setBackground(mContext.getResources().getDrawable(R.drawable.button_gradient_bg));
        b1.setText("Оценить");
        b1.setLayoutParams(lparams);
        b1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editor != null) {
                    editor.putBoolean("dontshowagain", true);
                    editor.apply();
                }
                // Opens the store page for this app's package through the market: scheme.
                mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + mContext.getPackageName())));
                dialog.dismiss();
            }
        });
        ll2.addView(b1);

        Button b2 = new Button(mContext);
        b2.setBackground(mContext.getResources().getDrawable(R.drawable.button_gradient_bg));
        b2.setText("Напомнить мне позже");
        b2.setLayoutParams(lparams);
        b2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editor != null) {
                    // Remind later restarts both conditions: the next prompt needs another 15
                    // launches and 3 days counted from now.
                    editor.putLong("date_firstlaunch", System.currentTimeMillis());
                    editor.putLong("launch_count", 0);
                    editor.apply();
                }
                dialog.dismiss();
            }
        });
        ll2.addView(b2);

        Button b3 = new Button(mContext);
        b3.setBackground(mContext.getResources().getDrawable(R.drawable.button_gradient_bg));
        b3.setText("Нет, спасибо");
        b3.setLayoutParams(lparams);
        b3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editor != null) {
                    // Declining sets the same flag as rating, so app_launched stops counting from
                    // then on.
                    editor.putBoolean("dontshowagain", true);
                    editor.apply();
                }
                dialog.dismiss();
            }
        });
        ll2.addView(b3);

        dialog.setContentView(ll2);
        dialog.show();
    }
}

/*
 * Shows a non-cancelable progress dialog while the database is prepared on a background thread,
 * then opens ActivityMain and finishes itself. Control runs onCreate, then onPreExecute,
 * doInBackground and onPostExecute.
 */
package com.galnevia.pravilajizni;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class SplashScreenActivity extends AppCompatActivity {
    /**
     * Keeps a reference to the activity so the inner task can build the dialog and the next
     * intent.
     */
    Activity itsAct=this;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        new BackgroundTask(itsAct).execute();
    }
    private class BackgroundTask extends AsyncTask<Void, Void, Void> {

        private ProgressDialog dialog;

        public BackgroundTask(Activity activity) {

            dialog = new ProgressDialog(activity);
        }

        protected void onPreExecute() {

            dialog.setMessage(getString(R.string.downloading_data));
            dialog.setCancelable(false);
            dialog.show();
        }

        protected void onPostExecute(final Void unused) {

            if (dialog.isShowing()) {
                dialog.dismiss();
            }

            Intent mainActivity = new Intent(itsAct, ActivityMain.class);
            startActivity(mainActivity);
            // Finishing the splash removes it from the back stack, so Back from the main screen
            // does not return here.
            finish();
        }

        protected Void doInBackground(final Void... args) {

            try {    DataBaseAdapter myDbAdapter = new DataBaseAdapter(getBaseContext());
                myDbAdapter.createDatabase();
                myDbAdapter.open();
                myDbAdapter.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }
    }
}

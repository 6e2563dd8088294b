/*
 * Provides a SQLite file copied from assets. createDataBase copies the asset into the path that
 * getDatabasePath gives, unless a file is already there. openDataBase then opens that same path
 * read-write and keeps the handle so close can release it. onCreate and onUpgrade are empty, so
 * the tables come from the copied file and not from the helper.
 */
package com.galnevia.pravilajizni;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens the ready database shipped in assets. It is copied into the app's database path on the
 * first start only, so later starts keep the copy and the user's favourites in it.
 */
public class DataBaseHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "pravila.db";
    private final Context mContext;
    private SQLiteDatabase mDataBase;

    public DataBaseHelper(Context context) {
        // Version 1 is passed, but onUpgrade does nothing, so raising it would not change a copy
        // already on the device.
        super(context, DB_NAME, null, 1);
        this.mContext = context;
    }

    public void createDataBase() throws IOException {
        File dbFile = mContext.getDatabasePath(DB_NAME);
        if (dbFile.exists()) {
            return;
        }
        // The databases directory may not exist on a fresh install. FileOutputStream would fail
        // without it.
        dbFile.getParentFile().mkdirs();
        InputStream input = mContext.getAssets().open(DB_NAME);
        OutputStream output = new FileOutputStream(dbFile);
        byte[] buffer = new byte[1024];
        int length;
        // read returns -1 at the end of the stream, which ends the loop. Each pass writes only the
        // bytes just read, so a final chunk of, say, 300 of 1024 bytes is not padded.
        while ((length = input.read(buffer)) > 0) {
            output.write(buffer, 0, length);
        }
        output.close();
        input.close();
    }

    public void openDataBase() throws SQLException {
        mDataBase = SQLiteDatabase.openDatabase(mContext.getDatabasePath(DB_NAME).getPath(), null,
                SQLiteDatabase.OPEN_READWRITE);
    }

    @Override
    public synchronized void close() {
        // mDataBase is null until openDataBase runs, so close also works on a helper that was
        // never opened.
        if (mDataBase != null) {
            mDataBase.close();
        }
        super.close();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}

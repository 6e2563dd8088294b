/*
 * Reads and updates a bundled SQLite database of categories and items for the app's screens. A
 * DataBaseHelper does the creating and opening. Each query method asks the helper for a writable
 * database, runs one SQL statement and turns every row into a string whose columns are joined with
 * "###". Query methods return null, not an empty array, when no row matches, so callers test for
 * null. UpdateRecord writes one item's saved flag and closes the database it used.
 */
package com.galnevia.pravilajizni;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.io.IOException;

public class DataBaseAdapter {

	protected static final String TAG = "DataAdapter";
	/**
	 * Table names used in every query: items is filtered by cat_id and saved and searched by txt,
	 * and category holds cat_id and cat_name.
	 */
	final String table_Items = "items";
    final String table_Category = "category";

    /**
     * Shared query pieces kept as fields. getCatname and UpdateRecord overwrite them on each call,
     * so their values only describe the latest query.
     */
    String[] columns = null;
    String selection = null;
    String[] selectionArgs = null;

	private final Context mContext;
	private SQLiteDatabase mDb;
	private DataBaseHelper  mDbHelper;

	public DataBaseAdapter(Context context) {
		this.mContext = context;
		mDbHelper = new DataBaseHelper(mContext);
	}

	/**
	 * Asks the helper to create the database. An IOException becomes an Error, which passes
	 * through handlers that catch only Exception. Returns this so it can be chained, as in new
	 * DataBaseAdapter(ctx).createDatabase().open().
	 */
	public DataBaseAdapter createDatabase() throws SQLException
	{
		try
		{
			mDbHelper.createDataBase();
		}
		catch (IOException mIOException) {
			throw new Error("UnableToCreateDatabase");
		}
		return this;
	}
	
	
		/**
		 * Calls the helper's openDataBase, closes the helper, then keeps a readable database in
		 * mDb. The query methods below do not read mDb; each fetches its own database from the
		 * helper. An SQLException is rethrown unchanged.
		 */
		public DataBaseAdapter open() throws SQLException
		{
			try
			{
				mDbHelper.openDataBase();
				mDbHelper.close();
				mDb = mDbHelper.getReadableDatabase();
			}
			catch (SQLException mSQLException) 
			{
				throw mSQLException;
			}
			return this;
		}

		/**
		 * Closes through the helper. The fragments call this after their queries.
		 */
		public void close()
		{
			mDbHelper.close();
		}
		
		
		
		/**
		 * Lists every category sorted by cat_name, joining the first two columns, so a row (3,
		 * "Home") gives "3###Home". The array is sized from getCount only after moveToFirst
		 * succeeds, so an empty table returns null.
		 */
		public String[] getCategories()   
		{     
			SQLiteDatabase db = mDbHelper.getWritableDatabase();
			
		    String selectQuery = "SELECT  * FROM " + table_Category + " order by cat_name";
		   
		    Cursor cursor = db.rawQuery(selectQuery, null);
		    // looping through all rows and adding to list
		    String[] rv = null;
		    
		    if (cursor.moveToFirst()) {
		    	rv = new String[cursor.getCount()];
		    	int counter=0;
		        do {	
		        	// Columns are read by position, so the result depends on the column order that
		        	// SELECT * returns for the category table.
		        	rv[counter] = cursor.getString(0) + "###" + cursor.getString(1);
		        	counter++;
		        } while (cursor.moveToNext());
		    }
		    cursor.close();
		    return rv;
		}

		/**
		 * Uses the same row format as getCategories but keeps categories whose cat_name contains
		 * the text anywhere, because the bound pattern is wrapped in %. The results are not
		 * sorted. A % or _ in the text acts as a wildcard, and SQLite's LIKE ignores case only for
		 * ASCII letters by default.
		 */
		public String[] searchCategories(String txtPoisk)   
		{     
			// the search text is bound as an argument, not pasted into the SQL
			String selectQuery = "SELECT  * FROM " + table_Category + " WHERE cat_name like ?;";
		   
			SQLiteDatabase db = mDbHelper.getWritableDatabase();
			
		    Cursor cursor = db.rawQuery(selectQuery, new String[] { "%" + txtPoisk + "%" });
		    // looping through all rows and adding to list
		    String[] rv = null;
		    
		    if (cursor.moveToFirst()) {
		    	rv = new String[cursor.getCount()];
		    	int counter=0;
		        do {	
		        	rv[counter] = cursor.getString(0) + "###" + cursor.getString(1);
		        	counter++;
		        } while (cursor.moveToNext());
		    }
		    cursor.close();
		    return rv;
		}
		
		
		public String[] getItems(String cat_id)   
		{     
			// cat_id is placed directly into the SQL text, so it is expected to be a plain number
			// such as "7". The result is "col0###col1###text" per item, or null when the category
			// has no items.
			String selectQuery = "SELECT  * FROM " + table_Items + " WHERE cat_id=" + cat_id;
		   
			SQLiteDatabase db = mDbHelper.getWritableDatabase();
			
		    Cursor cursor = db.rawQuery(selectQuery, null);
		    // looping through all rows and adding to list
		    String[] rv = null;
		    
		    if (cursor.moveToFirst()) {
		    	rv = new String[cursor.getCount()];
		    	int counter=0;
		        do {
		        	// The third column is read as a blob and decoded with the platform default
		        	// charset, which is UTF-8 on Android.
		        	byte[] row_Byte_text = cursor.getBlob(2);
		        	String txt = new String(row_Byte_text);
		        	
		        	rv[counter] = cursor.getString(0) + "###" + cursor.getString(1) + "###" + txt;
		        	counter++;
		        } while (cursor.moveToNext());
		    }
		    cursor.close();
		    return rv;
		}
		
		public String[] getItemsSaved()   
		{     
			// Uses the same row format as getItems but covers all categories, keeping rows whose
			// saved column equals 1. UpdateRecord is what sets that column.
			String selectQuery = "SELECT  * FROM " + table_Items + " WHERE saved=1";
		   
			SQLiteDatabase db = mDbHelper.getWritableDatabase();
			
		    Cursor cursor = db.rawQuery(selectQuery, null);
		    // looping through all rows and adding to list
		    String[] rv = null;
		    
		    if (cursor.moveToFirst()) {
		    	rv = new String[cursor.getCount()];
		    	int counter=0;
		        do {
		        	
		        	byte[] row_Byte_text = cursor.getBlob(2);
		        	String txt = new String(row_Byte_text);
		        	
		        	rv[counter] = cursor.getString(0) + "###" + cursor.getString(1) + "###" + txt;
		        	counter++;
		        	
		        } while (cursor.moveToNext());
		    }
		    cursor.close();
		    return rv;
		}
		
		
		public String[] SearchForIt(String search)   
		{     
			// the search text is bound as an argument, not pasted into the SQL
			String selectQuery = "SELECT  item_id,saved,txt FROM " + table_Items +
					" WHERE txt like ? LIMIT 100;";
		   
			SQLiteDatabase db = mDbHelper.getWritableDatabase();
			
		    Cursor cursor = db.rawQuery(selectQuery, new String[] { "%" + search + "%" });
		    // looping through all rows and adding to list
		    String[] rv = null;
		    
		    if (cursor.moveToFirst()) {
		    	rv = new String[cursor.getCount()];
		    	int counter=0;
		        do {
		        	byte[] row_Byte_text = cursor.getBlob(2);
		        	String txt = new String(row_Byte_text);
		        	
		        	rv[counter] = cursor.getString(0) + "###" + cursor.getString(1) + "###" + txt;
		        	counter++;	
		        } while (cursor.moveToNext());
		    }
		    else{
		    	cursor.close();
		    	return null;
		    }
		    cursor.close();
		    return rv;
		}
		
		
		/**
		 * Looks up one category name by id using a bound argument. Returns "" rather than null
		 * when no row has that id, and the first row's name if several do.
		 */
		public String getCatname(String cat_id)
		{
			String rv = "";
			
			columns = new String[] { "cat_name" };    
			SQLiteDatabase db = mDbHelper.getWritableDatabase();
			selection ="cat_id=?";
			selectionArgs = new String[] { cat_id };
			
			Cursor cur = db.query(table_Category, columns, selection, selectionArgs, null, null, null);
			
			if (cur.moveToFirst()){
				rv = cur.getString(0);
			}
			cur.close();
			return rv;
		}
		
	     /**
	      * Sets the saved column of the matching item; UpdateRecord("12", "1") marks item 12 so
	      * getItemsSaved lists it. No row changes when the id is absent.
	      */
	     public void UpdateRecord(String item_id, String saved)
	     {
	    	 SQLiteDatabase db = mDbHelper.getWritableDatabase();
	    	 
	          ContentValues values = new ContentValues();

	         selectionArgs = new String[] { item_id };
	          values.put("saved", saved);
	         
	         db.update(table_Items, values, "item_id=?", selectionArgs);
	         
	        // This closes the database fetched above. Later calls on this adapter each fetch one
	        // from the helper again.
	        db.close(); // Closing database connection
	        
			
	     }
}

/*
 * Reads and writes typed values in one private SharedPreferences file named by PREF_FILE; the
 * screens use it for the theme flag and font sizes. The context is a static field, so every
 * instance uses the context stored by the newest constructor call. Each method looks the file up
 * again, and getters return the supplied default when the key was never written.
 */
package com.galnevia.pravilajizni;

import android.content.Context;
import android.content.SharedPreferences;

public class MySharedPrefClass {
		
		private static final String PREF_FILE = "prefmyapptilekter";
		/**
		 * Shared by all instances and overwritten by each constructor. It keeps a reference to the
		 * last context passed in.
		 */
		public static Context context;
		
		public MySharedPrefClass(Context con){
			MySharedPrefClass.context = con;
		}
		
			
		public  void setSharedPreferenceInt(String key, int value) {
			
			SharedPreferences sp= context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
			
	        SharedPreferences.Editor editor = sp.edit();
	        editor.putInt(key, value);
	        // apply updates the in-memory values at once and writes to disk in the background, so
	        // a getter called right after sees the new value.
	        editor.apply();
		}

		public int getSharedPreferenceInt(String key, int defvalue) {
			
			SharedPreferences sp= context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
						
		    // Reading a key stored with another type throws ClassCastException, for example getInt
		    // on a key written by setSharedPreferenceLong.
		    return sp.getInt(key, defvalue);
		}		
		
	    public  void setSharedPreferenceLong(String key, long value) {
			
	    	SharedPreferences sp= context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
	        SharedPreferences.Editor editor = sp.edit();
	        editor.putLong(key, value);
	        editor.apply();
		}

		public long getSharedPreferenceLong(String key, long defvalue) {
			
			SharedPreferences sp= context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
						
		    return sp.getLong(key, defvalue);
		}

	
	    public  void setSharedPreferenceString(String key, String value) {
			
			SharedPreferences sp= context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
	        SharedPreferences.Editor editor = sp.edit();
	        editor.putString(key, value);
	        editor.apply();
		}

		public String getSharedPreferenceString(String key, String defvalue) {
			
			SharedPreferences sp= context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
						
		    return sp.getString(key, defvalue);
		}

	    public boolean getSharedPreferenceBoolean(String key, boolean defvalue) {
			
			SharedPreferences sp = context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
						
		    return sp.getBoolean(key, defvalue);
		}
		
	    public void setSharedPreferenceBoolean(String key, boolean value) {
			
			SharedPreferences sp= context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);

	        SharedPreferences.Editor editor = sp.edit();
	        editor.putBoolean(key, value);
	        editor.apply();
		}

}

/*
 * Lists categories and filters them with a search box in the options menu. Each SearchingAsync run
 * opens a DataBaseAdapter off the main thread and loads either all categories or those whose name
 * contains the typed text. It leaves the array in resAsynkSearch, and onPostExecute builds a
 * CustomListAdapterCategory from it or clears the list. One run starts when the view is created,
 * and another starts on every query text change, with the text passed through txtPoisk. Tapping a
 * row opens ActivityItem with that row view's id as the cat_id extra.
 */
package com.galnevia.pravilajizni;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;

public class ItemOneFragment extends Fragment {
	 
    DataBaseAdapter db;
    ListView list;
    MySharedPrefClass MySharedPref;
    
    String[] resAsynkSearch = null;
    String txtPoisk="";
    
    public static ItemOneFragment newInstance() {
        return new ItemOneFragment();
    }
 
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
 
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

    	// Needed so onCreateOptionsMenu is called and the search and share items appear for this
    	// fragment.
    	setHasOptionsMenu(true);

        View rootView = inflater.inflate(R.layout.fragment_item_one, container, false);
      
    	 LinearLayout layout = rootView.findViewById(R.id.fragment_one_bg);
    	
 	    MySharedPref = new MySharedPrefClass(getActivity());
 	    boolean isDark = MySharedPref.getSharedPreferenceBoolean("IsDarkTheme", false);
        
        layout.setBackgroundColor(getResources().getColor(R.color.white_bg));
        
        if (isDark){
        	layout.setBackgroundColor(getResources().getColor(R.color.black_bg));
        }
        
        list = rootView.findViewById(R.id.list);
        
        // With txtPoisk empty, this first run shows every category sorted by name.
        SearchingAsync mt = new SearchingAsync();
        mt.execute();
 	
        list.setOnItemClickListener(
        new AdapterView.OnItemClickListener(){

        	  public void onItemClick(AdapterView<?> parent, View itemClicked, int position,
        	    long id) {
        		 
        		  	Intent intent = new Intent();
	  				intent.setClass(getActivity(), ActivityItem.class);
	  				// Sends the clicked row view's id as a string. ActivityItem gets whatever id
	  				// CustomListAdapterCategory gave that row view.
	  				intent.putExtra("cat_id", String.valueOf(itemClicked.getId()));
	  				
	  				startActivity(intent);
	  				
        	  }
        });
        
        return rootView;
  	}

    
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.option_menu, menu);

        SearchView mSearchView = (SearchView) menu.findItem(R.id.menuSearch).getActionView();

        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submit is consumed and does nothing more, since the list already follows each
                // text change.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
            	// Each keystroke starts a new task. By default AsyncTask.execute runs tasks one
            	// after another, so the result for the latest text is shown last.
            	txtPoisk = newText;
            	SearchingAsync mt = new SearchingAsync();
    	        mt.execute();

                // Returning false lets the SearchView do its default handling of the change.
                return false;
            }

        });

		super.onCreateOptionsMenu(menu, menuInflater);
		
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
	        if (item.getItemId() == R.id.option_menu_share) {
	        	MyUniversalClass mClass = new MyUniversalClass(getContext());
	        	mClass.shareMyApp();
	        	return true;
	        }
	 
	        return super.onOptionsItemSelected(item);
	    }
 
    /**
     * Hands its result to the UI through the outer resAsynkSearch field, not through the Double
     * result, which is always null.
     */
    public class SearchingAsync extends AsyncTask<String, Integer, Double>{

    	  // The text is taken when the task is made, so text typed while it runs stays for the next.
    	  final String txtTask = txtPoisk;

    	  @Override
    	  protected Double doInBackground(String... params) {
    	    try{
            	db = new DataBaseAdapter(getActivity());
            	db.open();

    			String[] Fill = null;
    			
    			// Empty text loads every category; any other text does a substring search, so
    			// "road" matches any name containing it. txtPoisk is cleared afterwards, so a
    			// later run made without new text lists all categories.
    			if (txtTask.length()>0){
    				Fill = db.searchCategories(txtTask);
    				txtPoisk = "";
    			}
    			else{
    				Fill = db.getCategories();
    			}
    			// Both branches leave resAsynkSearch equal to Fill, which is null when nothing
    			// matched.
    			if (Fill != null){
    				resAsynkSearch = Fill;
    			}
    			else{
    				resAsynkSearch = null;
    			}
	            db.close();

            	
    	    }
    	    catch(Exception e){
    	     // If the query throws, resAsynkSearch keeps its earlier value, and onPostExecute
    	     // shows that list again.
    	     e.printStackTrace();
    	    }

    	    return null;
    	  }

    	  
    	  
    	  @Override
    	  public void onProgressUpdate(Integer... progress) {
    	  }
    	  

    	  @Override
    	  public void onPostExecute(Double result) {
	    	    // A null array removes the adapter, so a search with no match shows an empty list.
	    	    if (resAsynkSearch != null){
			      CustomListAdapterCategory categoryList = new CustomListAdapterCategory(getActivity(), resAsynkSearch);
			      list.setAdapter(categoryList);
	    	    }
                else{
                	list.setAdapter(null);
                }
    	  }
    	}
}

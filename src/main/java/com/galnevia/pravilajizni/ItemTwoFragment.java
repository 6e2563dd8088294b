/*
 * Searches item text as the user types and lists up to 100 matches. Each edit that leaves
 * non-blank text shows a progress bar and starts a SearchingAsync. That task opens a
 * DataBaseAdapter off the main thread, runs SearchForIt on the text in the box and leaves the
 * result in resAsynkSearch. onPostExecute then hides the bar and shows the matches with
 * CustomListAdapterItem, or clears the list. The dark or light layout is picked from the
 * IsDarkTheme preference.
 */
package com.galnevia.pravilajizni;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

public class ItemTwoFragment extends Fragment {
	EditText searchText;
	MySharedPrefClass MySharedPref;
	DataBaseAdapter db;
	ListView listItemSearched;
	
	String[] resAsynkSearch = null;
	ProgressBar pb;
	
	public static ItemTwoFragment newInstance() {
	        return new ItemTwoFragment();
	    }
	 
	    @Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	    }
	    
	    @Override
	    public View onCreateView(LayoutInflater inflater, ViewGroup
	container,
	            Bundle savedInstanceState) {
	        View rootView;
	        MySharedPref = new MySharedPrefClass(getActivity());

	        
	        boolean isDark = MySharedPref.getSharedPreferenceBoolean("IsDarkTheme", false);
	        
	        if (isDark) {
	            rootView = inflater.inflate(R.layout.fragment_item_two_black, container, false);
	        	LinearLayout bg2 = rootView.findViewById(R.id.fragment_two_bg);
	        	bg2.setBackgroundColor(getResources().getColor(R.color.black_bg));
	    	}
	    	else{
	            rootView = inflater.inflate(R.layout.fragment_item_two, container, false);
	    		LinearLayout bg2 = rootView.findViewById(R.id.fragment_two_bg);
	    		bg2.setBackgroundColor(getResources().getColor(R.color.white_bg));
	    	}
	    	
	    	listItemSearched = rootView.findViewById(R.id.listItemSearched);
	    	pb = rootView.findViewById(R.id.progressWait);
	    	// Stays hidden until a search starts, and each finishing task hides it again.
	    	pb.setVisibility(View.GONE);
	    	
	    	searchText = rootView.findViewById(R.id.searchText);
	    	
	        searchText.addTextChangedListener(new TextWatcher(){
	            public void afterTextChanged(Editable s) {
	            	// Blank or all-space text starts no search and keeps the previous results on
	            	// screen. The trim is used only for this test; the untrimmed text is what gets
	            	// searched.
	            	if(searchText.getText().toString().trim().length()>0){

		            	pb.setVisibility(View.VISIBLE);

	            		SearchingAsync mt = new SearchingAsync();
	    	            mt.execute();
	            	}
	            	}
	            public void beforeTextChanged(CharSequence s, int start, int
	                    count, 
	                    int after) {}
	            public void onTextChanged(CharSequence s, int start, int
	                    before,
	                    int count) {}
	        
	        });

	        
	        return rootView;
	    }

	    public class SearchingAsync extends AsyncTask<String, Integer, Double>{

	    	  @Override
	    	  protected Double doInBackground(String... params) {
	    	    try{
            	db = new DataBaseAdapter(getActivity());
            	db.open();

    			// The text is read from the box when the task runs, not when it was started, so
    			// tasks waiting in AsyncTask's default serial queue all search the latest text.
    			String[] FillFound = db.SearchForIt(searchText.getText().toString());
    			
    			// Either way resAsynkSearch ends up equal to FillFound; null means no item text
    			// contains the search.
    			if (FillFound != null){
    				resAsynkSearch = FillFound;
    			}
    			else{
    				resAsynkSearch = null;
    			}
	            db.close();
            	
	    	    }
	    	    catch(Exception e){
	    	     // On an exception the earlier resAsynkSearch is kept, and onPostExecute shows it
	    	     // again.
	    	     e.printStackTrace();
	    	    }

	    	    return null;
	    	  }

	    	  
	    	  
	    	  @Override
	    	  public void onProgressUpdate(Integer... progress) {
	    	   
	    	     	pb.setProgress(progress[0]);
	    	  }
	    	  

	    	  @Override
	    	  public void onPostExecute(Double result) {
		    	    // The bar is hidden as soon as any task finishes, even if later tasks are
		    	    // still queued.
		    	    pb.setVisibility(View.GONE);

		    	    if (resAsynkSearch != null){
				      CustomListAdapterItem itemList = new CustomListAdapterItem(getActivity(), resAsynkSearch);
				      listItemSearched.setAdapter(itemList);
		    	    }
	                else{
	                	listItemSearched.setAdapter(null);
	                }
	    	    
	    	    
	    	  }
	    	}
}

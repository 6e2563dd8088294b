/*
 * Shows the items whose saved flag is 1, using CustomListAdapterItem, on a background picked from
 * the IsDarkTheme preference. The query runs on the main thread while the view is created.
 */
package com.galnevia.pravilajizni;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

public class ItemThreeFragment extends Fragment {
 
	MySharedPrefClass MySharedPref;
	
    public static ItemThreeFragment newInstance() {
        return new ItemThreeFragment();
    }
 
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_item_three, container, false);
        
        LinearLayout layout = rootView.findViewById(R.id.fragment_three_bg);
        
	    MySharedPref = new MySharedPrefClass(getActivity());
	    boolean isDark = MySharedPref.getSharedPreferenceBoolean("IsDarkTheme", false);
	    
	    layout.setBackgroundColor(getResources().getColor(R.color.white_bg));
	    
	    if (isDark){
	    	layout.setBackgroundColor(getResources().getColor(R.color.black_bg));
	    }
	    
	    ListView list = rootView.findViewById(R.id.listItemSaved);
	    DataBaseAdapter db;

       	// The database is opened and closed within onCreateView, so the list shows saved flags as
       	// they were when this view was built. Flags changed elsewhere appear after the view is
       	// recreated.
       	db = new DataBaseAdapter(getActivity().getBaseContext());
        db.open();

        
		String[] FillList = db.getItemsSaved();
		
		// With no saved items, no adapter is set and the list stays empty.
		if (FillList != null){
			
			CustomListAdapterItem itemList = new CustomListAdapterItem(getActivity(), FillList);
			list.setAdapter(itemList);
		}
        

        db.close();
        
	    return rootView;
    }
    
    @Override
    public void onDestroy() {
    	super.onDestroy();
    }
}

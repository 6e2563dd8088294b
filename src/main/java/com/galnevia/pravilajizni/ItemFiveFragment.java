/*
 * Shows the list returned by MyUniversalClass.MoreAppsInfo, drawn by CustomListAdapterMoreApps, on
 * a white or black background picked from the IsDarkTheme preference. Tapping a row passes that
 * row view's id to GoToMoreAppOne.
 */
package com.galnevia.pravilajizni;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

public class ItemFiveFragment extends Fragment {
	ListView listMoreApps;
    MyUniversalClass myClass;
    MySharedPrefClass MyShared;
    
    
	public static ItemFiveFragment newInstance() {
		return new ItemFiveFragment();
}
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
         
         
    }
 
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
    	 View rootView = inflater.inflate(R.layout.fragment_item_five, container, false);
    	 LinearLayout layout = rootView.findViewById(R.id.fragment_five_bg);
    	    
    	 listMoreApps = rootView.findViewById(R.id.listMoreApps);
    	    
		 MyShared = new MySharedPrefClass(getActivity());
		 
		 myClass = new MyUniversalClass(getActivity());

	    boolean isDark = MyShared.getSharedPreferenceBoolean("IsDarkTheme", false);

        // White is set first and replaced with black only when the flag is on, so a preference
        // that was never saved gives the light background.
        layout.setBackgroundColor(getResources().getColor(R.color.white_bg));
        
        if (isDark){
        	layout.setBackgroundColor(getResources().getColor(R.color.black_bg));
        }
        
        
		String[] MoreAppsList = myClass.MoreAppsInfo();
		
		// When MoreAppsInfo returns null, no adapter is set and the list stays empty, though the
		// click listener below is still attached.
		if (MoreAppsList != null){
			listMoreApps.setAdapter(new CustomListAdapterMoreApps(getActivity(), MoreAppsList));
		}
		 
		listMoreApps.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			   @Override
			   public void onItemClick(AdapterView<?> parent, final View view, int position, long id)
			   {

				   // The clicked row view's id is passed, not its position. It is whatever id
				   // CustomListAdapterMoreApps gave that view.
				   myClass.GoToMoreAppOne(view.getId());
			   }
			});
    	 
		
    return rootView;
    }
}

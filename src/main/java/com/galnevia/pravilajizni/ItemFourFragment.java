/*
 * Settings screen for the dark theme and for the category and item font sizes, stored through
 * MySharedPrefClass under IsDarkTheme, fsizeCat and fsizeItem. The theme flag picks the layout.
 * Toggling the checkbox saves the flag and replaces this fragment in frame_layout with a new
 * instance, so the other layout is inflated. Each seek bar resizes its sample text in pixels while
 * it is dragged and saves the sample's size when the drag ends. Stored values are set on the
 * widgets before any listener is attached, so restoring them neither saves nor reloads anything.
 */
package com.galnevia.pravilajizni;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

public class ItemFourFragment extends Fragment {
	MySharedPrefClass MyShared;
	
	private TextView txtExampleCategory;
	private TextView txtExampleItem;
	
	private CheckBox DarkWhiteChange;
	private SeekBar seekBarCatSize;
	private SeekBar seekBarItemSize;
	
	public static ItemFourFragment newInstance() {
		return new ItemFourFragment();
}
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
    	
        View rootView;
        
	     MyShared = new MySharedPrefClass(getActivity());

	     boolean isDark = MyShared.getSharedPreferenceBoolean("IsDarkTheme", false);

        // Dark and light use separate layout files, and each has a fragment_four_bg container that
        // gets the matching colour.
        if (isDark) {
        	rootView = inflater.inflate(R.layout.fragment_item_four_black, container, false);
        	LinearLayout bg4 = rootView.findViewById(R.id.fragment_four_bg);
        	bg4.setBackgroundColor(getResources().getColor(R.color.black_bg));
    	}
    	else{
    		rootView = inflater.inflate(R.layout.fragment_item_four, container, false);
    		LinearLayout bg4 = rootView.findViewById(R.id.fragment_four_bg);
    		bg4.setBackgroundColor(getResources().getColor(R.color.white_bg));
    	}
        
        DarkWhiteChange = rootView.findViewById(R.id.DarkWhiteChange);
        
        seekBarCatSize = rootView.findViewById(R.id.seekBarCatSize);
        seekBarItemSize = rootView.findViewById(R.id.seekBarItemSize);
        
        txtExampleCategory = rootView.findViewById(R.id.txtExampleCategory);
        txtExampleItem = rootView.findViewById(R.id.txtExampleItem);
        
		// Both sizes default to 35 pixels when never saved. The same values later set each seek
		// bar's starting position.
		int catSize = MyShared.getSharedPreferenceInt("fsizeCat", 35);
		int itemSize = MyShared.getSharedPreferenceInt("fsizeItem", 35);

        txtExampleCategory.setTextSize(TypedValue.COMPLEX_UNIT_PX, catSize);
        txtExampleItem.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemSize);
        
	    boolean isDWChecked = MyShared.getSharedPreferenceBoolean("IsDarkTheme", false);
	    
	    // The checkbox is set from the stored flag before its listener is attached, so this does
	    // not save the flag or reload the fragment.
	    DarkWhiteChange.setChecked(false);
	    
	    if (isDWChecked == true) {
		    DarkWhiteChange.setChecked(true);
		}
		
		
 		DarkWhiteChange.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
       	 
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                    boolean isChecked) {
                // Either branch writes the new state with apply. The new fragment can read it back
                // at once because apply updates the in-memory preferences immediately.
                if(isChecked){
            		MyShared.setSharedPreferenceBoolean("IsDarkTheme", true);
                }else{
            		MyShared.setSharedPreferenceBoolean("IsDarkTheme", false);
                
                }
                
            	// reload this fragment so the new theme is applied
            	FragmentTransaction trans = getFragmentManager().beginTransaction();
            	trans.replace(R.id.frame_layout, ItemFourFragment.newInstance());
            	trans.commit();
            }
        });
 

 	  // Progress is restored before the seek listeners exist, so setup does not write the stored
 	  // sizes back.
 	  seekBarCatSize.setProgress(catSize);
 	  seekBarItemSize.setProgress(itemSize);
 	  
 	 seekBarCatSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
         // Holds the latest progress. The starting 35 is overwritten on every change, and only
         // this callback reads it.
         int progress = 35;
         @Override
         public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {
             progress = progresValue;
             
             // Values of 15 or below leave the sample at the last size above 15. For example, a
             // quick drag from 40 that reports 20 and then 10 keeps the text at 20.
             if (progress > 15){
            	 txtExampleCategory.setTextSize(TypedValue.COMPLEX_UNIT_PX, progress);
             }
         }
         @Override
         public void onStartTrackingTouch(SeekBar seekBar) {
         }
         @Override
         public void onStopTrackingTouch(SeekBar seekBar) {
        	 // Saves the sample's actual pixel size, not the bar position. A bar left at 10 after
        	 // showing 20 therefore stores 20. getTextSize returns pixels, the same unit set
        	 // above.
        	 MyShared.setSharedPreferenceInt("fsizeCat", (int)txtExampleCategory.getTextSize());
         }
     });
	 
 	seekBarItemSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
        int progress = 35;
        @Override
        public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {
            progress = progresValue;
            
            // Same rule as the category bar: values of 15 or below are ignored, and on release the
            // sample's pixel size is saved under fsizeItem.
            if (progress > 15){
           	 txtExampleItem.setTextSize(TypedValue.COMPLEX_UNIT_PX, progress);
            }
        }
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
       	 MyShared.setSharedPreferenceInt("fsizeItem", (int)txtExampleItem.getTextSize());
        }
    });
 	
 	 
    	return rootView;
    }
}

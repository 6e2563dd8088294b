/*
 * Adapts item strings of the form "id###savedFlag###text" to rows with share, copy and save
 * buttons. Each getView picks theme icons and layout from the IsDarkTheme preference, shows the
 * text at the fsizeItem pixel size, and tags each button's view id with the row position so its
 * click listener can find the entry again. The save button toggles the flag in DataBaseAdapter and
 * rewrites the matching array entry, so rows drawn later show the new state.
 */
package com.galnevia.pravilajizni;

import android.app.Activity;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

public class CustomListAdapterItem extends ArrayAdapter<String>
{
    private final Activity context;
    private final String[] itemname;
    /**
     * Icon resources by index: 0 and 1 for the save button's off and on states, 2 for share, 3 for
     * copy; refilled on each getView for the current theme.
     */
    Integer[] imgid;
    ImageButton btnshare, btnsaved, btncopy;
    MyUniversalClass uClass;
    DataBaseAdapter db;
    int savedIndex;
    MySharedPrefClass MySharedPref;

    public CustomListAdapterItem(Activity context, String[] itemname)
    {
        super(context, R.layout.list_adapter_item, itemname);

        this.context = context;
        this.itemname = itemname;
        uClass = new MyUniversalClass(context);
        MySharedPref = new MySharedPrefClass(context);
    }

    public View getView(int position, View view, ViewGroup parent)
    {
        LayoutInflater inflater = context.getLayoutInflater();

        View rowView;
        boolean isDark = MySharedPref.getSharedPreferenceBoolean("IsDarkTheme", false);
        if (isDark)
        {
            imgid = new Integer[]{R.drawable.ic_action_favorite_no_white, R.drawable.ic_action_favorite_yes_white, R.drawable.ic_action_share_white, R.drawable.ic_action_copy_white};
            rowView = inflater.inflate(R.layout.list_adapter_item_black, null, true);
        }
        else
        {
            imgid = new Integer[]{R.drawable.ic_action_favorite_no, R.drawable.ic_action_favorite_yes, R.drawable.ic_action_share, R.drawable.ic_action_copy};
            rowView = inflater.inflate(R.layout.list_adapter_item, null, true);
        }

        String[] values = itemname[position].split("###");
        String txtContent = values[2];

        // A flag of 1 selects the saved icon at index 1; any other number selects index 0.
        if (Integer.parseInt(values[1]) == 1)
        {
            savedIndex = 1;
        }
        else
        {
            savedIndex = 0;
        }

        TextView txtTitle = rowView.findViewById(R.id.txtContent);
        txtTitle.setText(txtContent);

        int show_fontsize = MySharedPref.getSharedPreferenceInt("fsizeItem", 35);
        txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, show_fontsize);

        btnshare = rowView.findViewById(R.id.btnshare);
        btnshare.setBackgroundResource(imgid[2]);

        btncopy = rowView.findViewById(R.id.btncopy);
        btncopy.setBackgroundResource(imgid[3]);

        btnsaved = rowView.findViewById(R.id.btnsave);
        btnsaved.setBackgroundResource(imgid[savedIndex]);

        // Button ids encode the row position so the listeners can find their item
        btnshare.setId(position + 1);
        btnsaved.setId(100000 + position);
        btncopy.setId(200000 + position);

        btnshare.setOnClickListener( new Button.OnClickListener(){
            public void onClick(View v){
                int pos = v.getId() - 1;
                String[] split_string = itemname[pos].split("###");
                // Share and copy pass only the text part of the entry to MyUniversalClass.
                String content = split_string[2];
                uClass.share_it(content);
            }
        } );

        btncopy.setOnClickListener( new Button.OnClickListener(){
            public void onClick(View v){
                int pos = v.getId() - 200000;
                String[] split_string = itemname[pos].split("###");
                String content = split_string[2];
                uClass.copyToClip(content);
            }
        } );

        btnsaved.setOnClickListener( new Button.OnClickListener(){
            public void onClick(View v){
                // A database connection is opened and closed within each tap.
                db = new DataBaseAdapter(getContext());
                db.open();
                int pos = v.getId() - 100000;
                String[] split_string = itemname[pos].split("###");
                // The toggle writes the opposite flag to the database, swaps the icon and rebuilds
                // the entry, e.g. "12###1###text" becomes "12###0###text", because getView reads
                // the flag from this array when the row is drawn again.
                if (Integer.parseInt(split_string[1]) == 1)
                {
                    db.UpdateRecord(split_string[0], "0");
                    v.setBackgroundResource(imgid[0]);
                    split_string[1] = "0";
                    itemname[pos] = split_string[0] + "###" + split_string[1] + "###" + split_string[2];
                }
                else
                {
                    db.UpdateRecord(split_string[0], "1");
                    v.setBackgroundResource(imgid[1]);
                    split_string[1] = "1";
                    itemname[pos] = split_string[0] + "###" + split_string[1] + "###" + split_string[2];
                }
                db.close();

            }
        } );

        return rowView;

    }

}

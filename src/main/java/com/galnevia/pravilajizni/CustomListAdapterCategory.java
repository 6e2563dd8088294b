/*
 * Adapts category strings of the form "id###title" to list rows, picking a dark or light row
 * layout from the IsDarkTheme preference on every call and sizing the text from the fsizeCat
 * preference.
 */
package com.galnevia.pravilajizni;

import android.app.Activity;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class CustomListAdapterCategory extends ArrayAdapter<String>
{
    private int prevPosition;
    private int displayWidth;
    private final Activity context;
    private final String[] itemname;
    MySharedPrefClass MySharedPref;

    public CustomListAdapterCategory(Activity context, String[] itemname)
    {
        super(context, R.layout.list_adapter_category, itemname);

        this.context = context;
        this.itemname = itemname;
        MySharedPref = new MySharedPrefClass(context);
    }

    public View getView(int position, View view, ViewGroup parent)
    {
        // A new row is inflated on each call; the recycled view passed in is not used.
        LayoutInflater inflater = context.getLayoutInflater();
        View rowView;

        boolean isDark = MySharedPref.getSharedPreferenceBoolean("IsDarkTheme", false);
        if (isDark)
        {
            rowView = inflater.inflate(R.layout.list_adapter_category_black, null, true);
        }
        else
        {
            rowView = inflater.inflate(R.layout.list_adapter_category, null, true);
        }

        TextView txtTitle = rowView.findViewById(R.id.item);
        // For "3###Family" the title shown is "Family" and the row's view id becomes 3, so the
        // category id travels with the row.
        String[] values = itemname[position].split("###");
        txtTitle.setText(values[1]);

        int show_fontsize = MySharedPref.getSharedPreferenceInt("fsizeCat", 35);
        // Size is read in raw pixels, defaulting to 35.
        txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, show_fontsize);

        rowView.setId(Integer.parseInt(values[0]));

        // The previous position is kept so the animation helper receives both the current and the
        // last drawn row position.
        AnimationFactory.doCards(rowView, position, prevPosition);
        prevPosition = position;
        return rowView;
    }
}

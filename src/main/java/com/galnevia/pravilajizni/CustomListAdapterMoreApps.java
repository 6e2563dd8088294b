/*
 * Adapts strings of the form "id###title###subtitle" to rows showing two text lines and an icon
 * drawable looked up by name from the id. The row view id is set to that number, and the row is
 * passed to the card animation together with the previous position.
 */
package com.galnevia.pravilajizni;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class CustomListAdapterMoreApps extends ArrayAdapter<String>
{
    private int prevPosition;
    private int displayWidth;
    private final Activity context;
    private final String[] itemname;
    MySharedPrefClass MySharedPref;

    public CustomListAdapterMoreApps(Activity context, String[] itemname)
    {
        super(context, R.layout.list_adapter_more_apps, itemname);

        this.context = context;
        this.itemname = itemname;
        MySharedPref = new MySharedPrefClass(context);
    }

    public View getView(int position, View view, ViewGroup parent)
    {
        LayoutInflater inflater = context.getLayoutInflater();

        // Always inflates a fresh row, ignoring the recycled view argument.
        View rowView = inflater.inflate(R.layout.list_adapter_more_apps, null, true);

        TextView txtTitle = rowView.findViewById(R.id.item);
        TextView txtTitle2 = rowView.findViewById(R.id.item2);
        ImageView imageView = rowView.findViewById(R.id.iconimg);

        String[] values = itemname[position].split("###");
        txtTitle.setText(values[1]);
        txtTitle2.setText(values[2]);

        // Icons are drawables named "myapp<id>"
        String uri = "myapp" + values[0];
        int resource = getContext().getResources().getIdentifier(uri, "drawable", getContext().getPackageName());
        imageView.setImageResource(resource);

        rowView.setId(Integer.parseInt(values[0]));

        AnimationFactory.doCards(rowView, position, prevPosition);
        prevPosition = position;

        return rowView;
    }
}

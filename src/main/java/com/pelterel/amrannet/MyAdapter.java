package com.pelterel.amrannet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The notifications list: one two-line row per item, the title on the first line and the
 * description under it. Positions follow the list order, which NotificationsActivity maps back to
 * PublicVar.notificationsData rows.
 */
public class MyAdapter extends ArrayAdapter<NotificationsActivity.Item> {

    private final Context context;
    private final ArrayList<NotificationsActivity.Item> itemsArrayList;

    public MyAdapter(Context context, ArrayList<NotificationsActivity.Item> itemsArrayList) {
        super(context, android.R.layout.simple_list_item_2, itemsArrayList);
        this.context = context;
        this.itemsArrayList = itemsArrayList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        // Reuses a recycled row and inflates only when none is passed in.
        if (rowView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(android.R.layout.simple_list_item_2, parent, false);
        }

        TextView titleView = rowView.findViewById(android.R.id.text1);
        TextView descriptionView = rowView.findViewById(android.R.id.text2);
        titleView.setText(itemsArrayList.get(position).getTitle());
        descriptionView.setText(itemsArrayList.get(position).getDescription());

        return rowView;
    }
}

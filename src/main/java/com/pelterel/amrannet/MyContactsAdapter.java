/*
 * List adapter that shows a contact name and number per row, taken by position from two parallel
 * lists given to the constructor.
 */
package com.pelterel.amrannet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class MyContactsAdapter extends BaseAdapter implements ListAdapter {

    private ArrayList listName = new ArrayList();
    private ArrayList listNumber = new ArrayList();
    private Context context;
    private String tableName;

    public MyContactsAdapter(ArrayList listName, ArrayList listNumber, Context context,String Name) {
        this.listName = listName;
        this.listNumber = listNumber;
        this.context = context;
        this.tableName = Name;
    }

    @Override
    public int getCount() {
        // Row count follows the number list, so the name list must hold at least as many entries
        // or getView fails on the missing index.
        return listNumber.size();
    }

    @Override
    public Object getItem(int pos) {
        return listNumber.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        return 0;
        //just return 0 if your list items do not have an Id variable.
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when the list offers one and inflates the row layout only when
        // it is null.
        View view = convertView;
        if (view == null) {
            LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = layoutInflater.inflate(R.layout.mycontacts_row, null);
        }

        TextView listNameTextView = view.findViewById(R.id.tvcontactName);
        // Elements of the raw lists are cast to CharSequence, so both lists must hold strings or
        // other CharSequences; anything else throws ClassCastException here.
        listNameTextView.setText((CharSequence)listName.get(position));
        TextView listNumberTextView = view.findViewById(R.id.tvcontactNumber);
        listNumberTextView.setText((CharSequence)listNumber.get(position));

        return view;
    }

}

/*
 * Click listener that forwards a tap to MyCustomersActivity.SearchCu, passing the clicked view on.
 */
package com.pelterel.amrannet;

import android.view.View;

public class SearchCuClickListener implements View.OnClickListener{
    final  MyCustomersActivity activity;

    SearchCuClickListener(MyCustomersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.SearchCu(view);
    }
}

package com.pelterel.amrannet;

import android.view.View;

/**
 * Forwards a click on the view it is set on to the activity's CheckInfo, passing that view along.
 */
class BaqatActivity$6 implements View.OnClickListener {
    final BaqatActivity activity;

    BaqatActivity$6(final BaqatActivity activity) {
        this.activity = activity;
    }

    public void onClick(final View view) {
        activity.CheckInfo(view);
    }
}

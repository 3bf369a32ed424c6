package com.pelterel.amrannet;

import android.view.View;

/**
 * Forwards a click on the view it is set on to the activity's CheckSolfah, passing that view
 * along.
 */
class BaqatActivity$7 implements View.OnClickListener {
    final BaqatActivity activity;

    BaqatActivity$7(final BaqatActivity activity) {
        this.activity = activity;
    }

    public void onClick(final View view) {

        activity.CheckSolfah(view);
    }
}

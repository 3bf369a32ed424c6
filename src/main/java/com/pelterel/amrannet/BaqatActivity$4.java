/*
 * Forwards any change of checked button to the activity's changeGSMScreen, without using the group
 * or the checked id.
 */
package com.pelterel.amrannet;

import android.widget.RadioGroup;

class BaqatActivity$4 implements RadioGroup.OnCheckedChangeListener {
    final BaqatActivity activity;

    BaqatActivity$4(final BaqatActivity activity) {
        this.activity = activity;
    }

    public void onCheckedChanged(final RadioGroup radioGroup, final int n) {
        activity.changeGSMScreen();
    }
}

package com.pelterel.amrannet;

import android.content.DialogInterface;
import android.view.View;

/**
 * Dialog button listener that keeps the view given at construction and, on click, passes that
 * stored view rather than the dialog to the activity's checkSolfahFun.
 */
class BaqatActivity$9 implements DialogInterface.OnClickListener {
    final BaqatActivity activity;
    final View vView;

    BaqatActivity$9(final BaqatActivity activity, final View vView) {
        this.activity = activity;
        this.vView = vView;
    }
    
    public void onClick(final DialogInterface dialogInterface, final int n) {
        activity.checkSolfahFun(this.vView);
    }
}

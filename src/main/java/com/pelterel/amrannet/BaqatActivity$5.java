/*
 * Watches the phone field and, once the typed number reaches a length and prefix it recognizes,
 * switches the activity to the matching operator screen and starts a check. It reads the field
 * through the static BaqatActivity.editTextPhone and compares the text with
 * BaqatActivity.vLastPhoneNumber, so re-entering the number last handled does not repeat the
 * switch and the check.
 */
package com.pelterel.amrannet;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class BaqatActivity$5 implements TextWatcher {
    final BaqatActivity activity;

    BaqatActivity$5(final BaqatActivity activity) {
        this.activity = activity;
    }

    public void afterTextChanged(final Editable editable) {
    }

    public void beforeTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
    }

    public void onTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
        // A non-empty field shows the clear button; an empty one calls backspace instead.
        if (BaqatActivity.editTextPhone.getText().length() > 0) {
            activity.imageButtonClearPhone.setVisibility(View.VISIBLE);
        }
        else {
            activity.backspace();
        }
        // 9-digit mobile numbers: the prefix selects the operator screen
        if (BaqatActivity.editTextPhone.getText().length() == 9) {
            // Nine digits starting 77 use goChechPhoneOffline, which takes no screen id; the 73,
            // 71 and 70 branches each pass their own screen id to goChechPhoneGSM.
            if (BaqatActivity.editTextPhone.getText().toString().startsWith("77")) {
                if (!BaqatActivity.editTextPhone.getText().toString().equals(BaqatActivity.vLastPhoneNumber)) {
                    activity.changeScreenYM();
                    activity.goChechPhoneOffline(1, PublicVar.ServiceTypeIdRadioGroupBalancePriPaid);
                }
                return;
            }
            else if (BaqatActivity.editTextPhone.getText().toString().startsWith("73")) {
                if (BaqatActivity.editTextPhone.getText().toString().equals(BaqatActivity.vLastPhoneNumber)) {
                    return;
                }
                activity.changeScreenMTN();
                activity.goChechPhoneGSM(1, PublicVar.ServiceTypeIdScreenMTN, PublicVar.ServiceTypeIdRadioGroupBalancePriPaid);
                return;
            }
            else if (BaqatActivity.editTextPhone.getText().toString().startsWith("71")) {
                if (BaqatActivity.editTextPhone.getText().toString().equals(BaqatActivity.vLastPhoneNumber)) {
                    return;
                }
                activity.changeScreenSaba();
                activity.goChechPhoneGSM(1, PublicVar.ServiceTypeIdScreenSabafon, PublicVar.ServiceTypeIdRadioGroupBalancePriPaid);
                return;
            }

            else if (BaqatActivity.editTextPhone.getText().toString().startsWith("70")) {
                if (BaqatActivity.editTextPhone.getText().toString().equals(BaqatActivity.vLastPhoneNumber)) {
                    return;
                }
                activity.changeScreenY();
                activity.goChechPhoneGSM(1, PublicVar.ServiceTypeIdScreenYMobile, PublicVar.ServiceTypeIdRadioGroupBalancePriPaid);
                return;
            }

        }

        else if (BaqatActivity.editTextPhone.getText().length() == 8) {
            if (BaqatActivity.editTextPhone.getText().toString().startsWith("0")) {
                if (BaqatActivity.editTextPhone.getText().toString().equals(BaqatActivity.vLastPhoneNumber)) {
                    return;
                }
                activity.changeScreenADSL();
                // Landline check
                activity.goChechPhoneGSM(1, PublicVar.ServiceTypeIdScreenADSL, PublicVar.ServiceTypeIdRadioGroupBalancePriPaid);
            }
            return;
        }
        // Reached for lengths other than eight or nine, and for nine digits with an unmatched
        // prefix such as 75, so the shown contact name is cleared.
        activity.textViewContactName.setText("");
    }
}

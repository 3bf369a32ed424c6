/*
 * Runs the sign-up form from the login screen against the server: the branch list fetched on
 * opening, a successful registration, each server refusal and the form's own field checks.
 * openForm waits until the login screen has started the next activity, then checks the branch
 * command in the server log and opens the form with that intent. send fills every field, presses
 * the button and waits until the log has grown and no request is running, then returns the dialog
 * that was shown last.
 */
package com.pelterel.amrannet;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Spinner;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SignUpTest extends BackendTestBase {

    /** The login screen's sign-up button asks for the branches and opens the form with them. */
    private SignUpActivity openForm() {
        LoginActivity login = launchApp();
        login.findViewById(R.id.sign_up_button).performClick();
        // The branches are fetched before the form starts, so the wait is for a started intent
        // rather than for a fixed time.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        // Command 43 returns the branches as id,name pairs joined by @. The spinner shows them as
        // id:name, so the first pair becomes 1:الفرع الرئيسي.
        assertTrue(server.log().contains("CMD0000000043 -> CMD0000000043 DONE:1,الفرع الرئيسي@2,فرع عدن"));
        return open(SignUpActivity.class, shadowOf(login).getNextStartedActivity());
    }

    /** Fills the form, presses its button and returns the dialog that shows the server's reply. */
    private AlertDialog send(SignUpActivity form, String phone, String user) {
        type(form, R.id.editTextCustomerName, "محل النور");
        type(form, R.id.editTextCutomerTrandName, "النور موبايل");
        type(form, R.id.editTextPhoneNumber, phone);
        type(form, R.id.editTextUserId, user);
        type(form, R.id.editTextPassword, "54321");
        type(form, R.id.editTextConfirmPassword, "54321");
        // The size before the press lets the wait tell this request's log line from earlier ones,
        // so send can be called several times on one form.
        long before = server.log().size();
        press(form, "تسجيل");
        // Both conditions are needed: the log grows once the server answers, and a null oAsyncTask
        // means no request is still running.
        waitFor(() -> server.log().size() > before && PublicVar.vConnectClass.oAsyncTask == null);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static String message(AlertDialog dialog) {
        return shadowOf(dialog).getMessage().toString();
    }

    @Test
    public void signUpIsSentAndDoneClosesTheForm() {
        SignUpActivity form = openForm();
        Spinner branches = form.findViewById(R.id.spinnerBranch);
        assertEquals(2, branches.getCount());
        assertEquals("1:الفرع الرئيسي", branches.getItemAtPosition(0));
        // Index 1 picks the second of the two branches.
        branches.setSelection(1);
        AlertDialog done = send(form, "779999999", "newshop1");
        assertTrue(server.log().contains("CMD0000000044 -> CMD0000000044 DONE"));
        assertEquals("لقد تم التسجيل بنجاح يرجى التواصل مع الادارة لاكمال اجراءات الدخول", message(done));
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work the dialog button queued, after which the form is
        // finishing.
        ShadowLooper.idleMainLooper();
        assertTrue(form.isFinishing());

        // The new customer exists and waits for the company's approval.
        assertEquals("يرجى التواصل مع الإدارة للموافقة على الحساب", refusalOnSignIn(launchApp(), "newshop1", "54321"));
    }

    @Test
    public void eachRefusalShowsItsDialog() {
        // This phone is bound1's registered device.
        LoginTest.devicePrefs().edit().putString("DivId", "356938035643809").commit();
        SignUpActivity form = openForm();
        // Each send changes one value from the free pair 779999999 and newshop1. The first uses a
        // taken user name, the second a taken mobile number, and the third uses free values but
        // fails only because of the device.
        assertEquals("اسم المستخدم الذي ادخلته موجود بالفعل يرجى المحاولة باسم آخر", message(send(form, "779999999", "dealer1")));
        assertEquals("رقم الموبايل الذي ادخلته موجود بالفعل يرجى ادخال رقم آخر", message(send(form, "771234567", "newshop1")));
        assertEquals("لا يمكن التسجيل لأكثر من عميل بنفس جهاز الموبايل", message(send(form, "779999999", "newshop1")));
        // Refusals leave the form open so the user can correct it.
        assertFalse(form.isFinishing());
    }

    @Test
    public void formChecksStopTheSignUp() {
        SignUpActivity form = openForm();
        // Pressing with every field empty marks the first three fields as required.
        press(form, "تسجيل");
        assertEquals(form.getString(R.string.error_field_required), error(form, R.id.editTextCustomerName));
        assertEquals(form.getString(R.string.error_field_required), error(form, R.id.editTextCutomerTrandName));
        assertEquals(form.getString(R.string.error_field_required), error(form, R.id.editTextPhoneNumber));

        // Each value breaks one rule: an eight-digit phone, a user name the form rejects, a
        // four-digit password and a confirmation that differs from it.
        type(form, R.id.editTextPhoneNumber, "77123456");
        type(form, R.id.editTextUserId, "shop");
        type(form, R.id.editTextPassword, "1234");
        type(form, R.id.editTextConfirmPassword, "12345");
        press(form, "تسجيل");
        assertEquals(form.getString(R.string.error_invalid_phone_number), error(form, R.id.editTextPhoneNumber));
        assertEquals(form.getString(R.string.error_invalid_user_name), error(form, R.id.editTextUserId));
        assertEquals(form.getString(R.string.error_invalid_password), error(form, R.id.editTextPassword));
        assertEquals(form.getString(R.string.error_invalid_confirm_password_2), error(form, R.id.editTextConfirmPassword));

        // 671234567 has nine digits, unlike 77123456, and now gets the mobile-number error instead
        // of the phone-number one.
        type(form, R.id.editTextPhoneNumber, "671234567");
        press(form, "تسجيل");
        assertEquals(form.getString(R.string.error_invalid_mobile), error(form, R.id.editTextPhoneNumber));

        // No sign-up request was ever started: no task is pending, and command 44 never reached
        // the server.
        ShadowLooper.idleMainLooper();
        assertNull(PublicVar.vConnectClass.oAsyncTask);
        assertTrue(server.log().stream().noneMatch(line -> line.startsWith("CMD0000000044")));
    }
}

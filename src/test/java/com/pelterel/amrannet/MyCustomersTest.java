package com.pelterel.amrannet;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyCustomersTest extends BackendTestBase {

    /** branch1 opens "manage customers" and searches for the text. */
    private MyCustomersActivity search(MyCustomersActivity screen, String text) {
        RecyclerView list = screen.findViewById(R.id.customer_cardList);
        RecyclerView.Adapter<?> before = list.getAdapter();
        ((EditText) screen.findViewById(R.id.editText_searchcu)).setText(text);
        screen.findViewById(R.id.buttonSearchCustomo).performClick();
        waitFor(() -> list.getAdapter() != before);
        ShadowLooper.idleMainLooper();
        return screen;
    }

    private MyCustomersActivity openCustomers() {
        return AccountStatementTest.openTile(openMainScreen("branch1", "12345"), "إدارة العملاء", MyCustomersActivity.class);
    }

    private static RecyclerView list(MyCustomersActivity screen) {
        RecyclerView list = screen.findViewById(R.id.customer_cardList);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return list;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static <T extends Activity> T started(Activity from, Class<T> type) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Presses the positive button of the latest dialog once it is the one with this message. */
    private static void confirm(String message) {
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && message.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void branchUserListsAndSearchesItsCustomers() {
        MyCustomersActivity screen = search(openCustomers(), "");
        assertTrue(server.log().stream().anyMatch(l -> l.startsWith("CMD0000000081 -> CMD0000000081 21,C021,")));
        assertEquals(2, list(screen).getAdapter().getItemCount());

        search(screen, "سالم");
        RecyclerView list = list(screen);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        assertEquals("C022", text(row, R.id.tvCustomerNo));
        assertEquals("774567890", text(row, R.id.tvMobileNumber));
        assertEquals("كشك سالم", text(row, R.id.tvCustomerName));
    }

    /** The details screen of the customer in the first row (بقالة علي, type 2). */
    private MyCustomerDetailsActivity openDetails(MyCustomersActivity screen) {
        search(screen, "علي");
        list(screen).getChildAt(0).findViewById(R.id.buttonShowCuDetails).performClick();
        return started(screen, MyCustomerDetailsActivity.class);
    }

    private static View saveButton(Activity a) {
        return AccountStatementTest.findText(a.getWindow().getDecorView(), "حفظ");
    }

    @Test
    public void editedCustomerIsSavedAfterConfirmation() {
        MyCustomersActivity screen = openCustomers();
        MyCustomerDetailsActivity details = openDetails(screen);
        EditText name = details.findViewById(R.id.editTextCustomerName);
        assertEquals("بقالة علي", name.getText().toString());
        assertEquals(2, ((android.widget.Spinner) details.findViewById(R.id.spinner_catalog_type)).getCount()); // an agent may give type 2 or 3
        name.setText("بقالة علي الجديدة");
        saveButton(details).performClick();
        confirm("هل انت متأكد انك تريد تعديل بيانات العميل ؟ ");
        confirm("لقد تم تعديل بيانات العميل بنجاح ");
        assertTrue(details.isFinishing());
        assertTrue(server.log().contains("CMD0000000083 -> CMD0000000083 DONE"));

        search(screen, "الجديدة");
        assertEquals("بقالة علي الجديدة", text(list(screen).getChildAt(0), R.id.tvCustomerName));
    }

    @Test
    public void editChecksTheFieldsAndShowsTheServersRefusal() {
        MyCustomerDetailsActivity details = openDetails(openCustomers());
        EditText name = details.findViewById(R.id.editTextCustomerName);
        EditText phone = details.findViewById(R.id.editTextPhoneNumber);
        name.setText("");
        phone.setText("77345678");
        saveButton(details).performClick();
        assertEquals("هذا الحقل مطلوب", String.valueOf(name.getError()));
        assertEquals("رقم الهاتف يجب أن يتكون من 9 أرقام", String.valueOf(phone.getError()));
        phone.setText("573456789");
        saveButton(details).performClick();
        assertEquals("رقم الهاتف يجب أن يبدأ بالرقم 7", String.valueOf(phone.getError()));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog); // no confirmation asked

        name.setText("بقالة علي");
        phone.setText("771234567"); // dealer1's mobile
        saveButton(details).performClick();
        confirm("هل انت متأكد انك تريد تعديل بيانات العميل ؟ ");
        confirm("رقم الموبايل او اسم العميل الذي ادخلته موجود بالفعل يرجى التأكد ");
        assertTrue(server.log().contains("CMD0000000083 -> CMD0000000083 CANNOT_SAME_MOBILE"));
        assertTrue(!details.isFinishing());
    }

    /** Opens the logins of the customer in this row of the full list. */
    private CustomerLoginActivity logins(MyCustomersActivity screen, int row) {
        search(screen, "");
        list(screen).getChildAt(row).findViewById(R.id.buttonShowCuLoginsData).performClick();
        CustomerLoginActivity logins = started(screen, CustomerLoginActivity.class);
        RecyclerView rows = logins.findViewById(R.id.rvDetails);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        return logins;
    }

    private static View login(CustomerLoginActivity logins) {
        return ((RecyclerView) logins.findViewById(R.id.rvDetails)).getChildAt(0);
    }

    @Test
    public void customerLoginsAreActivatedDeactivatedAndReset() {
        MyCustomersActivity screen = openCustomers();
        CustomerLoginActivity logins = logins(screen, 1); // كشك سالم, still pending
        assertEquals("pending1", text(login(logins), R.id.tvUserName));
        assertEquals("بانتظار الموافقة", text(login(logins), R.id.tvUserState));
        login(logins).findViewById(R.id.buttonActivated).performClick();
        confirm("هل انت متاكد انك تريد تنشيط هذا المستخدم ؟");
        confirm("لقد تم تعديل بيانات العميل بنجاح ");
        assertTrue(logins.isFinishing());
        assertEquals("فعال", text(login(logins(screen, 1)), R.id.tvUserState));

        logins = logins(screen, 0); // بقالة علي
        assertEquals("ali01", text(login(logins), R.id.tvUserName));
        login(logins).findViewById(R.id.buttonReSet).performClick();
        confirm("هل انت متاكد انك تريد اعادة ضبط كلمة المرر لهذا المستخدم ؟");
        confirm("لقد تم تعديل بيانات العميل بنجاح ");
        assertTrue(server.log().contains("CMD0000000087 -> CMD0000000087 DONE"));

        logins = logins(screen, 0);
        login(logins).findViewById(R.id.buttonDeActivated).performClick();
        confirm("هل انت متاكد انك تريد توقيف هذا المستخدم ؟");
        confirm("لقد تم تعديل بيانات العميل بنجاح ");
        assertEquals("موقوف", text(login(logins(screen, 0)), R.id.tvUserState));
    }

    private static EditText field(Activity a, int id, String value) {
        EditText e = a.findViewById(id);
        e.setText(value);
        return e;
    }

    private static void fillSignUp(SignUpNewCustomerActivity form, String phone, String user, String password, String confirm) {
        field(form, R.id.editTextCustomerName, "بقالة النور");
        field(form, R.id.editTextCutomerTrandName, "النور");
        field(form, R.id.editTextPhoneNumber, phone);
        field(form, R.id.editTextUserId, user);
        field(form, R.id.editTextPassword, password);
        field(form, R.id.editTextConfirmPassword, confirm);
    }

    private static void addButton(Activity form) {
        AccountStatementTest.findText(form.getWindow().getDecorView(), "إضافة العميل").performClick();
    }

    @Test
    public void addedSubCustomerJoinsTheList() {
        MyCustomersActivity screen = openCustomers();
        screen.findViewById(R.id.btn_refresh_catalogs).performClick();
        SignUpNewCustomerActivity form = started(screen, SignUpNewCustomerActivity.class);
        fillSignUp(form, "779999999", "noor01", "54321", "54321");
        ((android.widget.Spinner) form.findViewById(R.id.spinnerBranch)).setSelection(1); // 2: distributor
        addButton(form);
        confirm("هل انت متأكد انك تريد اضافة العميل الجديد ؟ ");
        confirm("لقد تم تسجيل العميل الجديد بنجاح ");
        assertTrue(form.isFinishing());

        search(screen, "النور");
        assertEquals("779999999", text(list(screen).getChildAt(0), R.id.tvMobileNumber));
        assertEquals("3", MyCustomersActivity.CustomersData[2][10]); // its type: distributor
        assertEquals("noor01", text(login(logins(screen, 2)), R.id.tvUserName));
    }

    @Test
    public void signUpChecksTheFieldsAndShowsTheServersRefusals() {
        MyCustomersActivity screen = openCustomers();
        screen.findViewById(R.id.btn_refresh_catalogs).performClick();
        SignUpNewCustomerActivity form = started(screen, SignUpNewCustomerActivity.class);
        addButton(form);
        for (int id : new int[]{R.id.editTextCustomerName, R.id.editTextCutomerTrandName, R.id.editTextPhoneNumber})
            assertEquals("هذا الحقل مطلوب", String.valueOf(((EditText) form.findViewById(id)).getError()));
        // the length checks of the login fields follow their empty checks and replace the message
        assertEquals("اسم المستخدم يجب ألا يقل عن 5 أحرف", String.valueOf(((EditText) form.findViewById(R.id.editTextUserId)).getError()));
        assertEquals("كلمة المرور يجب ألا تقل عن 5 أحرف", String.valueOf(((EditText) form.findViewById(R.id.editTextConfirmPassword)).getError()));

        fillSignUp(form, "77999999", "noor", "1234", "12345");
        addButton(form);
        assertEquals("رقم الهاتف يجب أن يتكون من 9 أرقام", String.valueOf(((EditText) form.findViewById(R.id.editTextPhoneNumber)).getError()));
        assertEquals("اسم المستخدم يجب ألا يقل عن 5 أحرف", String.valueOf(((EditText) form.findViewById(R.id.editTextUserId)).getError()));
        assertEquals("كلمة المرور يجب ألا تقل عن 5 أحرف", String.valueOf(((EditText) form.findViewById(R.id.editTextPassword)).getError()));
        assertEquals("كلمتا المرور غير متطابقتين", String.valueOf(((EditText) form.findViewById(R.id.editTextConfirmPassword)).getError()));
        fillSignUp(form, "579999999", "noor01", "12345", "12345");
        addButton(form);
        assertEquals("رقم الهاتف يجب أن يبدأ بالرقم 7", String.valueOf(((EditText) form.findViewById(R.id.editTextPhoneNumber)).getError()));
        assertTrue(server.log().stream().noneMatch(l -> l.startsWith("CMD0000000082")));

        fillSignUp(form, "779999999", "dealer1", "12345", "12345");
        addButton(form);
        confirm("هل انت متأكد انك تريد اضافة العميل الجديد ؟ ");
        confirm("اسم المستخدم الذي ادخلته موجود بالفعل يرجى المحاولة باسم آخر");
        fillSignUp(form, "771234567", "noor01", "12345", "12345");
        addButton(form);
        confirm("هل انت متأكد انك تريد اضافة العميل الجديد ؟ ");
        confirm("رقم الموبايل او اسم العميل الذي ادخلته موجود بالفعل يرجى التأكد ");
        assertTrue(!form.isFinishing());
    }
}

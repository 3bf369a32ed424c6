/*
 * Drives the customer-management screens end to end against the backend set up by the base class,
 * logged in as branch1 unless a test logs in otherwise. The helpers build on each other:
 * openCustomers reaches the list through the main screen's tile, search types a query and waits
 * for a new adapter, and laidOut forces layout so rows exist as child views. Edits, login changes
 * and sign-ups each pass through two dialogs, a question and then a result, which confirm answers
 * in turn. Server log lines show which command reply came back, and some tests restart the server
 * with extra pipe-separated records before opening the screen.
 */
package com.pelterel.amrannet;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyCustomersTest extends BackendTestBase {

    private MyCustomersActivity openCustomers() {
        return openTile(openMainScreen("branch1", "12345"), "إدارة العملاء", MyCustomersActivity.class);
    }

    /** Searches for the text; returns the list once the reply is shown. */
    private static RecyclerView search(MyCustomersActivity screen, String text) {
        RecyclerView list = screen.findViewById(R.id.customer_cardList);
        // The adapter is captured before the click because the wait below compares identity: a new
        // adapter object means the reply was applied, even when the row count is the same as
        // before.
        RecyclerView.Adapter<?> before = list.getAdapter();
        type(screen, R.id.editText_searchcu, text);
        screen.findViewById(R.id.buttonSearchCustomo).performClick();
        waitFor(() -> list.getAdapter() != before);
        // Rows only become child views after layout, so without laidOut getChildAt on the result
        // would return null.
        return laidOut(list);
    }

    private static RecyclerView laidOut(RecyclerView list) {
        // Pending main-thread work runs first so adapter updates are applied before measuring.
        ShadowLooper.idleMainLooper();
        list.measure(0, 0);
        // Measuring with zero specs and laying out in a fixed 1000 by 4000 box gives the list room
        // to bind its rows as children for getChildAt.
        list.layout(0, 0, 1000, 4000);
        return list;
    }

    /** Waits for the dialog with this message and presses its positive button. */
    private static void confirm(String message) {
        // The exact message, trailing space included, tells the result dialog apart from the
        // question dialog shown before it.
        waitFor(() -> message.equals(latestDialogMessage()));
        answer(DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void branchUserListsAndSearchesItsCustomers() {
        MyCustomersActivity screen = openCustomers();
        // An empty query lists all of branch1's customers, two of them.
        assertEquals(2, search(screen, "").getAdapter().getItemCount());
        // Checks that the server saw the list command with arguments starting 21,C021, not only
        // that rows appeared.
        assertTrue(server.log().stream().anyMatch(l -> l.startsWith("CMD0000000081 -> CMD0000000081 21,C021,")));
        // A name query narrows the list to one row, whose number, mobile and name are read from
        // the first child.
        RecyclerView list = search(screen, "سالم");
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("C022", text(list.getChildAt(0), R.id.tvCustomerNo));
        assertEquals("774567890", text(list.getChildAt(0), R.id.tvMobileNumber));
        assertEquals("كشك سالم", text(list.getChildAt(0), R.id.tvCustomerName));
    }

    /** The details screen of بقالة علي (type 2). */
    private static MyCustomerDetailsActivity openDetails(MyCustomersActivity screen) {
        // Clicks the details button on the first row of the search result.
        search(screen, "علي").getChildAt(0).findViewById(R.id.buttonShowCuDetails).performClick();
        return started(screen, MyCustomerDetailsActivity.class);
    }

    @Test
    public void editedCustomerIsSavedAfterConfirmation() {
        MyCustomersActivity screen = openCustomers();
        MyCustomerDetailsActivity details = openDetails(screen);
        assertEquals("بقالة علي", text(details.getWindow().getDecorView(), R.id.editTextCustomerName));
        assertEquals(2, ((Spinner) details.findViewById(R.id.spinner_catalog_type)).getCount()); // an agent gives type 2 or 3
        type(details, R.id.editTextCustomerName, "بقالة علي الجديدة");
        // Saving asks first and then reports success; both dialogs must be answered in this order
        // before the details screen finishes.
        press(details, "حفظ");
        confirm("هل انت متأكد انك تريد تعديل بيانات العميل ؟ ");
        confirm("لقد تم تعديل بيانات العميل بنجاح ");
        assertTrue(details.isFinishing());
        // The list screen is still open under the details screen, so a new search there returns
        // the renamed customer from the server.
        assertEquals("بقالة علي الجديدة", text(search(screen, "الجديدة").getChildAt(0), R.id.tvCustomerName));
    }

    @Test
    public void customerWithoutATypeChoiceIsSavedAndItsScreenLetGo() throws Exception {
        // Adds a type 1 customer, so its details screen offers no type choice.
        restartServer("customer|23|C023|محل النجمة|775555555|-|النجمة|صنعاء|1|3023|1|0|8|active");
        MyCustomersActivity screen = openCustomers();
        search(screen, "النجمة").getChildAt(0).findViewById(R.id.buttonShowCuDetails).performClick();
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        // The details activity is built by hand from the started intent so the test keeps its
        // controller and can destroy it later.
        ActivityController<MyCustomerDetailsActivity> controller = Robolectric.buildActivity(MyCustomerDetailsActivity.class, shadowOf(screen).getNextStartedActivity()).setup();
        MyCustomerDetailsActivity details = controller.get();
        assertEquals(0, ((Spinner) details.findViewById(R.id.spinner_catalog_type)).getCount()); // type 1: no choice offered
        type(details, R.id.editTextCustomerName, "محل النجمة الجديد");
        press(details, "حفظ");
        confirm("هل انت متأكد انك تريد تعديل بيانات العميل ؟ ");
        confirm("لقد تم تعديل بيانات العميل بنجاح ");
        assertTrue(details.isFinishing());
        controller.destroy();
        // Destroying the finished screen must leave the static vMyCustomerDetailsActivity null.
        assertNull(MyCustomerDetailsActivity.vMyCustomerDetailsActivity);
    }

    @Test
    public void editChecksTheFieldsAndShowsTheServersRefusal() {
        MyCustomerDetailsActivity details = openDetails(openCustomers());
        // An empty name and an 8-digit phone fail together, each field getting its own error.
        type(details, R.id.editTextCustomerName, "");
        type(details, R.id.editTextPhoneNumber, "77345678");
        press(details, "حفظ");
        assertEquals("هذا الحقل مطلوب", error(details, R.id.editTextCustomerName));
        assertEquals("رقم الهاتف يجب أن يتكون من 9 أرقام", error(details, R.id.editTextPhoneNumber));
        type(details, R.id.editTextPhoneNumber, "573456789");
        press(details, "حفظ");
        // Nine digits pass the length check, but a leading 5 fails the leading-7 check.
        assertEquals("رقم الهاتف يجب أن يبدأ بالرقم 7", error(details, R.id.editTextPhoneNumber));
        // The latest dialog still being a ProgressDialog shows that validation stopped the save
        // before any confirmation dialog was built.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog); // no confirmation asked

        type(details, R.id.editTextCustomerName, "بقالة علي");
        // The fields are valid but the mobile is already taken, so the server replies
        // CANNOT_SAME_MOBILE, the refusal is shown and the screen stays open.
        type(details, R.id.editTextPhoneNumber, "771234567"); // dealer1's mobile
        press(details, "حفظ");
        confirm("هل انت متأكد انك تريد تعديل بيانات العميل ؟ ");
        confirm("رقم الموبايل او اسم العميل الذي ادخلته موجود بالفعل يرجى التأكد ");
        assertTrue(server.log().contains("CMD0000000083 -> CMD0000000083 CANNOT_SAME_MOBILE"));
        assertFalse(details.isFinishing());
    }

    /** The first login's row in the logins screen of the customer in this row. */
    private static View firstLogin(MyCustomersActivity screen, int row) {
        // The row index refers to the order of the unfiltered list from an empty search.
        search(screen, "").getChildAt(row).findViewById(R.id.buttonShowCuLoginsData).performClick();
        CustomerLoginActivity logins = started(screen, CustomerLoginActivity.class);
        // The logins list is laid out so that its first row exists as a child.
        return laidOut(logins.findViewById(R.id.rvDetails)).getChildAt(0);
    }

    @Test
    public void customerLoginsAreActivatedDeactivatedAndReset() {
        MyCustomersActivity screen = openCustomers();
        View login = firstLogin(screen, 1); // كشك سالم, still pending
        assertEquals("pending1", text(login, R.id.tvUserName));
        assertEquals("بانتظار الموافقة", text(login, R.id.tvUserState));
        // Activating asks, reports success and then finishes the logins screen, read here through
        // its static reference.
        login.findViewById(R.id.buttonActivated).performClick();
        confirm("هل انت متاكد انك تريد تنشيط هذا المستخدم ؟");
        confirm("لقد تم تعديل بيانات العميل بنجاح ");
        assertTrue(CustomerLoginActivity.vCustomerLoginActivity.isFinishing());
        // Reopening the same customer's logins fetches the state again, now active.
        assertEquals("فعال", text(firstLogin(screen, 1), R.id.tvUserState));

        login = firstLogin(screen, 0); // ali01
        // A password reset leaves the shown state unchanged, so the server log's DONE reply is
        // what gets checked.
        login.findViewById(R.id.buttonReSet).performClick();
        confirm("هل انت متاكد انك تريد اعادة ضبط كلمة المرر لهذا المستخدم ؟");
        confirm("لقد تم تعديل بيانات العميل بنجاح ");
        assertTrue(server.log().contains("CMD0000000087 -> CMD0000000087 DONE"));
        // Each action is done on a freshly opened logins screen for the same customer.
        firstLogin(screen, 0).findViewById(R.id.buttonDeActivated).performClick();
        confirm("هل انت متاكد انك تريد توقيف هذا المستخدم ؟");
        confirm("لقد تم تعديل بيانات العميل بنجاح ");
        assertEquals("موقوف", text(firstLogin(screen, 0), R.id.tvUserState));
    }

    private static SignUpNewCustomerActivity openSignUp(MyCustomersActivity screen) {
        // The sign-up form is started by clicking btn_refresh_catalogs on the list screen.
        screen.findViewById(R.id.btn_refresh_catalogs).performClick();
        return started(screen, SignUpNewCustomerActivity.class);
    }

    /**
     * Fills every field, using a fixed name and trade name and the given phone, user and
     * passwords, then presses the add button; after a refusal the same form can be filled again.
     */
    private static void signUp(SignUpNewCustomerActivity form, String phone, String user, String password, String confirm) {
        type(form, R.id.editTextCustomerName, "بقالة النور");
        type(form, R.id.editTextCutomerTrandName, "النور");
        type(form, R.id.editTextPhoneNumber, phone);
        type(form, R.id.editTextUserId, user);
        type(form, R.id.editTextPassword, password);
        type(form, R.id.editTextConfirmPassword, confirm);
        press(form, "إضافة العميل");
    }

    @Test
    public void addedSubCustomerJoinsTheList() {
        MyCustomersActivity screen = openCustomers();
        SignUpNewCustomerActivity form = openSignUp(screen);
        ((Spinner) form.findViewById(R.id.spinnerBranch)).setSelection(1); // 2: distributor
        signUp(form, "779999999", "noor01", "54321", "54321");
        confirm("هل انت متأكد انك تريد اضافة العميل الجديد ؟ ");
        confirm("لقد تم تسجيل العميل الجديد بنجاح ");
        assertTrue(form.isFinishing());

        // The new customer is found by its trade name and carries the phone typed at sign-up.
        assertEquals("779999999", text(search(screen, "النور").getChildAt(0), R.id.tvMobileNumber));
        // Row 2 of the static CustomersData holds the new customer, and its field 10 is 3 after
        // spinner position 1 was picked.
        assertEquals("3", MyCustomersActivity.CustomersData[2][10]); // its type: distributor
        // With an empty search the new customer is the third row, and its first login is the user
        // name given at sign-up.
        assertEquals("noor01", text(firstLogin(screen, 2), R.id.tvUserName));
    }

    @Test
    public void signUpChecksTheFieldsAndShowsTheServersRefusals() {
        SignUpNewCustomerActivity form = openSignUp(openCustomers());
        // An untouched form reports a required error on each of the three text fields checked
        // here.
        press(form, "إضافة العميل");
        assertEquals("هذا الحقل مطلوب", error(form, R.id.editTextCustomerName));
        assertEquals("هذا الحقل مطلوب", error(form, R.id.editTextCutomerTrandName));
        assertEquals("هذا الحقل مطلوب", error(form, R.id.editTextPhoneNumber));
        // One fill raises four errors at once: an 8-digit phone, a 4-character user name, a
        // 4-character password and a confirmation that does not match.
        signUp(form, "77999999", "noor", "1234", "12345");
        assertEquals("رقم الهاتف يجب أن يتكون من 9 أرقام", error(form, R.id.editTextPhoneNumber));
        assertEquals("اسم المستخدم يجب ألا يقل عن 5 أحرف", error(form, R.id.editTextUserId));
        assertEquals("كلمة المرور يجب ألا تقل عن 5 أحرف", error(form, R.id.editTextPassword));
        assertEquals("كلمتا المرور غير متطابقتين", error(form, R.id.editTextConfirmPassword));
        // Only the phone's first digit is wrong now.
        signUp(form, "579999999", "noor01", "12345", "12345");
        assertEquals("رقم الهاتف يجب أن يبدأ بالرقم 7", error(form, R.id.editTextPhoneNumber));
        // No CMD0000000082 request was logged, so the local checks stopped every attempt so far.
        assertTrue(server.log().stream().noneMatch(l -> l.startsWith("CMD0000000082")));

        // dealer1 is an existing user name, so the server refuses after the confirmation.
        signUp(form, "779999999", "dealer1", "12345", "12345");
        confirm("هل انت متأكد انك تريد اضافة العميل الجديد ؟ ");
        confirm("اسم المستخدم الذي ادخلته موجود بالفعل يرجى المحاولة باسم آخر");
        // 771234567 is an existing mobile, so this attempt is refused too.
        signUp(form, "771234567", "noor01", "12345", "12345");
        confirm("هل انت متأكد انك تريد اضافة العميل الجديد ؟ ");
        confirm("رقم الموبايل او اسم العميل الذي ادخلته موجود بالفعل يرجى التأكد ");
        // Refusals keep the form open for another try.
        assertFalse(form.isFinishing());
    }

    @Test
    public void branchThatMayGiveNoTypeIsToldSo() throws Exception {
        // Sets up branch3 with its own customer, account and user records; for this branch the
        // form shows no type spinner and the server refuses with CANNOT_TYPE_CUSTOMER.
        restartServer("customer|31|C031|فرع الحي|778888888|-|فرع الحي|صنعاء|1|3031|1|1|-|active", "account|3031|0|0", "user|131|branch3|12345|31|active");
        SignUpNewCustomerActivity form = openSignUp(openTile(openMainScreen("branch3", "12345"), "إدارة العملاء", MyCustomersActivity.class));
        // The spinner is hidden, yet the form still sends the request and shows the server's
        // refusal.
        assertEquals(View.GONE, form.findViewById(R.id.spinnerBranch).getVisibility());
        signUp(form, "779999999", "noor01", "54321", "54321");
        confirm("هل انت متأكد انك تريد اضافة العميل الجديد ؟ ");
        confirm("لا يمكن تسجيل عميل من هذا النوع");
        assertTrue(server.log().contains("CMD0000000082 -> CMD0000000082 CANNOT_TYPE_CUSTOMER"));
    }
}

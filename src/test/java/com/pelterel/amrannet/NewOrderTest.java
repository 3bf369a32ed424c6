/*
 * Exercises the new-order screen for dealer1: choosing a product through the category and product
 * screens, picking a contact or a gallery picture through ContactPickTest's provider, checking
 * each field, and sending the order after a confirmation. Activities started for a result are
 * built by hand from the recorded intents, and handBackResult passes each result back to the
 * screen that asked for it, innermost first. Whether an order went out is read from the server
 * log, the screen's result code and the latest toast.
 */
package com.pelterel.amrannet;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NewOrderTest extends BackendTestBase {

    @Before
    public void contacts() throws IOException {
        // Each test needs ContactPickTest's provider in place before any screen opens.
        ContactPickTest.Provider.install();
    }

    /** The main menu's "طلب جديد" item opens the new-order screen. */
    private NewOrderActivity openNewOrder(MainActivity main) {
        // The assertion fails if the menu click was not handled.
        assertTrue(shadowOf(main).clickMenuItem(R.id.MnItmNewOrder));
        // The screen is started for a result, so its intent is taken from the for-result record.
        return Robolectric.buildActivity(NewOrderActivity.class, shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
    }

    /** "Add product": the category list, then the product's "اختيار الصنف" button; each result goes back to its caller. */
    private static void chooseProduct(NewOrderActivity screen, int categoryPosition, int productRow) {
        click(screen, R.id.btnAddProduct);
        Intent toCategories = shadowOf(screen).getNextStartedActivityForResult().intent;
        SelectProductCategoriesActivity categories = Robolectric.buildActivity(SelectProductCategoriesActivity.class, toCategories).setup().get();
        ListView list = categories.findViewById(R.id.listViewProductCategories);
        // performItemClick needs a row view, which getView builds from the adapter for the chosen
        // position.
        list.performItemClick(list.getAdapter().getView(categoryPosition, null, list), categoryPosition, categoryPosition);
        Intent toProducts = shadowOf(categories).getNextStartedActivityForResult().intent;
        ActivityController<AddProductToOrderActivity> products = Robolectric.buildActivity(AddProductToOrderActivity.class, toProducts).setup();
        TableRow row = (TableRow) ((TableLayout) products.get().findViewById(R.id.productsTableLinear)).getChildAt(productRow);
        // Child 2 of the table row is the button clicked here, which sets the product screen's
        // result.
        row.getChildAt(2).performClick();
        // Results go back innermost first: the product screen's to the category screen, and then
        // the category screen's to the order screen.
        handBackResult(categories, toProducts, products.get());
        handBackResult(screen, toCategories, categories);
        products.destroy(); // the finished list is let go
        // Destroying the finished product screen must clear the static vAddProductToOrderActivity.
        assertNull(AddProductToOrderActivity.vAddProductToOrderActivity);
    }

    /**
     * Types the text, tries to save, and checks that the field shows the given string resource as
     * its error.
     */
    private static void refused(NewOrderActivity screen, int field, String text, int message) {
        type(screen, field, text);
        click(screen, R.id.btnSet);
        assertEquals(screen.getString(message), error(screen, field));
    }

    @Test
    public void productFromThePickerIsOrderedAfterConfirmWithCmd2() {
        MainActivity main = openMainScreen("dealer1", "12345");
        NewOrderActivity screen = openNewOrder(main);
        chooseProduct(screen, 0, 1); // رصيد: رصيد 100
        assertEquals("رصيد 100", text(screen, R.id.editTextProductName));
        assertTrue(screen.findViewById(R.id.editTextQuantity).isShown());
        assertTrue(screen.findViewById(R.id.my_spinnerGiveMe).isShown());
        click(screen, R.id.buttonSearchContactBtn);
        // The contact picked fills the phone field with 773000222.
        ContactPickTest.pickContact(screen, "سالم");
        assertEquals("773000222", text(screen, R.id.actvToPhoneNumber));
        type(screen, R.id.editTextQuantity, "2");
        type(screen, R.id.editTextNotes, "عاجل");

        click(screen, R.id.btnSet);
        // The confirmation names the product, and the spaces inside it are part of the message.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("هل انت متأكد انك تريد ارسال الطلب   (رصيد 100)", String.valueOf(shadowOf(confirm).getMessage()));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The log line must carry both the picked number and the note, which shows they were sent
        // with CMD0000000002.
        waitFor(() -> server.log().stream().anyMatch(l -> l.startsWith("CMD0000000002 -> CMD0000000036 DONE:") && l.contains("773000222") && l.contains("عاجل")));
        // The screen returns RESULT_OK to the main screen after the order is sent.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        waitFor(() -> "تم انشاء الطلب بنجاح".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void saveChecksTheProductAndEachFieldItNeeds() {
        MainActivity main = openMainScreen("dealer1", "12345");
        NewOrderActivity screen = openNewOrder(main);
        // With no product chosen, the product field is the one checked.
        click(screen, R.id.btnSet);
        assertEquals(screen.getString(R.string.error_field_required), error(screen, R.id.editTextProductName));

        chooseProduct(screen, 0, 1);
        refused(screen, R.id.actvToPhoneNumber, "", R.string.error_field_required);
        refused(screen, R.id.actvToPhoneNumber, "7711111", R.string.phone9);
        refused(screen, R.id.actvToPhoneNumber, "731111111", R.string.error_invalid_phone_no_first2);
        // A valid phone lets the quantity checks run next.
        type(screen, R.id.actvToPhoneNumber, "771111111");
        refused(screen, R.id.editTextQuantity, " ", R.string.error_field_required);
        refused(screen, R.id.editTextQuantity, "0", R.string.detailstext4);
        // An eleven-digit quantity is refused with title_error_seemobileno.
        refused(screen, R.id.editTextQuantity, "99999999999", R.string.title_error_seemobileno);

        // ADSL needs a telephone number instead, checked for presence, for 8 digits and for its
        // first digit.
        chooseProduct(screen, 2, 1); // ADSL
        refused(screen, R.id.editTextTellNo, "", R.string.error_field_required);
        refused(screen, R.id.editTextTellNo, "0123456", R.string.tell_8);
        refused(screen, R.id.editTextTellNo, "11234567", R.string.error_invalid_phone_no_first2);

        chooseProduct(screen, 11, 1); // the new SIM needs a picture
        type(screen, R.id.actvToPhoneNumber, "771111111");
        click(screen, R.id.btnSet);
        assertEquals("يجب عليك تحميل المرفق اولاً", ShadowToast.getTextOfLatestToast());
        // None of the failed saves reached the server.
        assertTrue(server.log().stream().noneMatch(l -> l.startsWith("CMD0000000002")));
    }

    @Test
    public void galleryPictureWithoutAFilePathIsSentAndDroppedWhenTheProductChanges() {
        // The provider returns the picked picture without a file path.
        ContactPickTest.Provider.withoutPath = true;
        MainActivity main = openMainScreen("dealer1", "12345");
        NewOrderActivity screen = openNewOrder(main);
        chooseProduct(screen, 11, 1); // the new SIM needs a picture
        type(screen, R.id.actvToPhoneNumber, "771111111");
        ContactPickTest.pickPicture(screen, R.id.buttonCaptureBtn);
        // Choosing the product again drops the picture, so the next save is refused as if none had
        // been picked.
        chooseProduct(screen, 11, 1); // chosen again: its picture must be picked again
        click(screen, R.id.btnSet);
        assertEquals("يجب عليك تحميل المرفق اولاً", ShadowToast.getTextOfLatestToast());
        assertTrue(server.log().stream().noneMatch(l -> l.startsWith("CMD0000000002")));

        ContactPickTest.pickPicture(screen, R.id.buttonCaptureBtn);
        click(screen, R.id.btnSet);
        // Answers the confirmation with its positive button.
        answer(DialogInterface.BUTTON_POSITIVE);
        // The stand-in refuses a new-SIM order that comes without its picture.
        waitFor(() -> server.log().stream().anyMatch(l -> l.startsWith("CMD0000000002 -> CMD0000000036 DONE:")));
    }
}

/*
 * Exercises the order screen reached from three entry points: the category grid behind the
 * create-order button, the main menu's activate item, and a tile of the main screen's bottom grid.
 * Each entry builds the activity from the intent its caller started, then picks a category and
 * product so that product's own fields appear. The tests check field validation on the device, the
 * photo attachment round trip through a faked camera result, and how server replies in the log
 * become toasts, dialogs and list refreshes. The replies covered are done, duplicate, low balance,
 * advance, and the balance and advance queries.
 */
package com.pelterel.amrannet;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CategoryOrderTest extends BackendTestBase {

    /** The category grid from the main screen's "شرائح" button, then the tile of the given category. */
    private AddOrderByCateActivity openFromGrid(MainActivity main, String categoryName) {
        click(main, R.id.fab_CreateOrder);
        Intent gridIntent = shadowOf(main).getNextStartedActivity();
        AddOrderByCardView grid = Robolectric.buildActivity(AddOrderByCardView.class, gridIntent).setup().get();
        RecyclerView tiles = grid.findViewById(R.id.recyclerViewPC);
        // The recycler binds only holders near the screen, so each position is scrolled to and
        // awaited before its label is read. If no label matches, nothing is clicked and the grid
        // starts no order screen.
        for (int i = 0; i < tiles.getAdapter().getItemCount(); i++) {
            tiles.scrollToPosition(i);
            // An effectively final copy of i for the lambda.
            int position = i;
            waitFor(() -> tiles.findViewHolderForAdapterPosition(position) != null);
            View tile = tiles.findViewHolderForAdapterPosition(i).itemView;
            if (((TextView) tile.findViewById(R.id.textview1)).getText().toString().equals(categoryName)) {
                tile.performClick();
                break;
            }
        }
        Intent orderIntent = shadowOf(grid).getNextStartedActivity();
        return Robolectric.buildActivity(AddOrderByCateActivity.class, orderIntent).setup().get();
    }

    /** The main menu's "تفعيل شريحة" item, then the category and product the user picks on the order screen. */
    static AddOrderByCateActivity openFromMenu(MainActivity main, int categoryPosition, int productPosition) {
        shadowOf(main).clickMenuItem(R.id.MnItmActivateSim);
        Intent intent = shadowOf(main).getNextStartedActivity();
        AddOrderByCateActivity screen = Robolectric.buildActivity(AddOrderByCateActivity.class, intent).setup().get();
        ((Spinner) screen.findViewById(R.id.spinnerProductCate)).setSelection(categoryPosition);
        // Idling the main looper lets the category spinner's selection listener load that
        // category's products before one is picked.
        ShadowLooper.idleMainLooper();
        pickProduct(screen, productPosition);
        return screen;
    }

    /**
     * Types the value, taps save and compares the field's error with the given string resource.
     * The same screen stays open for the next check.
     */
    private void assertRefused(AddOrderByCateActivity screen, int field, String text, int message) {
        type(screen, field, text);
        click(screen, R.id.buttonSave);
        assertEquals(screen.getString(message), error(screen, field));
    }

    private static void pickProduct(AddOrderByCateActivity screen, int position) {
        ((Spinner) screen.findViewById(R.id.spinnerProduct)).setSelection(position);
        // Waits for the notes field to show, as the sign that the picked product's fields have
        // been laid out before the test types into them.
        waitFor(() -> screen.findViewById(R.id.editTextNotes).isShown());
    }

    @Test
    public void gridTileOrdersTheNewSimWithItsPhotoAndTheOrderShowsOnTheMainScreen() throws Exception {
        MainActivity main = openMainScreen("dealer1", "12345");
        // The order count before saving, so the refresh can later be checked as exactly one more
        // row.
        int before = ((RecyclerView) main.findViewById(R.id.rvDetails)).getAdapter().getItemCount();
        AddOrderByCateActivity screen = openFromGrid(main, "شرائح");
        Spinner products = screen.findViewById(R.id.spinnerProduct);
        assertEquals(2, products.getCount()); // placeholder + the category's only product
        pickProduct(screen, 1);
        assertTrue(screen.findViewById(R.id.editTextSIM_ID).isShown());

        type(screen, R.id.mobileNoEditText, "773000111");
        type(screen, R.id.editTextSIM_ID, "89967001000000000077");
        type(screen, R.id.editTextFULL_NAME, "صالح, علي");
        // Months are zero-based here, so month 4 becomes "05" and this date shows as "20-05-1990";
        // month 0 below is January.
        pickDate(screen, R.id.buttonBORN_DATE, 1990, 4, 20);
        type(screen, R.id.editTextBORN_CITY, "صنعاء");
        type(screen, R.id.editTextBORN_ADDRESS, "الحصبة");
        type(screen, R.id.editTextIDENTIFIED_ID, "01010101");
        pickDate(screen, R.id.buttonISSUE_DATE, 2015, 0, 3);
        type(screen, R.id.editTextISSUE_CITY, "صنعاء");
        assertEquals("20-05-1990", text(screen, R.id.editTextBORN_DATE));

        // The photo: the camera writes the file the screen named, then returns OK.
        click(screen, R.id.CaptureBtn);
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The screen names its target file in EXTRA_OUTPUT. No camera runs, so the test writes a
        // small JPEG there itself, creating the parent directories first.
        File photo = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // RESULT_OK with null data imitates a camera that saved to the given URI; the screen then
        // puts that file's path into attUriEditText.
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper();
        assertEquals(photo.getPath(), text(screen, R.id.attUriEditText));

        click(screen, R.id.buttonSave);
        // Waits for a CMD38 request whose logged reply starts with CMD36 DONE and holds the typed
        // mobile number, showing that the order reached the server.
        waitFor(() -> server.log().stream().anyMatch(l -> l.startsWith("CMD0000000038 -> CMD0000000036 DONE:") && l.contains("773000111")));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        RecyclerView orders = main.findViewById(R.id.rvDetails);
        // The main screen's list refreshes after the order is saved, so the wait is for exactly
        // one more row than before.
        waitFor(() -> orders.getAdapter() != null && orders.getAdapter().getItemCount() == before + 1);
        assertEquals("تم انشاء الطلب بنجاح", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveShowsEachCheckOfTheFieldsTheProductNeeds() throws Exception {
        // Installs ContactPickTest's provider, which pickPicture needs later in this test.
        ContactPickTest.Provider.install();
        MainActivity main = openMainScreen("dealer1", "12345");
        AddOrderByCateActivity credit = openFromMenu(main, 1, 1); // رصيد 100: mobile and quantity
        assertEquals("1", text(credit, R.id.QuantityEditText)); // the product's default quantity
        assertRefused(credit, R.id.mobileNoEditText, "", R.string.title_error_fieldrequired);
        // Eight digits get title_error_mobileno. The next case has nine digits with a different
        // leading digit, which gets title_error_seemobileno instead.
        assertRefused(credit, R.id.mobileNoEditText, "77111111", R.string.title_error_mobileno);
        assertRefused(credit, R.id.mobileNoEditText, "671111111", R.string.title_error_seemobileno);
        type(credit, R.id.mobileNoEditText, "771111111");
        assertRefused(credit, R.id.QuantityEditText, "", R.string.title_error_fieldrequired);
        // Quantity must be a whole number above zero: both 1.5 and 0 get the same error, which
        // reuses the seemobileno string.
        assertRefused(credit, R.id.QuantityEditText, "1.5", R.string.title_error_seemobileno);
        assertRefused(credit, R.id.QuantityEditText, "0", R.string.title_error_seemobileno);
        type(credit, R.id.QuantityEditText, "3");
        // A quantity of 3 gives 300.0, three times the single-unit total, formatted as a double.
        assertEquals("300.0", text(credit, R.id.TotalPriceEditText));

        AddOrderByCateActivity adsl = openFromMenu(main, 3, 1); // ADSL: landline
        // A lone space counts as empty. Seven digits get title_error_tellno, and eight digits that
        // do not start with 0 get title_error_seemobileno.
        assertRefused(adsl, R.id.tellNoEditText, " ", R.string.title_error_fieldrequired);
        assertRefused(adsl, R.id.tellNoEditText, "0123456", R.string.title_error_tellno);
        assertRefused(adsl, R.id.tellNoEditText, "11234567", R.string.title_error_seemobileno);

        RecyclerView tiles = main.findViewById(R.id.rvRecyclerViewMainBot); // the main grid's "شرائح" tile
        // Clicking the bottom grid's second tile starts the order screen; its holder carries the
        // category id "200000" in vCPID.
        tiles.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("200000", ((RecyclerViewAdapterMainBot.ViewHolder) tiles.findViewHolderForAdapterPosition(1)).vCPID);
        AddOrderByCateActivity sim = Robolectric.buildActivity(AddOrderByCateActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        pickProduct(sim, 1); // new SIM: photo and personal fields
        ContactPickTest.pickPicture(sim, R.id.GularyBtn); // a picture, then the product chosen again drops it
        ((Spinner) sim.findViewById(R.id.spinnerProduct)).setSelection(0);
        ShadowLooper.idleMainLooper();
        pickProduct(sim, 1);
        type(sim, R.id.mobileNoEditText, "773000111");
        click(sim, R.id.buttonSave);
        // In the same save, the attachment check raises its toast and each required personal field
        // also gets the required-field error.
        assertEquals("يجب عليك تحميل المرفق اولاً", ShadowToast.getTextOfLatestToast());
        for (int field : new int[]{R.id.editTextSIM_ID, R.id.editTextFULL_NAME, R.id.editTextBORN_DATE, R.id.editTextBORN_CITY,
                R.id.editTextBORN_ADDRESS, R.id.editTextIDENTIFIED_ID, R.id.editTextISSUE_DATE, R.id.editTextISSUE_CITY})
            assertEquals(sim.getString(R.string.title_error_fieldrequired), error(sim, field));
        // Every refusal in this test happened on the device, so no CMD38 order request was logged.
        assertTrue(requests("CMD0000000038") == 0);
    }

    @Test
    public void duplicateOrderAsksFirstAndYesResendsItNoRefreshesTheList() {
        MainActivity main = openMainScreen("dealer1", "12345");
        for (int sent = 1; sent <= 3; sent++) { // the same package for the same number three times
            AddOrderByCateActivity screen = openFromMenu(main, 2, 1);
            type(screen, R.id.mobileNoEditText, "771111111");
            click(screen, R.id.floatingActionButtonSaveNewOrder);
            // A final copy for the lambda; each send adds one CMD38 request.
            long count = sent;
            waitFor(() -> requests("CMD0000000038 -> ") == count);
            // The first send has nothing to duplicate, so no dialog appears and the next round
            // starts.
            if (sent == 1) continue;
            waitFor(() -> "هذا الطلب مكرر  هل انت متأكد انك تريد ارساله ؟".equals(latestDialogMessage()));
            // The second send answers yes and the third answers no.
            answer(sent == 2 ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE);
            // Trace: after yes, one CMD36 DONE and one CMD35 are logged. After no, CMD36 DONE
            // stays at one and CMD35 rises to two, so both answers refresh the list but only yes
            // resends the order.
            long refreshes = sent - 1;
            waitFor(() -> requests("CMD0000000036 -> CMD0000000036 DONE:") == 1
                    && requests("CMD0000000035") == refreshes);
        }
        // Sends two and three each drew a DUPLICATE reply naming the number and product 2.
        assertEquals(2, requests("CMD0000000038 -> CMD0000000038 DUPLICATE@TO_NUMBER:771111111,PRODUCT_ID:2,"));
    }

    @Test
    public void refusedOrdersShowTheReason() {
        MainActivity main = openMainScreen("dealer1", "12345");
        AddOrderByCateActivity tooMuch = openFromMenu(main, 1, 1);
        type(tooMuch, R.id.mobileNoEditText, "771111111");
        // A quantity of 100 costs more than the dealer's balance allows, so the server replies
        // LAST_AMOUNT_NOT_ENOUGH and a dialog gives the reason.
        type(tooMuch, R.id.QuantityEditText, "100");
        click(tooMuch, R.id.buttonSave);
        waitFor(() -> requests("CMD0000000038 -> CMD0000000036 LAST_AMOUNT_NOT_ENOUGH|") > 0);
        waitFor(() -> "لا يمكن انشاء الطلب , الرصيد لا يسمح بذلك".equals(latestDialogMessage()));

        AddOrderByCateActivity advance = openFromMenu(main, 1, 1);
        type(advance, R.id.mobileNoEditText, "772222222");
        type(advance, R.id.QuantityEditText, "1");
        ((Spinner) advance.findViewById(R.id.spinnerGiveMe)).setSelection(1);
        ShadowLooper.idleMainLooper();
        click(advance, R.id.buttonSave);
        waitFor(() -> requests("CMD0000000038 -> CMD0000000036 YES_SOLFAH|") > 0);
        waitFor(() -> "لا يمكن انشاء الطلب , هناك سلفة على المشترك".equals(latestDialogMessage()));
    }

    @Test
    public void balanceQueryShowsOffersNoOffersOrRefusal() {
        MainActivity main = openMainScreen("dealer1", "12345");
        AddOrderByCateActivity screen = openFromMenu(main, 1, 1);
        click(screen, R.id.QueryBalanceBtn);
        // An empty number is refused on the device, so only the three typed numbers below send
        // CMD21.
        assertEquals(screen.getString(R.string.title_error_fieldrequired), error(screen, R.id.mobileNoEditText));

        type(screen, R.id.mobileNoEditText, "771111111");
        click(screen, R.id.QueryBalanceBtn);
        waitFor(() -> latestDialogMessage().startsWith("الباقات الموجودة هي :"));
        // The offers dialog puts each package on its own line after the heading.
        assertTrue(latestDialogMessage().contains("\nباقة 5 جيجا حتى "));

        type(screen, R.id.mobileNoEditText, "772222222");
        click(screen, R.id.QueryBalanceBtn);
        waitFor(() -> latestDialogMessage().equals(" لا يوجد باقات   "));

        type(screen, R.id.mobileNoEditText, "779999999");
        click(screen, R.id.QueryBalanceBtn);
        waitFor(() -> "لا يمكن الاستعلام يرجى التأكد من الرقم و المحاولة مرة اخرى".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, requests("CMD0000000021"));
    }

    @Test
    public void advanceCheckAsksThenSetsTheChoiceFromTheReply() {
        MainActivity main = openMainScreen("dealer1", "12345");
        AddOrderByCateActivity screen = openFromMenu(main, 1, 1);
        Spinner giveMe = screen.findViewById(R.id.spinnerGiveMe);
        type(screen, R.id.QuantityEditText, "1");
        // Each case holds the number, the reply dialog expected, and the spinnerGiveMe position
        // that reply should set.
        String[][] cases = {{"772222222", " المشترك لديه سلفة  ", "1"}, {"771111111", " المشترك ليس لديه سلفة  ", "0"},
                {"779999999", " لا يمكن الاستعلام عن السلفة ", "0"}};
        for (String[] c : cases) {
            type(screen, R.id.mobileNoEditText, c[0]);
            // Starting from the opposite position (1 minus the expected one, for example 0 when 1
            // is expected) proves that the reply moves the spinner, not the earlier choice.
            giveMe.setSelection(1 - Integer.parseInt(c[2])); // the user's choice before the check
            click(screen, R.id.buttonCheckSolfah);
            // The check first asks for confirmation; only after yes is the query sent and its
            // reply shown as a second dialog.
            assertEquals("هل انت متأكد انك تريد الاستعلام عن السلفة", latestDialogMessage());
            answer(DialogInterface.BUTTON_POSITIVE);
            waitFor(() -> c[1].equals(latestDialogMessage()));
            answer(DialogInterface.BUTTON_POSITIVE);
            assertEquals(Integer.parseInt(c[2]), giveMe.getSelectedItemPosition());
        }
        // A quantity of 1.5 is refused before any dialog, so the CMD42 count stays at the three
        // cases.
        type(screen, R.id.QuantityEditText, "1.5");
        click(screen, R.id.buttonCheckSolfah);
        assertEquals(screen.getString(R.string.title_error_seemobileno), error(screen, R.id.QuantityEditText));
        assertEquals(3, requests("CMD0000000042"));
    }
}

package com.pelterel.amrannet;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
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
        main.findViewById(R.id.fab_CreateOrder).performClick();
        Intent gridIntent = shadowOf(main).getNextStartedActivity();
        AddOrderByCardView grid = Robolectric.buildActivity(AddOrderByCardView.class, gridIntent).setup().get();
        RecyclerView tiles = grid.findViewById(R.id.recyclerViewPC);
        waitFor(() -> tiles.getChildCount() > 0);
        for (int i = 0; i < tiles.getChildCount(); i++) {
            TextView name = tiles.getChildAt(i).findViewById(R.id.textview1);
            if (name.getText().toString().equals(categoryName)) tiles.getChildAt(i).performClick();
        }
        Intent orderIntent = shadowOf(grid).getNextStartedActivity();
        return Robolectric.buildActivity(AddOrderByCateActivity.class, orderIntent).setup().get();
    }

    private static void pickProduct(AddOrderByCateActivity screen, int position) {
        ((Spinner) screen.findViewById(R.id.spinnerProduct)).setSelection(position);
        waitFor(() -> screen.findViewById(R.id.editTextNotes).isShown());
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void pickDate(AddOrderByCateActivity screen, int buttonId, int year, int month, int day) {
        screen.findViewById(buttonId).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void gridTileOrdersTheNewSimWithItsPhotoAndTheOrderShowsOnTheMainScreen() throws Exception {
        MainActivity main = openMainScreen("dealer1", "12345");
        int before = ((RecyclerView) main.findViewById(R.id.rvDetails)).getAdapter().getItemCount();
        AddOrderByCateActivity screen = openFromGrid(main, "شرائح");
        Spinner products = screen.findViewById(R.id.spinnerProduct);
        assertEquals(2, products.getCount()); // placeholder + the category's only product
        pickProduct(screen, 1);
        assertTrue(screen.findViewById(R.id.editTextSIM_ID).isShown());
        assertTrue(screen.findViewById(R.id.editTextISSUE_CITY).isShown());
        assertTrue(screen.findViewById(R.id.CaptureBtn).isShown());

        type(screen, R.id.mobileNoEditText, "773000111");
        type(screen, R.id.editTextSIM_ID, "89967001000000000077");
        type(screen, R.id.editTextFULL_NAME, "صالح, علي");
        pickDate(screen, R.id.buttonBORN_DATE, 1990, 4, 20);
        type(screen, R.id.editTextBORN_CITY, "صنعاء");
        type(screen, R.id.editTextBORN_ADDRESS, "الحصبة");
        type(screen, R.id.editTextIDENTIFIED_ID, "01010101");
        pickDate(screen, R.id.buttonISSUE_DATE, 2015, 0, 3);
        type(screen, R.id.editTextISSUE_CITY, "صنعاء");
        assertEquals("20-05-1990", ((EditText) screen.findViewById(R.id.editTextBORN_DATE)).getText().toString());

        // The photo: the camera writes the file the screen named, then returns OK.
        screen.findViewById(R.id.CaptureBtn).performClick();
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        File photo = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper();
        assertEquals(photo.getPath(), ((EditText) screen.findViewById(R.id.attUriEditText)).getText().toString());

        screen.findViewById(R.id.buttonSave).performClick();
        waitFor(() -> server.log().stream().anyMatch(l -> l.startsWith("CMD0000000038 -> CMD0000000036 DONE:") && l.contains("773000111")));
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        RecyclerView orders = main.findViewById(R.id.rvDetails);
        waitFor(() -> orders.getAdapter() != null && orders.getAdapter().getItemCount() == before + 1);
        assertEquals("تم انشاء الطلب بنجاح", ShadowToast.getTextOfLatestToast());
    }
}

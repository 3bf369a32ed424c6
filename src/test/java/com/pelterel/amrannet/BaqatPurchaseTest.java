package com.pelterel.amrannet;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelterel.amrannet.server.BackendServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSmsManager;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Buying a package from the package screen: action sheet, ConfirmActivity, CMD57 by net or by SMS. */
public class BaqatPurchaseTest extends BackendTestBase {

    /** Restarts the stand-in with the seed data plus these lines (before logging in). */
    private void seedAlso(String... lines) throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).get();
        List<String> all = new ArrayList<>(Files.readAllLines(Paths.get("stubs/backend-data.txt")));
        all.addAll(Arrays.asList(lines));
        Path file = Files.createTempFile("backend-data", ".txt");
        file.toFile().deleteOnExit();
        Files.write(file, all);
        server.stop();
        server = new BackendServer(Uri.parse(host.getString(R.string.ws_url)).getPort(), PublicVar.PName(host), file.toFile());
        server.start();
    }

    /** Follows the confirm screen the package screen started, taps the button with this label, and hands its result back. */
    private static void confirm(BaqatActivity ba, int requestCode, String label) {
        ShadowActivity.IntentForResult started = shadowOf(ba).getNextStartedActivityForResult();
        assertEquals(requestCode, started.requestCode);
        ConfirmActivity ca = Robolectric.buildActivity(ConfirmActivity.class, started.intent).setup().get();
        button(ca.findViewById(android.R.id.content), label).performClick();
        ShadowActivity result = shadowOf(ca);
        shadowOf(ba).receiveResult(started.intent, result.getResultCode(), result.getResultIntent());
    }

    private static Button button(View v, String label) {
        if (v instanceof Button && label.equals(((Button) v).getText().toString())) return (Button) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                Button b = button(((ViewGroup) v).getChildAt(i), label);
                if (b != null) return b;
            }
        return null;
    }

    private String reply57() {
        waitFor(() -> server.log().stream().anyMatch(l -> l.startsWith("CMD0000000057")));
        return server.log().stream().filter(l -> l.startsWith("CMD0000000057")).findFirst().get();
    }

    @Test
    public void buyFromAccountListPaysAndActivatesByNet() {
        BaqatActivity ba = BaqatTest.openBaqat(this);
        BaqatTest.query(this, ba, "771111111");
        RecyclerView list = ba.findViewById(R.id.recyclerViewbaqatavailable);
        BaqatTest.row(list, 0).performClick(); // باقة 5 جيجا, 500
        AlertDialog sheet = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(2, shadowOf(sheet).getItems().length); // balance 1500: no advance choice
        shadowOf(sheet).clickOnItem(0);
        confirm(ba, 2, "تأكيد");
        assertTrue(reply57(), reply57().startsWith("CMD0000000057 -> CMD0000000057 DONE:"));
        assertTrue(ba.isFinishing());
        waitFor(() -> "4100".equals(((TextView) MainActivity.vMainActivity.findViewById(R.id.textViewLastAmountMain)).getText().toString()));
    }

    @Test
    public void buyFromOperatorListBySms() throws Exception {
        BaqatActivity ba = BaqatTest.openBaqat(this);
        BaqatTest.type(ba, "771111111"); // no account query: the operator's list
        RecyclerView list = ba.findViewById(R.id.recyclerViewbaqatavailableGSM);
        BaqatTest.row(list, 0).performClick(); // رصيد 100
        // The SMS button is hidden by ConfirmActivity.onCreate; its handler is what sends by SMS.
        confirm(ba, 0, "تأكيد عبر SMS");
        ShadowSmsManager.TextSmsParams sms = shadowOf(android.telephony.SmsManager.getDefault()).getLastSentTextMessageParams();
        String plain = new EncryptDecrypt().decrypt(sms.getText(), PublicVar.PName(ba));
        assertTrue(plain, plain.contains(";CMD057;") && plain.contains("771111111"));
        assertTrue(ba.isFinishing());
        waitFor(() -> true);
        assertTrue(server.log().stream().noneMatch(l -> l.startsWith("CMD0000000057")));
    }

    @Test
    public void sheetOffersActivateOnlyForFreeAndAdvanceForLowBalance() throws Exception {
        seedAlso("product|7|باقة مجانية|1-0-1-0-0-1-0-0-2-0-1|1|0|0|1|11|0|0|0|0|0|0|0|1|0|0|0|0|0|0|0|0|0|0|0|0|0|0",
                "product|8|باقة سلفة|1-0-1-0-0-1-0-0-8-90-1|1|100|0|1|11|0|1|50|0|0|0|0|1|0|0|0|0|0|0|0|0|0|0|0|0|0|0",
                "mobile|775555555|50|0|1|0|1|0|0|1|0|0|1");
        BaqatActivity ba = BaqatTest.openBaqat(this);
        BaqatTest.query(this, ba, "775555555");
        RecyclerView list = ba.findViewById(R.id.recyclerViewbaqatavailable);
        assertEquals(4, list.getAdapter().getItemCount()); // products 2, 3, 7, 8

        BaqatTest.row(list, 2).performClick(); // the free package: activate only
        AlertDialog sheet = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(" تفعيل ", shadowOf(sheet).getItems()[0].toString());
        assertEquals(1, shadowOf(sheet).getItems().length);
        sheet.dismiss();

        BaqatTest.row(list, 3).performClick(); // offers an advance, balance 50
        sheet = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(3, shadowOf(sheet).getItems().length);
        shadowOf(sheet).clickOnItem(1); // pay and activate with the advance
        confirm(ba, 1, "تأكيد");
        String reply = reply57();
        assertTrue(reply, reply.startsWith("CMD0000000057 -> CMD0000000057 YES_SOLFAH|"));
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "وجود سلفة".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
    }
}

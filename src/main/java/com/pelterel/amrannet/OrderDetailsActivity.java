/*
 * Shows one order passed in through intent extras, chooses which action buttons and which status
 * icon appear, and sends delete, hide or re-run commands for that order to the server. onCreate
 * copies the extras into fields and EditTexts, then decides button visibility and the icon from
 * vIsOld and the status ID. Each action first asks for confirmation in an AlertDialog. On yes it
 * writes a command ID and ProId into the shared PublicVar.ConnObj, sends the request and closes
 * the screen. The static vOrderDetailsActivity points at the current screen and is used as the
 * dialogs' Context.
 */
package com.pelterel.amrannet;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

public class OrderDetailsActivity extends AppCompatActivity {

    /**
     * Set in onCreate to the newest instance. onDestroy clears it only while it still refers to
     * the instance being destroyed, so a newer screen's handle survives an older one closing.
     */
    public static Activity vOrderDetailsActivity;

    /**
     * Order key sent as the whole command body for delete, hide and re-run.
     */
    String ProId = "";

    EditText editTextDetailsOrderNo ;
    EditText editTextDetailsOrderDate ;
    EditText editTextDetailsProductName ;
    EditText editTextDetailsMobileTellNumber ;
    EditText editTextDetailsPrice ;
    EditText editTextDetailsSolfah ;
    EditText editTextDetailsOtherDetails ;
    EditText editTextDetailsOrderResult ;
    EditText editTextDetailsOrderStatus ;

    String tvOrderNo = "";
    String tvOrderDate = "";
    String tvPhoneNumber = "";
    String tvProductName = "";
    String tvOrderStatus = "";
    /**
     * Status code compared as a string against "1" to "5" to choose the buttons and the icon.
     */
    String tvOrderStatusId = "";
    String tvProductPrice = "";
    String tvSolfah = "";
    String tvOrderResult = "";
    String vOtherDetails = "";
    /**
     * Equal to "1" for old orders, which get no action buttons in any branch.
     */
    String vIsOld = "";
    /**
     * Filled from the same tvOrderResult extra as tvOrderResult. Only the finished, not-old branch
     * searches it for TRY_AGAIN.
     */
    String vOrderResult = "0";

    Button buttonDetailsDelete;
    Button buttonDetailsReRun;
    Button buttonDetailsClose;
    Button buttonDetailsHide;

    ImageView ivProfilePic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);

        OrderDetailsActivity.vOrderDetailsActivity = this;

        // Every value comes from the launching intent. vIsOld and tvOrderStatusId must be present,
        // because equals is called on them below and a missing extra yields null.
        ProId = getIntent().getStringExtra("ProId");
        tvOrderNo = getIntent().getStringExtra("tvOrderNo");
        tvOrderDate = getIntent().getStringExtra("tvOrderDate");
        tvPhoneNumber = getIntent().getStringExtra("tvPhoneNumber");
        tvProductName = getIntent().getStringExtra("tvProductName");
        tvOrderStatus = getIntent().getStringExtra("tvOrderStatus");
        tvOrderStatusId = getIntent().getStringExtra("tvOrderStatusId");
        tvProductPrice = getIntent().getStringExtra("tvProductPrice");
        tvSolfah = getIntent().getStringExtra("tvSolfah");
        tvOrderResult = getIntent().getStringExtra("tvOrderResult");
        // Reads the same key as the line above, so the two fields start equal.
        vOrderResult = getIntent().getStringExtra("tvOrderResult");
        vOtherDetails = getIntent().getStringExtra("vOtherDetails");
        vIsOld = getIntent().getStringExtra("vIsOld");



        // initial fileds
        editTextDetailsOrderNo = findViewById(R.id.editTextDetailsOrderNo);
        editTextDetailsOrderDate = findViewById(R.id.editTextDetailsOrderDate);
        editTextDetailsProductName = findViewById(R.id.editTextDetailsProductName);
        editTextDetailsMobileTellNumber = findViewById(R.id.editTextDetailsMobileTellNumber);
        editTextDetailsPrice = findViewById(R.id.editTextDetailsPrice);
        editTextDetailsSolfah = findViewById(R.id.editTextDetailsSolfah);
        editTextDetailsOtherDetails = findViewById(R.id.editTextDetailsOtherDetails);
        editTextDetailsOrderStatus = findViewById(R.id.editTextDetailsOrderStatus);
        editTextDetailsOrderResult = findViewById(R.id.editTextDetailsOrderResult);

        // Status icon; every visibility branch below sets it.
        ivProfilePic = findViewById(R.id.ivProfilePic);



        buttonDetailsDelete = findViewById(R.id.buttonDetailsDelete);
        buttonDetailsReRun = findViewById(R.id.buttonDetailsReRun);
        buttonDetailsHide = findViewById(R.id.buttonDetailsHide);
        // No branch changes buttonDetailsClose, so it keeps the visibility set by the layout.
        buttonDetailsClose = findViewById(R.id.buttonDetailsClose);

        // copy data into the fields
        editTextDetailsOrderNo.setText(tvOrderNo);
        editTextDetailsOrderDate.setText(tvOrderDate);
        editTextDetailsProductName.setText(tvProductName);
        editTextDetailsMobileTellNumber.setText(tvPhoneNumber);
        editTextDetailsPrice.setText(tvProductPrice);
        editTextDetailsSolfah.setText(tvSolfah);
        editTextDetailsOtherDetails.setText(vOtherDetails);
        editTextDetailsOrderStatus.setText(tvOrderStatus);
        editTextDetailsOrderResult.setText(tvOrderResult);


        // Hide or Show the buttons


        // new Order
        // Old Order
        // Order with error result try agin
        // Finished Order



        if (vIsOld.equals("1")) {
            // Hide or Show the buttons

            // new Order
            if (tvOrderStatusId.equals("1")) {
                // Old orders hide all three action buttons in every branch, so only the icon
                // depends on the status.
                buttonDetailsDelete.setVisibility(View.GONE);
                buttonDetailsReRun.setVisibility(View.GONE);
                buttonDetailsHide.setVisibility(View.GONE);
                ivProfilePic.setImageResource(R.drawable.order_running);
            }

            // Finished Order
            else if (tvOrderStatusId.equals("2")) {
                buttonDetailsDelete.setVisibility(View.GONE);
                buttonDetailsReRun.setVisibility(View.GONE);
                buttonDetailsHide.setVisibility(View.GONE);
                // Finished old orders get the finished icon; re-run is not offered even when the
                // result asks to try again.
                ivProfilePic.setImageResource(R.drawable.order_finished);
            }

            // Order with error result try agin
            else if (tvOrderStatusId.equals("3")) {
                buttonDetailsDelete.setVisibility(View.GONE);
                buttonDetailsReRun.setVisibility(View.GONE);
                buttonDetailsHide.setVisibility(View.GONE);
                // Old error orders cannot be hidden; only orders that are not old offer Hide.
                ivProfilePic.setImageResource(R.drawable.order_try_again);
            }


            // canceled by support
            // canceled by client
            else if (tvOrderStatusId.equals("4") || tvOrderStatusId.equals("5")) {
                buttonDetailsDelete.setVisibility(View.GONE);
                buttonDetailsReRun.setVisibility(View.GONE);
                buttonDetailsHide.setVisibility(View.GONE);
                // Statuses 4 and 5 share one icon.
                ivProfilePic.setImageResource(R.drawable.order_canceled);
            }

            // planed order and any other status
            else {
                buttonDetailsDelete.setVisibility(View.GONE);
                buttonDetailsReRun.setVisibility(View.GONE);
                buttonDetailsHide.setVisibility(View.GONE);
                // Any status outside "1" to "5" reuses the canceled icon.
                ivProfilePic.setImageResource(R.drawable.order_canceled);
            }
        }
        else {
            // new Order
            if (tvOrderStatusId.equals("1")) {
                // Only a new order that is not old can be deleted.
                buttonDetailsDelete.setVisibility(View.VISIBLE);
                buttonDetailsReRun.setVisibility(View.GONE);
                buttonDetailsHide.setVisibility(View.GONE);
                ivProfilePic.setImageResource(R.drawable.order_running);
            }


            // Finished Order
            else if (tvOrderStatusId.equals("2")) {

                // Re-run appears only when the result text contains TRY_AGAIN: a result of "ERR
                // TRY_AGAIN" shows the button and "DONE" hides it. The result extra must be
                // present for this status, or contains is called on null.
                if (vOrderResult.contains("TRY_AGAIN")) {
                    buttonDetailsReRun.setVisibility(View.VISIBLE);
                } else {
                    buttonDetailsReRun.setVisibility(View.GONE);
                }
                buttonDetailsDelete.setVisibility(View.GONE);
                buttonDetailsHide.setVisibility(View.GONE);
                ivProfilePic.setImageResource(R.drawable.order_finished);
            }


            // Order with error result try agin
            else if (tvOrderStatusId.equals("3")) {
                buttonDetailsDelete.setVisibility(View.GONE);
                buttonDetailsReRun.setVisibility(View.GONE);
                // Error orders that are not old can be hidden from the main list, and so can the
                // canceled ones in the next branch.
                buttonDetailsHide.setVisibility(View.VISIBLE);
                ivProfilePic.setImageResource(R.drawable.order_try_again);
            }


            // canceled by support
            // canceled by client
            else if (tvOrderStatusId.equals("4") || tvOrderStatusId.equals("5")) {
                buttonDetailsDelete.setVisibility(View.GONE);
                buttonDetailsReRun.setVisibility(View.GONE);
                buttonDetailsHide.setVisibility(View.VISIBLE);
                ivProfilePic.setImageResource(R.drawable.order_canceled);
            }


            // planed order and any other status
            else {
                // Any other status shows no action button and uses the canceled icon.
                buttonDetailsDelete.setVisibility(View.GONE);
                buttonDetailsReRun.setVisibility(View.GONE);
                buttonDetailsHide.setVisibility(View.GONE);
                ivProfilePic.setImageResource(R.drawable.order_canceled);
            }
        }



        // click action
        buttonDetailsDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Uses the static handle as the dialog Context; onCreate set it to this instance
                // before this listener could fire.
                new AlertDialog.Builder(vOrderDetailsActivity)
                        .setTitle("تأكيد حذف الطلب")
                        .setMessage("هل انت متاكد انك تريد الغاء هذا الطلب ؟")
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            // Runs on the yes choice only. The command ID and body are written
                            // into the shared ConnObj fields first, because trySendingRequest is
                            // passed those fields. Hide and re-run follow the same order with
                            // their own command IDs.
                            public void onClick(DialogInterface dialog, int which) {
                                // continue with delete

                                // call a function from the server to delete the order
                                PublicVar.ConnObj.vCommandID = "CMD0000000037";

                                // send paramters
                                PublicVar.ConnObj.vCommandBody = ProId;

                                // The delete button is passed as the view argument to
                                // trySendingRequest.
                                PublicVar.ConnObj.trySendingRequest(buttonDetailsDelete, PublicVar.ConnObj.vCommandID, PublicVar.ConnObj.vCommandBody);

                                // Closes the screen whether or not the request went out, since the
                                // Boolean result is not read.
                                finish();
                            }
                        })
                        .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // do nothing
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();

            }
        });


        // Offered only for error or canceled orders that are not old, after a confirmation dialog.
        buttonDetailsHide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new AlertDialog.Builder(vOrderDetailsActivity)
                        .setTitle("تأكيد اخفاء الطلب")
                        .setMessage("هل انت متاكد انك تريد اخفاء هذا الطلب من القائمة الرئيسية ؟")
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            // Same order of steps as delete: set the command ID, set ProId as the
                            // body, send, then close.
                            public void onClick(DialogInterface dialog, int which) {
                                // call a function from the server to hide the order
                                PublicVar.ConnObj.vCommandID = "CMD0000000007";

                                // send paramters
                                PublicVar.ConnObj.vCommandBody = ProId;

                                // The hide button is the view argument for this send.
                                PublicVar.ConnObj.trySendingRequest(buttonDetailsHide, PublicVar.ConnObj.vCommandID, PublicVar.ConnObj.vCommandBody);

                                // Closes without checking the send result.
                                finish();
                            }
                        })
                        .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // do nothing
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
            }
        });

        buttonDetailsClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes at once without a dialog or any server request.
                finish();
            }
        });

        // Shown only for finished orders that are not old and whose result contains TRY_AGAIN.
        buttonDetailsReRun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                new AlertDialog.Builder(vOrderDetailsActivity)
                        .setTitle("تأكيد اعادة الطلب")
                        .setMessage("هل انت متاكد انك تريد اعادة تنفيذ هذا الطلب ؟")
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            // Writes the re-run command and ProId into ConnObj before sending, as
                            // the other actions do.
                            public void onClick(DialogInterface dialog, int which) {
                                // call a function from the server to run the order again
                                PublicVar.ConnObj.vCommandID = "CMD0000000027";

                                // send paramters
                                PublicVar.ConnObj.vCommandBody = ProId;

                                // The re-run button is the view argument for this send.
                                PublicVar.ConnObj.trySendingRequest(buttonDetailsReRun, PublicVar.ConnObj.vCommandID, PublicVar.ConnObj.vCommandBody);

                                // Closes the screen whether or not the send succeeded.
                                finish();
                            }
                        })
                        .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // do nothing
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();

            }
        });

    }

    @Override
    protected void onDestroy() {
        // Lets the closed screen go once no newer instance has taken its place.
        if (vOrderDetailsActivity == this) vOrderDetailsActivity = null;
        super.onDestroy();
    }
}

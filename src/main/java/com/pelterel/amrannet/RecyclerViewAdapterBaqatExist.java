/*
 * Lists a phone number's existing offers in a RecyclerView and lets the user remove or renew one.
 * Each row is bound from a BaqatActivity.BaqatExistClass item, and its delete and renew buttons
 * are shown only when the item's flags equal "1". Both actions first check the number in
 * BaqatActivity.editTextPhone with CheckIsSamePhoneNumber, and they show an error on that field
 * instead of acting unless it returns "YES". Delete asks for confirmation and then sends command
 * CMD0000000055 at once. Renew copies the row into static fields and calls go, and the later
 * onOtherButtonClick callback sends CMD0000000056 from those fields.
 */
package com.pelterel.amrannet;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import b.a.a.d;
import b.a.a.f;
import b.a.a.g;

import java.util.List;

/**
 * Implements d so that go can hand this adapter to the f builder through builder.a(this);
 * onDismiss and onOtherButtonClick are the d methods it overrides.
 */
public class RecyclerViewAdapterBaqatExist extends RecyclerView.Adapter<RecyclerViewAdapterBaqatExist.ViewHolder> implements d {
    /**
     * Raw list kept by reference; onBindViewHolder casts each element to
     * BaqatActivity.BaqatExistClass, and its size is the row count.
     */
    private List values;

    Context context;
    /**
     * These static fields are shared by every instance and hold the last row whose renew button
     * was pressed. The renew click writes them, go reads vBaqahName, and onOtherButtonClick reads
     * vBaqahCode and vOfferBalance, so a renewal always uses the most recent click.
     */
    public static String vBaqahCode;
    public static String vBaqahName;
    public static String vOfferBalance;

    public RecyclerViewAdapterBaqatExist(Context c,List tempValues) {
        super();
        values = tempValues;
        context = c;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView textViewBaqahCode;
        public TextView textViewBaqahName;
        public TextView textViewBaqahStartDate;
        public TextView textViewBaqahEndDate;
        /**
         * Offer cost for this row, set in onBindViewHolder; it is not shown in any view, so the
         * renew click reads it from here.
         */
        String vOfferValue;

        public ImageButton imageButtondeleteExistBaqah;
        public ImageButton imageButtonrenewExistBaqah;
        /**
         * The holder class is static, so it keeps its adapter explicitly in order to call go from
         * the renew listener.
         */
        final RecyclerViewAdapterBaqatExist adapter;
        public ViewHolder(final RecyclerViewAdapterBaqatExist adapter, View v) {
            super(v);

            this.adapter=adapter;

            textViewBaqahCode =v.findViewById(R.id.textViewBaqahCode);
            textViewBaqahName =v.findViewById(R.id.textViewBaqahName);
            textViewBaqahStartDate = v.findViewById(R.id.textViewBaqahStartDate);
            textViewBaqahEndDate = v.findViewById(R.id.textViewBaqahEndDate);
            imageButtondeleteExistBaqah=v.findViewById(R.id.imageButtondeleteExistBaqah);
            imageButtonrenewExistBaqah=v.findViewById(R.id.imageButtonrenewExistBaqah);

            // Inside the anonymous listeners `this` means the listener, so this alias is used to
            // reach the row's views.
            final ViewHolder holder = this;

            imageButtondeleteExistBaqah.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The number is read when the button is pressed, not when the row was bound,
                    // so it is always the current text of the field.
                    final String phoneNumber = BaqatActivity.editTextPhone.getText().toString();

                    String vCheckIsSamePhoneNumber = BaqatActivity.CheckIsSamePhoneNumber(phoneNumber);
                    // Only "YES" goes on to the confirmation dialog; the error codes are handled
                    // in the else branch, and any other string does nothing.
                    if (vCheckIsSamePhoneNumber.equals("YES")) {
                        new AlertDialog.Builder(BaqatActivity.vBaqatActivity)
                                .setTitle("تأكيد حذف الاشتراك")
                                .setMessage("هل انت متاكد انك تريد الغاء الاشتراك \n" + holder.textViewBaqahName.getText() + "\n من الرقم \n" + phoneNumber)
                                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface arg0, int arg1) {
                                        ConnClass ConnObj = PublicVar.ConnObj;
                                        ConnClass.vCommandID = "CMD0000000055";
                                        // The offer code is taken from the row's text view, so the
                                        // body reads
                                        // "TO_NUMBER:<phone>,OFFER_ID:<code>,PRODUCT_PRICE:0,…"
                                        // with the remaining fields fixed. The command id and body
                                        // are also stored in ConnClass's static fields before they
                                        // are passed on.
                                        ConnClass.vCommandBody = "TO_NUMBER:" + phoneNumber + ",OFFER_ID:" + holder.textViewBaqahCode.getText() + ",PRODUCT_PRICE:0,PRODUCT_PROG_NO:---,PRODUCT_TELL_NO:---,PRODUCT_QUANTITY:0,PRODUCT_GIVE_ME:0,PRODUCT_GIVE_ME_VALUE:0,NOTES:---,HAVE_ATT:0,ATT_VALUE:,HAVE_ATT1:0,ATT_VALUE1:,HAVE_ATT2:0,ATT_VALUE2:";
                                        ConnClass.trySendingRequest(holder.imageButtondeleteExistBaqah, ConnClass.vCommandID, ConnClass.vCommandBody, "---", "---", "---");
                                    }
                                })
                                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                                    // Choosing "no" only closes the dialog, and nothing is sent.
                                    public void onClick(DialogInterface arg0, int arg1) {
                                    }
                                })
                                .setIcon(android.R.drawable.ic_dialog_alert).show();
                    } else {
                        // Each error code sets its message on the phone field and focuses it;
                        // ERROR3 and ERROR4 both use the close_not_valid_length string.
                        if (vCheckIsSamePhoneNumber.equals("ERROR1")) {
                            BaqatActivity.editTextPhone.setError(BaqatActivity.vBaqatActivity.getString(R.string.close_not_empty_field));
                            BaqatActivity.editTextPhone.requestFocus();
                        }
                        if (vCheckIsSamePhoneNumber.equals("ERROR2")){
                            BaqatActivity.editTextPhone.setError(BaqatActivity.vBaqatActivity.getString(R.string.close_not_valid_phone_type));
                            BaqatActivity.editTextPhone.requestFocus();
                        }
                        if (vCheckIsSamePhoneNumber.equals("ERROR3")) {
                            BaqatActivity.editTextPhone.setError(BaqatActivity.vBaqatActivity.getString(R.string.close_not_valid_length));
                            BaqatActivity.editTextPhone.requestFocus();
                        }
                        if (vCheckIsSamePhoneNumber.equals("ERROR4")) {
                            BaqatActivity.editTextPhone.setError(BaqatActivity.vBaqatActivity.getString(R.string.close_not_valid_length));
                            BaqatActivity.editTextPhone.requestFocus();
                        }
                    }
                }
            });

            imageButtonrenewExistBaqah.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row's values are copied into the static fields before go runs, because
                    // onOtherButtonClick has no reference to the holder.
                    vBaqahCode=holder.textViewBaqahCode.getText().toString();
                    vBaqahName=holder.textViewBaqahName.getText().toString();
                    vOfferBalance=holder.vOfferValue;
                    adapter.go(v);

                }
            });
        }

    }

    /**
     * Called only from the renew listener, after the static fields are set. The label string uses
     * vBaqahName, and the builder gets this adapter before b() is called.
     */
    public void go(View v) {

        BaqatActivity.vBaqatActivity.setTheme(R.style.Theme_AppCompat_Light);

        f builder = g.a(BaqatActivity.vBaqatActivity, ((AppCompatActivity) BaqatActivity.vBaqatActivity).getSupportFragmentManager());
        builder.a("Cancel");
        builder.a(new String[]{"تجديد : "+vBaqahName});
        builder.a(true);
        builder.a(this);
        builder.b();

    }

    //************************************
    //START : RECYCLE METHOD
    //************************************
    @Override
    public RecyclerViewAdapterBaqatExist.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each new holder receives this adapter, and its constructor attaches both click listeners
        // once per holder rather than on every bind.
        View v1 = LayoutInflater.from(this.context).inflate(R.layout.baqat_exist_item_layout, null);
        RecyclerViewAdapterBaqatExist.ViewHolder viewHolder = new RecyclerViewAdapterBaqatExist.ViewHolder(this,v1);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewAdapterBaqatExist.ViewHolder viewHolder, int i) {

        // Any element that is not a BaqatExistClass makes this cast throw a ClassCastException.
        BaqatActivity.BaqatExistClass cravetakeway = (BaqatActivity.BaqatExistClass) values.get(i);
        viewHolder.textViewBaqahCode.setText(cravetakeway.getBaqahCode());
        viewHolder.textViewBaqahName.setText(cravetakeway.getBaqahName());
        viewHolder.textViewBaqahStartDate.setText(cravetakeway.getBaqahStartDate());
        viewHolder.textViewBaqahEndDate.setText(cravetakeway.getBaqahEndDate());
        // Stored on the holder so the renew click can copy it into vOfferBalance.
        viewHolder.vOfferValue=cravetakeway.getOfferValue();
        String baqahRenew=cravetakeway.getBaqahRenew();
        String baqahRemove=cravetakeway.getBaqahRemove();

        // Both branches set visibility because holders are reused. A recycled row that had its
        // button shown would keep it if the GONE case were skipped.
        if (baqahRenew.equals("1")) {
            viewHolder.imageButtonrenewExistBaqah.setVisibility(View.VISIBLE);
        } else {
            viewHolder.imageButtonrenewExistBaqah.setVisibility(View.GONE);
        }

        if (baqahRemove.equals("1")) {
            viewHolder.imageButtondeleteExistBaqah.setVisibility(View.VISIBLE);
        } else {
            viewHolder.imageButtondeleteExistBaqah.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {

        // The row count follows the list directly, so changes to the list must be reported to the
        // adapter by its caller.
        return  values.size();
    }
    //************************************
    //END : RECYCLE METHOD
    //************************************
    //************************************
    //Start:RENEWBAQAH
    //************************************

    @Override
    public void onDismiss(g dialog, boolean fromSelectionOverride) {

    }



    /**
     * The phone field is checked again here because it may have changed since the renew button was
     * pressed.
     */
    @Override
    public void onOtherButtonClick(g dialog, int which) {

        final String phoneNumber = BaqatActivity.editTextPhone.getText().toString();

        String vCheckIsSamePhoneNumber = BaqatActivity.CheckIsSamePhoneNumber(phoneNumber);
        if (vCheckIsSamePhoneNumber.equals("YES")) {


            // Only index 0 acts, which is the position of the single string go passes to
            // builder.a; any other value does nothing.
            if(which==0) {


                // Both strings are parsed as floats. With a balance of "10.5" and vOfferBalance
                // "8", 10.5 >= 8 and the renewal is sent at once. With a balance of "5", the
                // warning dialog below is shown instead.
                if (Float.parseFloat(BaqatActivity.textViewCurrentBalance.getText().toString()) >=Float.parseFloat(vOfferBalance)){
                    ConnClass ConnObj = PublicVar.ConnObj;
                    ConnClass.vCommandID = "CMD0000000056";
                    ConnClass.vCommandBody = "TO_NUMBER:" + phoneNumber + ",OFFER_ID:" + vBaqahCode + ",PRODUCT_PRICE:0,PRODUCT_PROG_NO:---,PRODUCT_TELL_NO:---,PRODUCT_QUANTITY:0,PRODUCT_GIVE_ME:0,PRODUCT_GIVE_ME_VALUE:0,NOTES:---,HAVE_ATT:0,ATT_VALUE:,HAVE_ATT1:0,ATT_VALUE1:,HAVE_ATT2:0,ATT_VALUE2:";
                    // Unlike delete, the view passed here is BaqatActivity.llexistbaqat rather
                    // than a row button.
                    ConnClass.trySendingRequest(BaqatActivity.llexistbaqat, ConnClass.vCommandID, ConnClass.vCommandBody, "---", "---", "---");
                }else {

                        // On "yes" this branch sends the same CMD0000000056 request as the
                        // sufficient-balance branch. The dialog only adds a confirmation step; it
                        // does not block the renewal.
                        new AlertDialog.Builder(BaqatActivity.vBaqatActivity)
                                .setTitle("تجديد باقة - " + vBaqahName + " ؟")
                                .setMessage("لن يتم تجديد الاشتراك في الباقة لأن رصيد العميل اقل من تكلفة الباقة (" + vOfferBalance + ") , هل يتم المتابعة ؟ ")
                                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface arg0, int arg1) {

                                        ConnClass ConnObj = PublicVar.ConnObj;
                                        ConnClass.vCommandID = "CMD0000000056";
                                        ConnClass.vCommandBody = "TO_NUMBER:" + phoneNumber + ",OFFER_ID:" + vBaqahCode + ",PRODUCT_PRICE:0,PRODUCT_PROG_NO:---,PRODUCT_TELL_NO:---,PRODUCT_QUANTITY:0,PRODUCT_GIVE_ME:0,PRODUCT_GIVE_ME_VALUE:0,NOTES:---,HAVE_ATT:0,ATT_VALUE:,HAVE_ATT1:0,ATT_VALUE1:,HAVE_ATT2:0,ATT_VALUE2:";
                                        ConnClass.trySendingRequest(BaqatActivity.llexistbaqat, ConnClass.vCommandID, ConnClass.vCommandBody, "---", "---", "---");

                                    }
                                })
                                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface arg0, int arg1) {
                                    }
                                })
                                .setIcon(android.R.drawable.ic_dialog_alert).show();

                }
            }

        } else {
            // Uses the same error mapping as the delete listener, so a change to the codes must be
            // made in both places.
            if (vCheckIsSamePhoneNumber.equals("ERROR1")) {
                BaqatActivity.editTextPhone.setError(BaqatActivity.vBaqatActivity.getString(R.string.close_not_empty_field));
                BaqatActivity.editTextPhone.requestFocus();
            }
            if (vCheckIsSamePhoneNumber.equals("ERROR2")){
                BaqatActivity.editTextPhone.setError(BaqatActivity.vBaqatActivity.getString(R.string.close_not_valid_phone_type));
                BaqatActivity.editTextPhone.requestFocus();
            }
            if (vCheckIsSamePhoneNumber.equals("ERROR3")) {
                BaqatActivity.editTextPhone.setError(BaqatActivity.vBaqatActivity.getString(R.string.close_not_valid_length));
                BaqatActivity.editTextPhone.requestFocus();
            }
            if (vCheckIsSamePhoneNumber.equals("ERROR4")) {
                BaqatActivity.editTextPhone.setError(BaqatActivity.vBaqatActivity.getString(R.string.close_not_valid_length));
                BaqatActivity.editTextPhone.requestFocus();
            }
        }



    }

}
//************************************
//END:RENEWBAQAH
//************************************

/*
 * Lists the available GSM packages in a RecyclerView and starts the purchase flow for the row the
 * user taps. onBindViewHolder copies each BaqatActivity.BaqatAvailableClass item into its
 * ViewHolder. The holder's click listeners copy those values into this class's static fields and
 * call go. From there goPay, or onOtherButtonClick through payAndActivate,
 * payAndActivateWithSolfah and activateOnly, validates the number typed in
 * BaqatActivity.editTextPhone. A valid number either opens ConfirmActivity or, after an
 * AlertDialog confirmation, sends a command through PublicVar.ConnObj. The actions read the chosen
 * row from the static fields, so they act on the row clicked last, and some of them overwrite
 * those fields before building the request.
 */
package com.pelterel.amrannet;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class RecyclerViewAdapterBaqatGSM extends RecyclerView.Adapter<RecyclerViewAdapterBaqatGSM.ViewHolder> implements b.a.a.d {

    /**
     * Snapshot of the last clicked row, written by the ViewHolder click listeners and read by
     * goPay and the menu actions. Being static, the snapshot is shared by every adapter instance
     * and outlives a single click.
     */
    public static String vBaqahId,vBaqahName,vRelateBaqahId,vBaqahUnitPrice,vBaqahDefalutQuantity,vBaqahTotalPrice,vBaqahNeedSolfah,vBaqahSolfahValue;
    /**
     * Need-quantity and minimum-quantity values of the clicked row, forwarded to ConfirmActivity
     * as vBaqahNeedQuantity and vBaqahManimumQuantity.
     */
    public static String vNeedQuantityValue,vManimumQuantityValue;
    /**
     * Selects which branch of onOtherButtonClick runs; go sets it to "1", and onOtherButtonClick
     * also handles "2" and "3".
     */
    public static String vMenuType ="0";

    Context context;

    /**
     * Raw list whose elements onBindViewHolder casts to BaqatActivity.BaqatAvailableClass; an
     * element of any other type throws ClassCastException at bind time.
     */
    private List values;

    public RecyclerViewAdapterBaqatGSM(Context context1, List listdata)
    {
        values = listdata;
        context = context1;
    }

    @Override
    public RecyclerViewAdapterBaqatGSM.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Row layout is inflated without a parent, so the views are found by id from this
        // standalone view in the ViewHolder constructor.
        View v = LayoutInflater.from(context).inflate(R.layout.adapter_available_baqat_gsm, null);

        // The holder keeps a reference to this adapter so its click listeners can call go on it.
        RecyclerViewAdapterBaqatGSM.ViewHolder viewHolder = new RecyclerViewAdapterBaqatGSM.ViewHolder(this, v);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewAdapterBaqatGSM.ViewHolder holder, int position)
    {
        // Rows are bound by position; the holder's string fields are refreshed here on every bind,
        // so a recycled holder never keeps the previous row's data.
        BaqatActivity.BaqatAvailableClass getDataAdapter =  (BaqatActivity.BaqatAvailableClass) values.get(position);

        holder.textViewBaqahId.setText(getDataAdapter.getBaqahId());

        holder.textViewBaqahName.setText(getDataAdapter.getBaqahName());

        // Default quantity and unit price are kept as raw strings; the unit price later reaches
        // Integer.parseInt in payAndActivateWithSolfah, so it must be integer text for that path.
        holder.vDefalutQuantity = getDataAdapter.getBaqahDefalutQuantity();

        holder.vUnitPrice = getDataAdapter.getBaqahPrice();

        // Shown price is unit price times default quantity, e.g. "250" and "2" give 500.0,
        // displayed as "500.0". A non-numeric price or quantity makes Float.parseFloat throw
        // NumberFormatException and the bind fails.
        float vTempTotalPrice =  Float.parseFloat(getDataAdapter.getBaqahPrice()) * Float.parseFloat(getDataAdapter.getBaqahDefalutQuantity());

        holder.textViewBaqahPrice.setText(String.valueOf(vTempTotalPrice));

        // Stored total uses the same float text as the label, so it carries a ".0" suffix.
        holder.vTotalPrice = String.valueOf(vTempTotalPrice);

        // Related package id is what activateOnly and PayOnly send as PRODUCT_ID instead of the
        // row's own id.
        holder.vSelectedRelateBaqahId = getDataAdapter.getRelateBaqahId();

        // Solfah flag and value are held as strings; payAndActivateWithSolfah adds the value to
        // the default quantity.
        holder.vNeedSolfah = getDataAdapter.getNeedSolfah();

        holder.vSolfahValue = getDataAdapter.getSolfahValue();

        holder.vNeedQuantity = getDataAdapter.getNeedQuantity();

        holder.vManimumQuantity = getDataAdapter.getManimumQuantity();
    }

    @Override
    public int getItemCount()
    {
        return values.size();
    }

    /**
     * Holds one row's views plus the string values needed to build a request, so a click can
     * publish the row without going back to the list.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        final RecyclerViewAdapterBaqatGSM adapter;

        public TextView textViewBaqahId;
        public TextView textViewBaqahName;
        public TextView textViewBaqahPrice;
        public ImageButton imageButtonMore;

        /**
         * Every value starts as "0" and is overwritten in onBindViewHolder before the row can be
         * clicked.
         */
        public String vSelectedRelateBaqahId = "0";
        public String vUnitPrice = "0";
        public String vDefalutQuantity = "0";
        public String vTotalPrice = "0";
        public String vNeedSolfah = "0";
        public String vSolfahValue = "0";
        public String vNeedQuantity = "0";
        public String vManimumQuantity = "0";

        public ViewHolder(RecyclerViewAdapterBaqatGSM adapter1, View itemView) {

            super(itemView);

            adapter = adapter1;

            // Ids come from adapter_available_baqat_gsm; a missing id leaves the field null and
            // the setText calls in onBindViewHolder would throw.
            this.textViewBaqahId = itemView.findViewById(R.id.idbaqah) ;
            this.textViewBaqahName = itemView.findViewById(R.id.baqahname) ;
            this.textViewBaqahPrice = itemView.findViewById(R.id.baqahprice) ;
            this.imageButtonMore = itemView.findViewById(R.id.imageButtonMore) ;

            // Tapping the whole row publishes this holder's values to the static fields and then
            // calls go; the copy must happen first because go and the actions read only the
            // statics.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Id and name are read back from the TextViews rather than from fields, so
                    // they reflect whatever onBindViewHolder last set on them.
                    vBaqahId = textViewBaqahId.getText().toString();
                    vBaqahName = textViewBaqahName.getText().toString();
                    vBaqahUnitPrice = vUnitPrice;
                    vBaqahDefalutQuantity = vDefalutQuantity;
                    vRelateBaqahId = vSelectedRelateBaqahId;
                    vBaqahTotalPrice = vTotalPrice;
                    vBaqahNeedSolfah = vNeedSolfah;
                    vBaqahSolfahValue = vSolfahValue;
                    vNeedQuantityValue = vNeedQuantity;
                    vManimumQuantityValue = vManimumQuantity;

                    // Hands off with the row's values already published; go itself ignores its
                    // view argument.
                    adapter.go(v);


                }
            });

            // The more button does exactly the same copy and hand-off as tapping the row, so both
            // entry points lead to the same flow.
            imageButtonMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    vBaqahId = textViewBaqahId.getText().toString();
                    vBaqahName = textViewBaqahName.getText().toString();
                    vBaqahUnitPrice = vUnitPrice;
                    vBaqahDefalutQuantity = vDefalutQuantity;
                    vRelateBaqahId = vSelectedRelateBaqahId;
                    vBaqahTotalPrice = vTotalPrice;
                    vBaqahNeedSolfah = vNeedSolfah;
                    vBaqahSolfahValue = vSolfahValue;
                    vNeedQuantityValue = vNeedQuantity;
                    vManimumQuantityValue = vManimumQuantity;

                    adapter.go(v);


                }
            });


        }
    }

    /**
     * Entry point for a row click: sets the menu type to "1" and goes straight to goPay, which
     * opens ConfirmActivity when the phone number is valid.
     */
    public void go(View view)
    {
        vMenuType = "1";

        goPay();

    }

    /**
     * Validates the typed phone number and, on "YES", starts ConfirmActivity carrying the clicked
     * row's static values; error codes mark the phone field instead.
     */
    public void goPay()
    {
        String vTempPhoneNumber = BaqatActivity.editTextPhone.getText().toString();

        // CheckIsSamePhoneNumber returns "YES" or an error code; a result that matches none of the
        // checks below does nothing visible.
        String vTempValidatePhoneNumber = BaqatActivity.CheckIsSamePhoneNumber(vTempPhoneNumber);

        if (vTempValidatePhoneNumber.equals("YES"))
        {
            // Fixed placeholders: the tell number is "---", the mobile type, sim type and current
            // package are "0", and vTempByNorth is "1" for every launch from this adapter.
            String vTempTellNumber = "---";
            Intent intentConfirm = new Intent(BaqatActivity.vBaqatActivity, ConfirmActivity.class);
            intentConfirm.putExtra("vTempPhoneNumber", vTempPhoneNumber);
            intentConfirm.putExtra("vTempTellNumber", vTempTellNumber);
            intentConfirm.putExtra("vBaqahId", vBaqahId);
            intentConfirm.putExtra("vBaqahName", vBaqahName);
            intentConfirm.putExtra("vBaqahUnitPrice", vBaqahUnitPrice);
            intentConfirm.putExtra("vBaqahDefalutQuantity", vBaqahDefalutQuantity);
            intentConfirm.putExtra("vBaqahNeedQuantity", vNeedQuantityValue);
            intentConfirm.putExtra("vBaqahManimumQuantity", vManimumQuantityValue);
            intentConfirm.putExtra("vBaqahNeedSolfah", vBaqahNeedSolfah);
            intentConfirm.putExtra("vBaqahSolfahValue", vBaqahSolfahValue);
            intentConfirm.putExtra("vCurrentMobileType","0");
            intentConfirm.putExtra("vCurrentSimType","0");
            intentConfirm.putExtra("vCurrentBaqat","0");
            intentConfirm.putExtra("vTempByNorth","1");

            // Request code 0 makes the result arrive in BaqatActivity's onActivityResult with
            // requestCode 0.
            BaqatActivity.vBaqatActivity.startActivityForResult(intentConfirm, 0);

        }
        else
        {
            // ERROR1 shows the required-field message and ERROR2 the wrong-phone message; each
            // sets the error on the phone field and moves focus there so the user can correct it.
            if (vTempValidatePhoneNumber.equals("ERROR1"))
            {
                BaqatActivity.editTextPhone.setError(BaqatActivity.vBaqatActivity.getString(R.string.erromsg_required));
                BaqatActivity.editTextPhone.requestFocus();
            }

            if (vTempValidatePhoneNumber.equals("ERROR2"))
            {
                BaqatActivity.editTextPhone.setError(BaqatActivity.vBaqatActivity.getString(R.string.erromsg_wrong_phone));
                BaqatActivity.editTextPhone.requestFocus();
            }

            // ERROR3 and ERROR4 both show the same-data message.
            if (vTempValidatePhoneNumber.equals("ERROR3"))
            {
                BaqatActivity.editTextPhone.setError(BaqatActivity.vBaqatActivity.getString(R.string.erromsg_same_data));
                BaqatActivity.editTextPhone.requestFocus();
            }

            if (vTempValidatePhoneNumber.equals("ERROR4"))
            {
                BaqatActivity.editTextPhone.setError(BaqatActivity.vBaqatActivity.getString(R.string.erromsg_same_data));
                BaqatActivity.editTextPhone.requestFocus();
            }

        }
    }


    // vMenuType decides which actions the menu offers; index is the chosen entry
    @Override
    public void onOtherButtonClick(b.a.a.g dialog, int index) {

        // Menu type "1" offers a single action; only index 0 does anything. Because vMenuType
        // holds one value, at most one of these blocks runs, and an index outside a block's range
        // is ignored.
        if (vMenuType.equals("1"))
        {
            if (index == 0) {


                payAndActivate();
            }
        }

        // Menu type "2": index 0 pays and activates, index 1 activates the related package only.
        if (vMenuType.equals("2"))
        {
            if (index == 0) {

                payAndActivate();

            }
            else if (index == 1) {

                activateOnly();
            }

        }
        // Menu type "3" adds the solfah option in the middle, so activate-only moves to index 2.
        if (vMenuType.equals("3"))
        {
            if (index == 0) {

                payAndActivate();

            }
            else if (index == 1) {

                payAndActivateWithSolfah();
            }
            else if (index == 2) {

                activateOnly();
            }

        }
    }
    /**
     * Builds the same ConfirmActivity launch as goPay from the current static values, with the
     * same error handling for an invalid number.
     */
    public void payAndActivate()
    {
        String vTempPhoneNumber = BaqatActivity.editTextPhone.getText().toString();

        String vTempValidatePhoneNumber = BaqatActivity.CheckIsSamePhoneNumber(vTempPhoneNumber);

        if (vTempValidatePhoneNumber.equals("YES"))
        {
            String vTempTellNumber = "---";
            Intent intentConfirm = new Intent(BaqatActivity.vBaqatActivity, ConfirmActivity.class);
            intentConfirm.putExtra("vTempPhoneNumber", vTempPhoneNumber);
            intentConfirm.putExtra("vTempTellNumber", vTempTellNumber);
            intentConfirm.putExtra("vBaqahId", vBaqahId);
            intentConfirm.putExtra("vBaqahName", vBaqahName);
            intentConfirm.putExtra("vBaqahUnitPrice", vBaqahUnitPrice);
            intentConfirm.putExtra("vBaqahDefalutQuantity", vBaqahDefalutQuantity);
            intentConfirm.putExtra("vBaqahNeedQuantity", vNeedQuantityValue);
            intentConfirm.putExtra("vBaqahManimumQuantity", vManimumQuantityValue);
            intentConfirm.putExtra("vBaqahNeedSolfah", vBaqahNeedSolfah);
            intentConfirm.putExtra("vBaqahSolfahValue", vBaqahSolfahValue);
            intentConfirm.putExtra("vCurrentMobileType","0");
            intentConfirm.putExtra("vCurrentSimType","0");
            intentConfirm.putExtra("vCurrentBaqat","0");
            // Same fixed extras as goPay, so ConfirmActivity cannot tell which of the two paths
            // launched it.
            intentConfirm.putExtra("vTempByNorth","1");

            BaqatActivity.vBaqatActivity.startActivityForResult(intentConfirm, 0);

        }
        else
        {
            if (vTempValidatePhoneNumber.equals("ERROR1"))
            {
                BaqatActivity.editTextPhone.setError(BaqatActivity.vBaqatActivity.getString(R.string.erromsg_required));
                BaqatActivity.editTextPhone.requestFocus();
            }

            if (vTempValidatePhoneNumber.equals("ERROR2"))
            {
                BaqatActivity.editTextPhone.setError(BaqatActivity.vBaqatActivity.getString(R.string.erromsg_wrong_phone));
                BaqatActivity.editTextPhone.requestFocus();
            }

            if (vTempValidatePhoneNumber.equals("ERROR3"))
            {
                BaqatActivity.editTextPhone.setError(BaqatActivity.vBaqatActivity.getString(R.string.erromsg_same_data));
                BaqatActivity.editTextPhone.requestFocus();
            }

            if (vTempValidatePhoneNumber.equals("ERROR4"))
            {
                BaqatActivity.editTextPhone.setError(BaqatActivity.vBaqatActivity.getString(R.string.erromsg_same_data));
                BaqatActivity.editTextPhone.requestFocus();
            }

        }
    }

    /**
     * Confirms in an AlertDialog and, on yes, sends the purchase with the solfah amount added to
     * the quantity, then closes BaqatActivity.
     */
    public void payAndActivateWithSolfah()
    {
        String vTempPhoneNumber = BaqatActivity.editTextPhone.getText().toString();

        String vTempValidatePhoneNumber = BaqatActivity.CheckIsSamePhoneNumber(vTempPhoneNumber);

        if (vTempValidatePhoneNumber.equals("YES"))
        {

            // Overwrites the shared flag, so it stays "1" until the next row click copies the
            // row's own value back.
            vBaqahNeedSolfah = "1";

            // Quantity is the default plus the solfah value, e.g. 3 + 2 = 5. Both must be integer
            // text or Integer.parseInt throws before any dialog appears.
            int vTempQuantity = Integer.parseInt(vBaqahDefalutQuantity) + Integer.parseInt(vBaqahSolfahValue);

            // Amount shown to the user is unit price times that quantity, e.g. 100 × 5 = 500; a
            // product large enough to pass Integer.MAX_VALUE wraps around.
            int vTempSolfahValue = Integer.parseInt(vBaqahUnitPrice) * vTempQuantity;

            AlertDialog.Builder builder = new AlertDialog.Builder(BaqatActivity.vBaqatActivity);

            builder.setTitle("تسديد و تفعيل  - " + vBaqahName + " ؟ ");
            builder.setMessage("سيتم تسديد " + String.valueOf(vTempSolfahValue) + " وتفعيل  (" + vBaqahName +") , هل يتم المتابعة ؟ ");
            // Phone number and quantity are captured when the dialog is built, but the static
            // package fields are read only when yes is pressed.
            builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    Toast.makeText(BaqatActivity.vBaqatActivity, "تسديد وتفعيل : " + vBaqahName, Toast.LENGTH_LONG).show();
                    // Command id CMD0000000057 is shared by every send in this class; only the
                    // body differs. The body lists key:value pairs joined by commas, with "---" or
                    // "0" for fields this flow leaves empty.
                    PublicVar.ConnObj.vCommandID = "CMD0000000057";
                    PublicVar.ConnObj.vCommandBody = "TO_NUMBER:" + vTempPhoneNumber + ",PRODUCT_ID:" + vBaqahId + ",PRODUCT_PRICE:" + vBaqahUnitPrice + ",PRODUCT_PROG_NO:---,PRODUCT_TELL_NO:---,PRODUCT_QUANTITY:" + String.valueOf(vTempQuantity) + ",PRODUCT_GIVE_ME:" + vBaqahNeedSolfah + ",PRODUCT_GIVE_ME_VALUE:" + vBaqahSolfahValue+ ",NOTES:---,HAVE_ATT:0,ATT_VALUE:,HAVE_ATT1:0,ATT_VALUE1:,HAVE_ATT2:0,ATT_VALUE2:,ACTIVE_SIM_TYPE_ID:0,SIM_ID:---,FULL_NAME:---,BORN_DATE:---,BORN_CITY:---,BORN_ADDRESS:---,IDENTIFIED_TYPE:1,IDENTIFIED_ID:---,ISSUE_DATE:---,ISSUE_CITY:---,vCurrentMobileType:"+ PublicVar.vCurrentMobileType +",vCurrentSimType:"+ PublicVar.vCurrentSimType +",vCurrentBaqat:"+ PublicVar.vCurrentBaqat ;
                    // The connection message appears only when sending fails, but the activity
                    // still returns RESULT_OK and finishes afterwards in either case.
                    if(!PublicVar.ConnObj.trySendingRequest(BaqatActivity.llavailablebaqat, PublicVar.ConnObj.vCommandID, PublicVar.ConnObj.vCommandBody, "---", "---", "---"))
                    {
                        MainActivity.cannotShowOrders("لا يوجد اتصال , يرجى المحاولة مرة اخرى");

                    }

                    Intent returnIntent = new Intent();
                    BaqatActivity.vBaqatActivity.setResult(Activity.RESULT_OK, returnIntent);
                    BaqatActivity.vBaqatActivity.finish();
                }
            });
            // Pressing no just closes the dialog; the static values changed above keep their new
            // values.
            builder.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            builder.setIcon(android.R.drawable.ic_dialog_alert);
            builder.show();



        }
        else
        {
            if (vTempValidatePhoneNumber.equals("ERROR1"))
            {
                BaqatActivity.editTextPhone.setError(BaqatActivity.vBaqatActivity.getString(R.string.erromsg_required));
                BaqatActivity.editTextPhone.requestFocus();
            }

            if (vTempValidatePhoneNumber.equals("ERROR2"))
            {
                BaqatActivity.editTextPhone.setError(BaqatActivity.vBaqatActivity.getString(R.string.erromsg_wrong_phone));
                BaqatActivity.editTextPhone.requestFocus();
            }

            if (vTempValidatePhoneNumber.equals("ERROR3"))
            {
                BaqatActivity.editTextPhone.setError(BaqatActivity.vBaqatActivity.getString(R.string.erromsg_same_data));
                BaqatActivity.editTextPhone.requestFocus();
            }

            if (vTempValidatePhoneNumber.equals("ERROR4"))
            {
                BaqatActivity.editTextPhone.setError(BaqatActivity.vBaqatActivity.getString(R.string.erromsg_same_data));
                BaqatActivity.editTextPhone.requestFocus();
            }

        }
    }

    /**
     * Activates the related package without charge: on a valid number the static price, quantity
     * and solfah fields are forced to free values and a yes in the dialog sends the request.
     */
    public void activateOnly()
    {
        String vTempPhoneNumber = BaqatActivity.editTextPhone.getText().toString();

        String vTempValidatePhoneNumber = BaqatActivity.CheckIsSamePhoneNumber(vTempPhoneNumber);

        if (vTempValidatePhoneNumber.equals("YES"))
        {
            // Quantity 1, price 0 and no solfah are written into the shared statics, so a later
            // action without a fresh row click would reuse these values.
            vBaqahDefalutQuantity = "1";
            vBaqahUnitPrice = "0";
            vBaqahNeedSolfah = "0";
            vBaqahSolfahValue = "0";

            AlertDialog.Builder builder = new AlertDialog.Builder(BaqatActivity.vBaqatActivity);

            builder.setTitle(" تفعيل  - " + vBaqahName + " ؟ ");
            builder.setMessage("سيتم تفعيل    (" + vBaqahName +")  , هل يتم المتابعة ؟ ");
            builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    Toast.makeText(BaqatActivity.vBaqatActivity, "تفعيل فقط : " + vBaqahName, Toast.LENGTH_LONG).show();
                    PublicVar.ConnObj.vCommandID = "CMD0000000057";
                    // PRODUCT_ID here is vRelateBaqahId rather than vBaqahId, and PRODUCT_PRICE is
                    // the "0" set above.
                    PublicVar.ConnObj.vCommandBody = "TO_NUMBER:" + vTempPhoneNumber + ",PRODUCT_ID:" + vRelateBaqahId + ",PRODUCT_PRICE:" + vBaqahUnitPrice + ",PRODUCT_PROG_NO:---,PRODUCT_TELL_NO:---,PRODUCT_QUANTITY:" + vBaqahDefalutQuantity + ",PRODUCT_GIVE_ME:" + vBaqahNeedSolfah + ",PRODUCT_GIVE_ME_VALUE:" + vBaqahSolfahValue+ ",NOTES:---,HAVE_ATT:0,ATT_VALUE:,HAVE_ATT1:0,ATT_VALUE1:,HAVE_ATT2:0,ATT_VALUE2:,ACTIVE_SIM_TYPE_ID:0,SIM_ID:---,FULL_NAME:---,BORN_DATE:---,BORN_CITY:---,BORN_ADDRESS:---,IDENTIFIED_TYPE:1,IDENTIFIED_ID:---,ISSUE_DATE:---,ISSUE_CITY:---,vCurrentMobileType:"+ PublicVar.vCurrentMobileType +",vCurrentSimType:"+ PublicVar.vCurrentSimType +",vCurrentBaqat:"+ PublicVar.vCurrentBaqat ;
                    if(!PublicVar.ConnObj.trySendingRequest(BaqatActivity.llavailablebaqat, PublicVar.ConnObj.vCommandID, PublicVar.ConnObj.vCommandBody, "---", "---", "---"))
                    {
                        MainActivity.cannotShowOrders("لا يوجد اتصال , يرجى المحاولة مرة اخرى");

                    }

                    // Finishing with RESULT_OK returns control to the activity that started
                    // BaqatActivity.
                    Intent returnIntent = new Intent();
                    BaqatActivity.vBaqatActivity.setResult(Activity.RESULT_OK, returnIntent);
                    BaqatActivity.vBaqatActivity.finish();
                }
            });
            builder.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            builder.setIcon(android.R.drawable.ic_dialog_alert);
            builder.show();


        }
        else
        {
            if (vTempValidatePhoneNumber.equals("ERROR1"))
            {
                BaqatActivity.editTextPhone.setError(BaqatActivity.vBaqatActivity.getString(R.string.erromsg_required));
                BaqatActivity.editTextPhone.requestFocus();
            }

            if (vTempValidatePhoneNumber.equals("ERROR2"))
            {
                BaqatActivity.editTextPhone.setError(BaqatActivity.vBaqatActivity.getString(R.string.erromsg_wrong_phone));
                BaqatActivity.editTextPhone.requestFocus();
            }

            if (vTempValidatePhoneNumber.equals("ERROR3"))
            {
                BaqatActivity.editTextPhone.setError(BaqatActivity.vBaqatActivity.getString(R.string.erromsg_same_data));
                BaqatActivity.editTextPhone.requestFocus();
            }

            if (vTempValidatePhoneNumber.equals("ERROR4"))
            {
                BaqatActivity.editTextPhone.setError(BaqatActivity.vBaqatActivity.getString(R.string.erromsg_same_data));
                BaqatActivity.editTextPhone.requestFocus();
            }

        }
    }

    /**
     * Forces the same free values as activateOnly and sends the same body with the related package
     * id; only the dialog title and message differ.
     */
    public void PayOnly()
    {
        String vTempPhoneNumber = BaqatActivity.editTextPhone.getText().toString();

        String vTempValidatePhoneNumber = BaqatActivity.CheckIsSamePhoneNumber(vTempPhoneNumber);

        if (vTempValidatePhoneNumber.equals("YES"))
        {
            vBaqahDefalutQuantity = "1";
            vBaqahUnitPrice = "0";
            vBaqahNeedSolfah = "0";
            vBaqahSolfahValue = "0";

            AlertDialog.Builder builder = new AlertDialog.Builder(BaqatActivity.vBaqatActivity);

            builder.setTitle(" تسديد  - " + vBaqahName + " ؟ ");
            builder.setMessage("سيتم تسديد    (" + vBaqahName +")  , هل يتم المتابعة ؟ ");
            builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // Toast text is the same one activateOnly shows.
                    Toast.makeText(BaqatActivity.vBaqatActivity, "تفعيل فقط : " + vBaqahName, Toast.LENGTH_LONG).show();
                    PublicVar.ConnObj.vCommandID = "CMD0000000057";
                    // Identical body layout to activateOnly, so PRODUCT_PRICE is "0" and
                    // PRODUCT_QUANTITY is "1".
                    PublicVar.ConnObj.vCommandBody = "TO_NUMBER:" + vTempPhoneNumber + ",PRODUCT_ID:" + vRelateBaqahId + ",PRODUCT_PRICE:" + vBaqahUnitPrice + ",PRODUCT_PROG_NO:---,PRODUCT_TELL_NO:---,PRODUCT_QUANTITY:" + vBaqahDefalutQuantity + ",PRODUCT_GIVE_ME:" + vBaqahNeedSolfah + ",PRODUCT_GIVE_ME_VALUE:" + vBaqahSolfahValue+ ",NOTES:---,HAVE_ATT:0,ATT_VALUE:,HAVE_ATT1:0,ATT_VALUE1:,HAVE_ATT2:0,ATT_VALUE2:,ACTIVE_SIM_TYPE_ID:0,SIM_ID:---,FULL_NAME:---,BORN_DATE:---,BORN_CITY:---,BORN_ADDRESS:---,IDENTIFIED_TYPE:1,IDENTIFIED_ID:---,ISSUE_DATE:---,ISSUE_CITY:---,vCurrentMobileType:"+ PublicVar.vCurrentMobileType +",vCurrentSimType:"+ PublicVar.vCurrentSimType +",vCurrentBaqat:"+ PublicVar.vCurrentBaqat ;
                    if(!PublicVar.ConnObj.trySendingRequest(BaqatActivity.llavailablebaqat, PublicVar.ConnObj.vCommandID, PublicVar.ConnObj.vCommandBody, "---", "---", "---"))
                    {
                        MainActivity.cannotShowOrders("لا يوجد اتصال , يرجى المحاولة مرة اخرى");

                    }

                    // As in the other actions, the activity finishes whether or not the request
                    // was sent.
                    Intent returnIntent = new Intent();
                    BaqatActivity.vBaqatActivity.setResult(Activity.RESULT_OK, returnIntent);
                    BaqatActivity.vBaqatActivity.finish();
                }
            });
            builder.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            builder.setIcon(android.R.drawable.ic_dialog_alert);
            builder.show();

        }
        else
        {
            // Invalid numbers are handled as in the other actions: the phone field gets the
            // matching error message and focus.
            if (vTempValidatePhoneNumber.equals("ERROR1"))
            {
                BaqatActivity.editTextPhone.setError(BaqatActivity.vBaqatActivity.getString(R.string.erromsg_required));
                BaqatActivity.editTextPhone.requestFocus();
            }

            if (vTempValidatePhoneNumber.equals("ERROR2"))
            {
                BaqatActivity.editTextPhone.setError(BaqatActivity.vBaqatActivity.getString(R.string.erromsg_wrong_phone));
                BaqatActivity.editTextPhone.requestFocus();
            }

            if (vTempValidatePhoneNumber.equals("ERROR3"))
            {
                BaqatActivity.editTextPhone.setError(BaqatActivity.vBaqatActivity.getString(R.string.erromsg_same_data));
                BaqatActivity.editTextPhone.requestFocus();
            }

            if (vTempValidatePhoneNumber.equals("ERROR4"))
            {
                BaqatActivity.editTextPhone.setError(BaqatActivity.vBaqatActivity.getString(R.string.erromsg_same_data));
                BaqatActivity.editTextPhone.requestFocus();
            }

        }
    }



    /**
     * Closing the dialog takes no action and leaves the static selection and vMenuType as they
     * were.
     */
    @Override
    public void onDismiss(b.a.a.g dialog, boolean fromActionButton) {

    }

}

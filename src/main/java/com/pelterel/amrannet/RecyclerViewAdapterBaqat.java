/*
 * Lists available packages in a RecyclerView and, when a row or its more button is tapped, copies
 * that row's values into static fields and shows an action sheet. The sheet's options depend on
 * the total price, the spinner position, the current balance and the solfah flag. The chosen
 * option goes to one of three methods, and each of them launches ConfirmActivity. The statics are
 * shared by every adapter instance, so the tap, then go, then onOtherButtonClick must run in that
 * order against the same values, with vMenuType tying the sheet that was shown to how an option
 * index is handled. Each launch first checks the phone number typed in BaqatActivity, and when the
 * check fails it marks that field instead.
 */
package com.pelterel.amrannet;

import android.content.Context;
import android.content.Intent;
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

public class RecyclerViewAdapterBaqat extends RecyclerView.Adapter<RecyclerViewAdapterBaqat.ViewHolder> implements d {


    /**
     * Holds BaqatActivity.BaqatAvailableClass items; because the list is raw, onBindViewHolder
     * casts each element, and an element of another type throws ClassCastException there.
     */
    private List values;
    Context context;
    /**
     * These statics hold the last tapped row. Both listeners in ViewHolder write them, and go and
     * the three launch methods read them. Being static, they are shared across adapters and keep
     * their values until the next tap or until activateOnly overwrites some of them.
     */
    public static String vBaqahId;
    public static String vBaqahName;
    public static String vBaqahUnitPrice;
    public static String vBaqahDefalutQuantity;
    public static String vBaqahTotalPrice;
    public static String vRelateBaqahId;
    public static String vBaqahNeedSolfah;
    public static String vBaqahSolfahValue;
    public static String vNeedQuantityValue;
    public static String vManimumQuantityValue;
    // Which set of actions the current sheet shows: "1", "2" or "3"
    public  static String vMenuType = "0";

    public RecyclerViewAdapterBaqat(Context context, List values) {
        this.values = values;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.fragment_bahat_list_item, null);
        ViewHolder mh = new ViewHolder(v);
        return mh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Binding fills both the visible text views and the holder's string fields, since the
        // click listeners run later and copy from the holder rather than from the list.
        BaqatActivity.BaqatAvailableClass baqahAvailable = (BaqatActivity.BaqatAvailableClass) values.get(position);


        holder.textViewBaqahId.setText(baqahAvailable.getBaqahId());
        holder.textViewBaqahName.setText(baqahAvailable.getBaqahName());
        // Every holder field is reassigned on each bind, so a recycled view never carries the
        // values of the row it showed before.
        holder.vDefalutQuantity = baqahAvailable.getBaqahDefalutQuantity();
        holder.vUnitPrice = baqahAvailable.getBaqahPrice();
        // Both strings are parsed as floats and multiplied. For example, price "2.5" and quantity
        // "4" give 10.0, displayed as "10.0". A non-numeric string makes parseFloat throw
        // NumberFormatException, and the bind fails.
        float totalBaqah = (Float.parseFloat(baqahAvailable.getBaqahPrice()) * (Float.parseFloat(baqahAvailable.getBaqahDefalutQuantity())));
        holder.textViewBaqahPrice.setText(String.valueOf(totalBaqah));
        // The same text is kept so that go can later parse it and test it for zero.
        holder.vTotalPrice = String.valueOf(totalBaqah);
        holder.vSelectedRelateBaqahId = baqahAvailable.getRelateBaqahId();
        holder.vNeedSolfah = baqahAvailable.getNeedSolfah();
        holder.vSolfahValue = baqahAvailable.getSolfahValue();
        holder.vNeedQuantity = baqahAvailable.getNeedQuantity();
        holder.vManimumQuantity = baqahAvailable.getManimumQuantity();
    }

    @Override
    public int getItemCount() {
        return values.size();
    }

    // Shows an action sheet with the actions available for the selected package
    public void go(View v) {

        // The balance text must parse as a float; otherwise NumberFormatException is thrown before
        // any sheet is built.
        float currentBalance = Float.parseFloat(BaqatActivity.textViewCurrentBalance.getText().toString());
        // This is a zero-based spinner position, so the value 2 means the third entry.
        int currentOwnerId = BaqatActivity.spinnerGiveMe.getSelectedItemPosition();


        f builder;



        // Zero-price package: only activation is offered
        if (Float.parseFloat(vBaqahTotalPrice) == 0)
        {
            // vMenuType is set before the sheet is shown because onOtherButtonClick reads it to
            // interpret the index. Each menu type matches the number of option labels passed: one
            // for "1", two for "2" and three for "3".
            vMenuType = "1";
            BaqatActivity.vBaqatActivity.setTheme(R.style.myDialog);
            builder = g.a(BaqatActivity.vBaqatActivity, ((AppCompatActivity) BaqatActivity.vBaqatActivity).getSupportFragmentManager());
            builder.a("الغاء الأمر").a(new String[]{" تفعيل "});
        }
        else
        {
            // When the spinner is at position 2, the two-option menu is shown regardless of the
            // balance.
            if (currentOwnerId==2)
            {
                vMenuType = "2";
                BaqatActivity.vBaqatActivity.setTheme(R.style.myDialog);
                builder = g.a(BaqatActivity.vBaqatActivity, ((AppCompatActivity) BaqatActivity.vBaqatActivity).getSupportFragmentManager());
                builder.a("الغاء الأمر").a("تسديد و تفعيل  ", " تفعيل فقط  ");
            }
            else
            //if current balance is at least 109, the solfah option is not offered
            if (currentBalance >= 109.0F)
            {
                vMenuType = "2";
                BaqatActivity.vBaqatActivity.setTheme(R.style.myDialog);
                builder = g.a(BaqatActivity.vBaqatActivity, ((AppCompatActivity) BaqatActivity.vBaqatActivity).getSupportFragmentManager());
                builder.a("الغاء الأمر").a("تسديد و تفعيل  ", " تفعيل فقط  ");
            }
            else
            {
                // This point is reached only with a non-zero total, the spinner not at position 2
                // and a balance below 109, for example 50. The three-option menu appears only when
                // the flag is exactly "1".
                if (vBaqahNeedSolfah.equals("1"))
                {
                    vMenuType = "3";
                    BaqatActivity.vBaqatActivity.setTheme(R.style.myDialog);
                    builder = g.a(BaqatActivity.vBaqatActivity, ((AppCompatActivity) BaqatActivity.vBaqatActivity).getSupportFragmentManager());
                    builder.a("الغاء الأمر").a("تسديد و تفعيل  ", "تسديد و تفعيل مع السلفة ", " تفعيل فقط  ");
                }
                else
                {
                    vMenuType = "2";
                    BaqatActivity.vBaqatActivity.setTheme(R.style.myDialog);
                    builder = g.a(BaqatActivity.vBaqatActivity, ((AppCompatActivity) BaqatActivity.vBaqatActivity).getSupportFragmentManager());
                    builder.a("الغاء الأمر").a("تسديد و تفعيل  ", " تفعيل فقط  ");
                }
            }
        }

        builder.a(true);
        // The adapter is handed over as a d, the interface whose onOtherButtonClick and onDismiss
        // it implements below.
        builder.a(RecyclerViewAdapterBaqat.this);
        builder.b();
    }

    @Override
    public void onOtherButtonClick(g dialog, int which) {
        // Here which is the position of the chosen option label. Menu "1" maps 0 to activateOnly.
        // Menu "2" maps 0 to payAndActivate and 1 to activateOnly. Menu "3" maps 0, 1 and 2 to
        // payAndActivate, payAndActivateWithSolfah and activateOnly. Any other index, or the
        // initial type "0", does nothing.
        if (vMenuType.equals("1")) {
            if (which == 0) {
                this.activateOnly();
            }
        }
        if (vMenuType.equals("2")) {
            if (which == 0) {
                //tessdid & taf3eel
                this.payAndActivate();
            } else if (which == 1) {
                //taf3eel
                this.activateOnly();
            }
        }
        if (vMenuType.equals("3")) {
            if (which==0)
            {
                //tessdid & taf3eel
                this.payAndActivate();
            }
            else
            if (which==1) {
                //tessdid & taf3eel with solfah
                this.payAndActivateWithSolfah();
            }
            else
            if (which==2){
                //taf3eel
                this.activateOnly();
            }
        }
    }


    @Override
    public void onDismiss(g dialog, boolean fromSelf) {
    }



    /**
     * Sends the tapped row's values unchanged except the two solfah extras, which are fixed at
     * "0". This method leaves the statics untouched.
     */
    public void payAndActivate(){
        String inputPhoneNumber = BaqatActivity.editTextPhone.getText().toString();
        String vCheckResult = BaqatActivity.CheckIsSamePhoneNumber(inputPhoneNumber);
        // Only "YES" launches ConfirmActivity. ERROR1 to ERROR4 set an error on the phone field
        // and focus it, with ERROR3 and ERROR4 sharing one message. Any other result does nothing.
        if (vCheckResult.equals("YES"))
        {
            Intent i = new Intent(BaqatActivity.vBaqatActivity, ConfirmActivity.class);
            i.putExtra("vTempPhoneNumber",inputPhoneNumber);
            i.putExtra("vTempTellNumber","---");
            i.putExtra("vBaqahId",vBaqahId);
            i.putExtra("vBaqahName",vBaqahName);
            i.putExtra("vBaqahUnitPrice",vBaqahUnitPrice);
            i.putExtra("vBaqahDefalutQuantity",vBaqahDefalutQuantity);
            i.putExtra("vBaqahNeedQuantity",vNeedQuantityValue);
            i.putExtra("vBaqahManimumQuantity",vManimumQuantityValue);
            i.putExtra("vBaqahNeedSolfah","0");
            i.putExtra("vBaqahSolfahValue","0");
            i.putExtra("vCurrentMobileType",PublicVar.vCurrentMobileType);
            i.putExtra("vCurrentSimType",PublicVar.vCurrentSimType);
            i.putExtra("vCurrentBaqat",PublicVar.vCurrentBaqat);
            i.putExtra("vTempByNorth","1");
            // Request code 2 marks this path. The solfah path uses 1 and activate-only uses 3, so
            // the activity's result handling can tell the three apart.
            BaqatActivity.vBaqatActivity.startActivityForResult(i, 2);
        }
        else
        if (vCheckResult.equals("ERROR1"))
        {
            BaqatActivity.editTextPhone.setError(BaqatActivity.vBaqatActivity.getString(R.string.vMessageErrorFormat101));
            BaqatActivity.editTextPhone.requestFocus();
        }
        if (vCheckResult.equals("ERROR2"))
        {
            BaqatActivity.editTextPhone.setError(BaqatActivity.vBaqatActivity.getString(R.string.vMessageErrorFormat70));
            BaqatActivity.editTextPhone.requestFocus();
        }
        if (vCheckResult.equals("ERROR3"))
        {
            BaqatActivity.editTextPhone.setError(BaqatActivity.vBaqatActivity.getString(R.string.vMessageErrorFormat104));
            BaqatActivity.editTextPhone.requestFocus();
        }
        if (vCheckResult.equals("ERROR4"))
        {
            BaqatActivity.editTextPhone.setError(BaqatActivity.vBaqatActivity.getString(R.string.vMessageErrorFormat104));
            BaqatActivity.editTextPhone.requestFocus();
        }
    }
    public void payAndActivateWithSolfah(){
        String inputPhoneNumber = BaqatActivity.editTextPhone.getText().toString();
        String vCheckResult = BaqatActivity.CheckIsSamePhoneNumber(inputPhoneNumber);
        if (vCheckResult.equals("YES"))
        {
            // This static stays "1" for later calls until the next tap copies the row's own flag
            // back in.
            vBaqahNeedSolfah = "1";
            // The solfah value is added to the default quantity before sending. For example,
            // quantity "5" and solfah "3" give 8.0, sent as "8.0", while the unit price extra is
            // sent as the original string.
            float updateDefalutQuantity = (Float.parseFloat(vBaqahDefalutQuantity) + Float.parseFloat(vBaqahSolfahValue));
            float updateUnitPrice =  (Float.parseFloat(vBaqahUnitPrice));
            Intent i = new Intent(BaqatActivity.vBaqatActivity, ConfirmActivity.class);
            i.putExtra("vTempPhoneNumber",inputPhoneNumber);
            i.putExtra("vTempTellNumber","---");

            i.putExtra("vBaqahId",vBaqahId);
            i.putExtra("vBaqahName",vBaqahName);
            i.putExtra("vBaqahUnitPrice",vBaqahUnitPrice);
            i.putExtra("vBaqahDefalutQuantity",String.valueOf(updateDefalutQuantity));
            i.putExtra("vBaqahNeedQuantity",vNeedQuantityValue);
            i.putExtra("vBaqahManimumQuantity",vManimumQuantityValue);
            i.putExtra("vBaqahNeedSolfah",vBaqahNeedSolfah);
            i.putExtra("vBaqahSolfahValue",vBaqahSolfahValue);

            i.putExtra("vCurrentMobileType",PublicVar.vCurrentMobileType);
            i.putExtra("vCurrentSimType",PublicVar.vCurrentSimType);
            i.putExtra("vCurrentBaqat",PublicVar.vCurrentBaqat);
            i.putExtra("vTempByNorth","1");
            // Request code 1 identifies the solfah path.
            BaqatActivity.vBaqatActivity.startActivityForResult(i,1);
        }
        else
        if (vCheckResult.equals("ERROR1"))
        {
            BaqatActivity.editTextPhone.setError(BaqatActivity.vBaqatActivity.getString(R.string.vMessageErrorFormat101));
            BaqatActivity.editTextPhone.requestFocus();
        }
        if (vCheckResult.equals("ERROR2"))
        {
            BaqatActivity.editTextPhone.setError(BaqatActivity.vBaqatActivity.getString(R.string.vMessageErrorFormat70));
            BaqatActivity.editTextPhone.requestFocus();
        }
        if (vCheckResult.equals("ERROR3"))
        {
            BaqatActivity.editTextPhone.setError(BaqatActivity.vBaqatActivity.getString(R.string.vMessageErrorFormat104));
            BaqatActivity.editTextPhone.requestFocus();
        }
        if (vCheckResult.equals("ERROR4"))
        {
            BaqatActivity.editTextPhone.setError(BaqatActivity.vBaqatActivity.getString(R.string.vMessageErrorFormat104));
            BaqatActivity.editTextPhone.requestFocus();
        }
    }
    public void activateOnly(){
        String inputPhoneNumber = BaqatActivity.editTextPhone.getText().toString();
        String vCheckResult = BaqatActivity.CheckIsSamePhoneNumber(inputPhoneNumber);
        if (vCheckResult.equals("YES"))
        {
            // These fixed values overwrite the statics, so the row's own quantity, price and
            // solfah data are lost until the next tap copies them back in.
            vBaqahDefalutQuantity = "1";
            vBaqahUnitPrice = "0";
            vBaqahNeedSolfah = "0";
            vBaqahSolfahValue = "0";
            vNeedQuantityValue = "0";
            vManimumQuantityValue = "0";
            Intent i = new Intent(BaqatActivity.vBaqatActivity, ConfirmActivity.class);
            i.putExtra("vTempPhoneNumber",inputPhoneNumber);
            i.putExtra("vTempTellNumber","---");

            // This path sends the related package id in the vBaqahId extra, not the tapped row's
            // id.
            i.putExtra("vBaqahId",vRelateBaqahId);
            i.putExtra("vBaqahName",vBaqahName);
            i.putExtra("vBaqahUnitPrice",vBaqahUnitPrice);
            i.putExtra("vBaqahDefalutQuantity",vBaqahDefalutQuantity);
            i.putExtra("vBaqahNeedQuantity",vNeedQuantityValue);
            i.putExtra("vBaqahManimumQuantity",vManimumQuantityValue);
            i.putExtra("vBaqahNeedSolfah",vBaqahNeedSolfah);
            i.putExtra("vBaqahSolfahValue",vBaqahSolfahValue);
            i.putExtra("vCurrentMobileType",PublicVar.vCurrentMobileType);
            i.putExtra("vCurrentSimType",PublicVar.vCurrentSimType);
            i.putExtra("vCurrentBaqat",PublicVar.vCurrentBaqat);
            i.putExtra("vTempByNorth","1");
            // Request code 3 identifies the activate-only path.
            BaqatActivity.vBaqatActivity.startActivityForResult(i,3);

        }
        else
        if (vCheckResult.equals("ERROR1"))
        {
            BaqatActivity.editTextPhone.setError(BaqatActivity.vBaqatActivity.getString(R.string.vMessageErrorFormat101));
            BaqatActivity.editTextPhone.requestFocus();
        }
        if (vCheckResult.equals("ERROR2"))
        {
            BaqatActivity.editTextPhone.setError(BaqatActivity.vBaqatActivity.getString(R.string.vMessageErrorFormat70));
            BaqatActivity.editTextPhone.requestFocus();
        }
        if (vCheckResult.equals("ERROR3"))
        {
            BaqatActivity.editTextPhone.setError(BaqatActivity.vBaqatActivity.getString(R.string.vMessageErrorFormat104));
            BaqatActivity.editTextPhone.requestFocus();
        }
        if (vCheckResult.equals("ERROR4"))
        {
            BaqatActivity.editTextPhone.setError(BaqatActivity.vBaqatActivity.getString(R.string.vMessageErrorFormat104));
            BaqatActivity.editTextPhone.requestFocus();
        }
    }

    /**
     * Keeps the row's views plus the package values that binding stores as strings. Each value
     * defaults to "0" until the first bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView textViewBaqahId;
        public TextView textViewBaqahName;
        public TextView textViewBaqahPrice;
        public ImageButton imageButtonMore;

        public String vSelectedRelateBaqahId = "0";
        public String vUnitPrice="0";
        public String vDefalutQuantity="0";
        public String vTotalPrice="0";

        public String vNeedSolfah="0";
        public String vSolfahValue="0";
        public String vNeedQuantity="0";
        public String vManimumQuantity="0";

        public ViewHolder(View v) {
            super(v);
            textViewBaqahId = v.findViewById(R.id.textViewBaqahId);
            textViewBaqahName = v.findViewById(R.id.textViewBaqahName);
            textViewBaqahPrice = v.findViewById(R.id.textViewBaqahPrice);
            imageButtonMore = v.findViewById(R.id.imageButtonMore);

            // The row and its more button run identical listeners, so either tap copies the same
            // fields into the statics before calling go.
            v.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // The id and name are read back from the text views that onBindViewHolder
                    // filled, while the other values come from the holder's fields.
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
                    RecyclerViewAdapterBaqat.this.go(view);
                }
            });
            imageButtonMore.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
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
                    RecyclerViewAdapterBaqat.this.go(view);
                }
            });
        }
    }
}

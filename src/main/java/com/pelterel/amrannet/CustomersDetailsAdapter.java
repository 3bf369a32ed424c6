/*
 * Shows one row per customer from a list of MyCustomersActivity.User objects and opens screens or
 * sends a server command for the chosen customer. onBindViewHolder puts the code, mobile number,
 * name and last amount into TextViews and keeps the other fields as plain strings on the holder.
 * The click handlers in UserViewHolder read those strings and TextViews back when clicked. They
 * start activities through the static MyCustomersActivity.vMyCustomersActivity. The logins button
 * instead writes the shared PublicVar.ConnObj command fields and calls
 * ConnClass.trySendingRequest.
 */
package com.pelterel.amrannet;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class CustomersDetailsAdapter extends RecyclerView.Adapter<CustomersDetailsAdapter.UserViewHolder> {

    /**
     * Raw list, and each element is cast to MyCustomersActivity.User at bind time, so an entry of
     * any other type throws ClassCastException when its row is shown.
     */
    private List userList;
    /**
     * Used only to get the LayoutInflater, since the click handlers start activities through
     * MyCustomersActivity.vMyCustomersActivity instead.
     */
    private Context context;

    public CustomersDetailsAdapter(List userList, Context context) {
        this.userList = userList;
        this.context = context;
    }


    @Override
    public int getItemCount() {
        // The size is read from the live list on each call, so the list must not be null.
        return userList.size();
    }


    @Override
    public void onBindViewHolder(@NonNull CustomersDetailsAdapter.UserViewHolder holder, int position) {

        MyCustomersActivity.User userInfo = (MyCustomersActivity.User) userList.get(position);


        holder.tvCustomerNo.setText(userInfo.getPCUSTOMER_CODE());
        holder.tvMobileNumber.setText(userInfo.getPCUSTOMER_PHONE_NUMBER());
        // The telephone, address, trade name, type and both IDs are not displayed; they are stored
        // as strings so the click handlers can send them as extras. Holders are recycled, so each
        // bind overwrites them and a click sends the values of the row last bound to this holder.
        holder.tvTellNumber = userInfo.getPCUSTOMER_TEL_NO();
        holder.tvAdress = userInfo.getPCUSTOMER_ADDRESS_STR();
        holder.tvCustomerName.setText(userInfo.getPCUSTOMER_NAME());
        holder.tvCustomerTradName = userInfo.getPTRADE_CSTMR_NAME();
        holder.tvLastAmount.setText(userInfo.getPLastAmount());
        holder.tvCuType = userInfo.getPCuType();
        holder.CustomerId = userInfo.getPID();
        holder.AccountId = userInfo.getPACC_ID();


    }

    @NonNull
    @Override
    public CustomersDetailsAdapter.UserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent, so nothing is attached here; RecyclerView adds the view to
        // the list after the holder is returned.
        View v = inflater.inflate(R.layout.items_my_customers_details, null);
        CustomersDetailsAdapter.UserViewHolder holder = new CustomersDetailsAdapter.UserViewHolder(v);
        return holder;
    }


    public static class UserViewHolder extends RecyclerView.ViewHolder {
        int ProImageResourceInt;
        /**
         * Filled by onBindViewHolder and read only when a click handler runs, so a click before
         * the first bind would send nulls.
         */
        String CustomerId, AccountId, tvTellNumber, tvAdress, tvCustomerTradName, tvCuType;
        ImageView ivProfilePic;
        TextView tvCustomerNo, tvMobileNumber, tvCustomerName, tvLastAmount;
        Button buttonShowCuDetails, buttonShowCuLoginsData, buttonAddCashDoc;


        public UserViewHolder(View view) {
            super(view);

            ivProfilePic = view.findViewById(R.id.ivProfilePic);
            tvCustomerNo = view.findViewById(R.id.tvCustomerNo);
            tvMobileNumber = (TextView) view.findViewById(R.id.tvMobileNumber);
            tvCustomerName = (TextView) view.findViewById(R.id.tvCustomerName);
            tvLastAmount = (TextView) view.findViewById(R.id.tvLastAmount);

            buttonShowCuLoginsData = (Button) view.findViewById(R.id.buttonShowCuLoginsData);
            buttonShowCuDetails = view.findViewById(R.id.buttonShowCuDetails);
            buttonAddCashDoc = (Button) view.findViewById(R.id.buttonAddCashDoc);


            // A tap on the whole row and a tap on buttonShowCuDetails build the same intent to
            // MyCustomerDetailsActivity with the same extra keys. Displayed values are read back
            // from the TextViews and the rest come from the holder strings, so a key changed in
            // one handler must be changed in the other.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(MyCustomersActivity.vMyCustomersActivity, MyCustomerDetailsActivity.class);
                    i.putExtra("CusId", CustomerId);
                    i.putExtra("tvCustomerNo", tvCustomerNo.getText().toString());
                    i.putExtra("tvCustomerName", tvCustomerName.getText().toString());
                    i.putExtra("tvCustomerTradName", tvCustomerTradName);
                    i.putExtra("tvMobileNumber", tvMobileNumber.getText().toString());
                    i.putExtra("tvTellNumber", tvTellNumber);
                    i.putExtra("tvAdress", tvAdress);
                    i.putExtra("tvLastAmount", tvLastAmount.getText().toString());
                    i.putExtra("AccId", AccountId);
                    i.putExtra("tvCuType", tvCuType);
                    MyCustomersActivity.vMyCustomersActivity.startActivity(i);
                }
            });


            buttonAddCashDoc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(MyCustomersActivity.vMyCustomersActivity, AddCashDocActivity.class);
                    i.putExtra("CusId", CustomerId);
                    i.putExtra("AccId", AccountId);
                    i.putExtra("CustName", tvCustomerName.getText().toString());
                    // The balance extra comes from the shared PublicVar.ConnObj.vAmountValue as it
                    // is at click time, not from this customer's row.
                    i.putExtra("yourBalance", PublicVar.ConnObj.vAmountValue);
                    MyCustomersActivity.vMyCustomersActivity.startActivity(i);
                }
            });


            buttonShowCuDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(MyCustomersActivity.vMyCustomersActivity, MyCustomerDetailsActivity.class);
                    i.putExtra("CusId", CustomerId);
                    i.putExtra("tvCustomerNo", tvCustomerNo.getText().toString());
                    i.putExtra("tvCustomerName", tvCustomerName.getText().toString());
                    i.putExtra("tvCustomerTradName", tvCustomerTradName);
                    i.putExtra("tvMobileNumber", tvMobileNumber.getText().toString());
                    i.putExtra("tvTellNumber", tvTellNumber);
                    i.putExtra("tvAdress", tvAdress);
                    i.putExtra("tvLastAmount", tvLastAmount.getText().toString());
                    i.putExtra("AccId", AccountId);
                    i.putExtra("tvCuType", tvCuType);
                    MyCustomersActivity.vMyCustomersActivity.startActivity(i);
                }
            });

            buttonShowCuLoginsData.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The command ID and body are written to the shared PublicVar.ConnObj before
                    // sending and are also passed as arguments, so any later request overwrites
                    // what this one left there. The body is just the customer ID of the row last
                    // bound.
                    PublicVar.ConnObj.vCommandID = "CMD0000000084";
                    PublicVar.ConnObj.vCommandBody = CustomerId;
                    boolean TryIsSucc = ConnClass.trySendingRequest(v, PublicVar.ConnObj.vCommandID, PublicVar.ConnObj.vCommandBody);
                }
            });
        }
    }
}

/*
 * Shows product categories as tiles, each built from an AddOrderByCardView.Cates item, and opens
 * an order or package screen when one is tapped. onBindViewHolder stores the item's id and
 * one-based row number in the holder and picks an icon. The click listener, attached once when the
 * holder is made, reads those stored values at tap time. Every launch goes through the static
 * AddOrderByCardView.vAddOrderByCardView, so that activity must be set before a tap.
 */
package com.pelterel.amrannet;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class RecyclerViewAdapterProCates extends RecyclerView.Adapter<RecyclerViewAdapterProCates.ViewHolder> {

    Context context;
    /**
     * The caller's list, not a copy; each element must be an AddOrderByCardView.Cates.
     */
    private List values;


    public static class ViewHolder extends RecyclerView.ViewHolder  {

        public TextView textView;
        public ImageView imageView;
        public String vCPName ;
        public String vCPID ;
        /**
         * One-based row number as text; category 14 passes it on as SelectedCateIndexId.
         */
        public String vIndex ;

        public ViewHolder(View v) {

            super(v);

            textView = v.findViewById(R.id.textview1);
            imageView = v.findViewById(R.id.imageView);


            v.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    try {

                        // Only category "14" opens AddOrderByCateActivity, passing its own id and
                        // row index; for example, at position 2 the extras are "14" and "3". Every
                        // other id opens BaqatActivity, and both launches use request code 0.
                        if (vCPID.equals("14")) {
                            Intent AddOrderActivity = new Intent(AddOrderByCardView.vAddOrderByCardView, AddOrderByCateActivity.class);
                            AddOrderActivity.putExtra("SelectedCateId",vCPID);
                            AddOrderActivity.putExtra("SelectedCateIndexId",vIndex);
                            AddOrderByCardView.vAddOrderByCardView.startActivityForResult(AddOrderActivity, 0);
                        } else {
                            Intent BaqatActivityI = new Intent(AddOrderByCardView.vAddOrderByCardView, BaqatActivity.class);
                            AddOrderByCardView.vAddOrderByCardView.startActivityForResult(BaqatActivityI, 0);
                        }

                    }catch (Exception e) {
                        // Failures are only printed to standard error and nothing is shown to the
                        // user; this includes a tap before the first bind, when vCPID is still
                        // null.
                        System.err.println(e);
                    }
                }
            });
        }
    }

    public RecyclerViewAdapterProCates(Context pcontext, List myDataset) {
        this.values = myDataset;
        this.context = pcontext;
    }


    @Override
    public int getItemCount() {
        return values.size();

    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        AddOrderByCardView.Cates myObject = ( AddOrderByCardView.Cates) values.get(position);
        holder.textView.setText(myObject.getProductCateName());
        String mPCId = myObject.getPCId();
        String mProductCateName = myObject.getProductCateName();
        holder.vCPID = mPCId;
        holder.vCPName = mProductCateName;

        // Position plus one, so position 0 stores "1"; the click handler sends this number, not
        // the raw position.
        int mPosition = (position + 1);

        holder.vIndex = String.valueOf(mPosition);

        // Every branch sets an image, so recycled tiles never keep an old icon. Ids 6 and 7 share
        // a wallet icon, and any unlisted id gets the launcher icon.
        if (mPCId.equals("2")) {
            holder.imageView.setImageResource(R.drawable.home_baeim);
        } else if (mPCId.equals("3")) {
            holder.imageView.setImageResource(R.drawable.home_simtx);
        } else if (mPCId.equals("4")) {
            holder.imageView.setImageResource(R.drawable.home_sisficial);
        } else if (mPCId.equals("5")) {
            holder.imageView.setImageResource(R.drawable.home_semx);
        } else if (mPCId.equals("6")) {
            holder.imageView.setImageResource(R.drawable.ic_account_balance_wallet_black_24dp_l);
        } else if (mPCId.equals("7")) {
            holder.imageView.setImageResource(R.drawable.ic_account_balance_wallet_black_24dp_l);
        } else if (mPCId.equals("8")) {
            holder.imageView.setImageResource(R.drawable.home_baemx);
        } else if (mPCId.equals("9")) {
            holder.imageView.setImageResource(R.drawable.home_ktech);
        } else if (mPCId.equals("10")) {
            holder.imageView.setImageResource(R.drawable.home_sisf);
        } else if (mPCId.equals("11")) {
            holder.imageView.setImageResource(R.drawable.home_cp);
        } else if (mPCId.equals("12")) {
            holder.imageView.setImageResource(R.drawable.home_service);
        } else if (mPCId.equals("13")) {
            holder.imageView.setImageResource(R.drawable.home_echarj);
        } else if (mPCId.equals("14")) {
            holder.imageView.setImageResource(R.drawable.home_smsser);
        } else if (mPCId.equals("15")) {
            holder.imageView.setImageResource(R.drawable.home_smssimserv);
        } else {
            holder.imageView.setImageResource(R.mipmap.ic_launcher_vhouse);
        }


    }

    public RecyclerViewAdapterProCates.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(context);

        // Inflated against the parent so it gets the parent's layout params, but not attached,
        // because RecyclerView adds it itself.
        View v = inflater.inflate(R.layout.row_maincateprod, parent,false );

        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;

    }

}

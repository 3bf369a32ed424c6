/*
 * Shows the main menu as category tiles, each built from an AddOrderByCardView.Cates item, and
 * turns a tap on a tile into a screen launch or an action. onBindViewHolder copies the item's id
 * into the holder and picks the tile's icon. The click listener is set once when the holder is
 * created, and it reads that stored id at tap time to decide what to open. Most screens are
 * started through the static MainActivity.vMainActivity, so that activity must be set before a
 * tile is tapped. Holders are recycled, so a click always acts on the id from the holder's latest
 * bind.
 */
package com.pelterel.amrannet;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class RecyclerViewAdapterMainBot extends RecyclerView.Adapter<RecyclerViewAdapterMainBot.ViewHolder> {

    /**
     * Used only to get the LayoutInflater in onCreateViewHolder.
     */
    Context context;
    /**
     * The constructor keeps the caller's list itself, not a copy. Every element must be an
     * AddOrderByCardView.Cates, or onBindViewHolder throws a ClassCastException. A null list makes
     * getItemCount throw.
     */
    private List values;


    /**
     * Holds one row's views plus the data of the item last bound to it. The click listener needs
     * that data because the listener is created before any item is known.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder  {

        public TextView textView;
        public ImageView imageView;
        public String vCPName ;
        /**
         * Category id written by onBindViewHolder and read on every click; it is null until the
         * first bind.
         */
        public String vCPID ;
        /**
         * One-based row number as text; for example, position 0 gives "1".
         */
        public String vIndex ;

        public ViewHolder(View v) {

            super(v);

            textView = v.findViewById(R.id.textview1mainbot);
            imageView = v.findViewById(R.id.imageViewmainbot);


            // Registered once per holder rather than once per bind, so it has to read vCPID at
            // click time instead of capturing an id.
            v.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // The main-menu category id decides which screen or action is opened
                    try {
                        // Ids are matched as exact strings, so "1300000" and "1.3e6" are
                        // different. A click before any bind leaves vCPID null, and the catch
                        // below shows the resulting exception.
                        if (vCPID.equals("100000")) {
                            Intent BaqatActivityI = new Intent(MainActivity.vMainActivity, BaqatActivity.class);
                            // Ids 100000, 200000 and 1300000 launch for a result, with request
                            // codes 50, 0 and 0, so the result comes back to MainActivity. The
                            // other screens are started without a result.
                            MainActivity.vMainActivity.startActivityForResult(BaqatActivityI, 50);
                        } else if (vCPID.equals("200000")) {
                            Intent AddOrderActivity = new Intent(MainActivity.vMainActivity, AddOrderByCateActivity.class);
                            // Both order-entry tiles open the same AddOrderByCateActivity and
                            // differ only in the fixed category and index ids put into the extras.
                            AddOrderActivity.putExtra("SelectedCateId","14");
                            AddOrderActivity.putExtra("SelectedCateIndexId","12");
                            MainActivity.vMainActivity.startActivityForResult(AddOrderActivity, 0);
                        } else if (vCPID.equals("1300000")) {
                            Intent AddOrderActivity = new Intent(MainActivity.vMainActivity, AddOrderByCateActivity.class);
                            AddOrderActivity.putExtra("SelectedCateId","17");
                            AddOrderActivity.putExtra("SelectedCateIndexId","17");
                            MainActivity.vMainActivity.startActivityForResult(AddOrderActivity, 0);
                        } else if (vCPID.equals("300000")) {
                            Intent AddOrderActivity = new Intent(MainActivity.vMainActivity, OldOrdersParametersActivity.class);
                            MainActivity.vMainActivity.startActivity(AddOrderActivity);
                        } else if (vCPID.equals("400000")) {
                            Intent MyCustomersActivityI = new Intent(MainActivity.vMainActivity, MyCustomersActivity.class);
                            MainActivity.vMainActivity.startActivity(MyCustomersActivityI);
                        } else if (vCPID.equals("500000")) {
                            Intent TransferAmountActivityI = new Intent(MainActivity.vMainActivity, TransferAmountActivity.class);
                            MainActivity.vMainActivity.startActivity(TransferAmountActivityI);
                        } else if (vCPID.equals("600000")) {
                            Intent YourAccountActivityI = new Intent(MainActivity.vMainActivity, YourAccountActivity.class);
                            MainActivity.vMainActivity.startActivity(YourAccountActivityI);
                        } else if (vCPID.equals("700000")) {
                            Intent TransferAmountDealerActivityI = new Intent(MainActivity.vMainActivity, TransferAmountDealerActivity.class);
                            MainActivity.vMainActivity.startActivity(TransferAmountDealerActivityI);
                        } else if (vCPID.equals("800000")) {
                            MainActivity.showYourWeb();
                        } else if (vCPID.equals("900000")) {
                            MainActivity.showAccountDetails();
                        } else if (vCPID.equals("1000000")) {
                            MainActivity.goNotifications();
                        } else if (vCPID.equals("1100000")) {
                            MainActivity.showFingActive();
                        } else if (vCPID.equals("1200000")) {

                            // The command id and body are stored on the shared PublicVar.ConnObj
                            // and then passed again as arguments, so they stay on that object
                            // after the call.
                            PublicVar.ConnObj.vCommandID = "CMD0000000035";
                            PublicVar.ConnObj.vCommandBody = "get Orders ";
                            boolean tryReturn = PublicVar.ConnObj.trySendingRequest(MainActivity.Refreshbutton, PublicVar.ConnObj.vCommandID, PublicVar.ConnObj.vCommandBody);
                            // Only a false return is handled here; it shows a fixed message
                            // through MainActivity.cannotShowOrders.
                            if (tryReturn == false) {
                                MainActivity.cannotShowOrders("لا يوجد اتصال , يرجى المحاولة مرة اخرى");
                            }
                        } else {

                            // Any id not listed above opens BaqatActivity with request code 0,
                            // launched from AddOrderByCardView.vAddOrderByCardView rather than
                            // from MainActivity.
                            Intent BaqatActivityI = new Intent(AddOrderByCardView.vAddOrderByCardView, BaqatActivity.class);
                            AddOrderByCardView.vAddOrderByCardView.startActivityForResult(BaqatActivityI, 0);

                        }
                    }catch (Exception e) {
                        // Every failure is printed and shown to the user.
                        System.err.println(e);
                        // The toast uses the clicked view's own context, so it can still appear
                        // when a static activity reference used above was null.
                        Toast.makeText(view.getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            });
        }
    }

    public RecyclerViewAdapterMainBot(Context pcontext, List myDataset) {
        this.values = myDataset;
        this.context = pcontext;
    }


    @Override
    public int getItemCount() {
        return values.size();

    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The cast enforces the element type. A null id from getPCId makes the equals chain below
        // throw, and that exception is not caught here.
        AddOrderByCardView.Cates myObject = ( AddOrderByCardView.Cates) values.get(position);
        holder.textView.setText(myObject.getProductCateName());
        String mPCId = myObject.getPCId();
        String mProductCateName = myObject.getProductCateName();
        holder.vCPID = mPCId;
        holder.vCPName = mProductCateName;

        // Converts the zero-based adapter position to a one-based index; for example, the fourth
        // tile, at position 3, stores "4".
        int mPosition = (position + 1);

        holder.vIndex = String.valueOf(mPosition);

        // Every branch sets an image, the fallback included, so a recycled holder never keeps the
        // previous tile's icon. An unknown id gets b_0label.
        if (mPCId.equals("100000")) {
            holder.imageView.setImageResource(R.mipmap.tile_baqat);
        } else if (mPCId.equals("200000")) {
            holder.imageView.setImageResource(R.drawable.b_icon_nw1);
        } else if (mPCId.equals("300000")) {
            holder.imageView.setImageResource(R.drawable.b_b1label);
        } else if (mPCId.equals("400000")) {
            holder.imageView.setImageResource(R.drawable.b_account);
        } else if (mPCId.equals("500000")) {
            holder.imageView.setImageResource(R.mipmap.tile_transfer);
        } else if (mPCId.equals("600000")) {
            holder.imageView.setImageResource(R.drawable.b_b3label);
        } else if (mPCId.equals("700000")) {
            holder.imageView.setImageResource(R.drawable.b_account2);
        } else if (mPCId.equals("800000")) {
            holder.imageView.setImageResource(R.drawable.b_b2label);
        } else if (mPCId.equals("900000")) {
            holder.imageView.setImageResource(R.drawable.b_1label);
        } else if (mPCId.equals("1000000")) {
            holder.imageView.setImageResource(R.mipmap.tile_notifications);
        } else if (mPCId.equals("1100000")) {
            holder.imageView.setImageResource(R.drawable.b_icon_topup);
        } else if (mPCId.equals("1200000")) {
            holder.imageView.setImageResource(R.drawable.b_icon_kus);
        } else if (mPCId.equals("1300000")) {
            holder.imageView.setImageResource(R.mipmap.tile_category17);
        } else {
            holder.imageView.setImageResource(R.drawable.b_0label);
        }

    }

    public RecyclerViewAdapterMainBot.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(context);

        // Inflated against the parent so it gets the parent's layout params, but not attached,
        // because RecyclerView adds the view itself.
        View v = inflater.inflate(R.layout.row_maincatebot, parent,false );

        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;

    }

}

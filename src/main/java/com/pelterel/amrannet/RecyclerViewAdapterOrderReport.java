/*
 * Binds order-report rows, each an OrdersReportActivity.OrderReports, into a RecyclerView. The
 * text fields are copied straight from the item, and the status id picks an icon. The adapter
 * keeps the caller's list, reads it on every count and bind, and has no click handling.
 */
package com.pelterel.amrannet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class RecyclerViewAdapterOrderReport extends RecyclerView.Adapter<RecyclerViewAdapterOrderReport.ViewHolder> {

    Context context;
    /**
     * Every element must be an OrdersReportActivity.OrderReports, or binding throws a
     * ClassCastException.
     */
    private List values;


    public static class ViewHolder extends RecyclerView.ViewHolder  {

        public TextView textViewOrderCode;
        public TextView textViewPN;
        public TextView textViewDate;
        public TextView textViewNum;
        public TextView textViewPrice;
        public TextView textViewStatus;
        ImageView ivProfilePic;

        public ViewHolder(View v) {

            super(v);

            textViewOrderCode = v.findViewById(R.id.TextViewOrderCode);
            textViewPN = v.findViewById(R.id.TextViewonformationPack);
            textViewDate = v.findViewById(R.id.TextViewDate);
            textViewNum = v.findViewById(R.id.TextViewNumber);
            textViewPrice = v.findViewById(R.id.TextViewPrice);
            textViewStatus = v.findViewById(R.id.TextViewStatus);
            // Looked up through itemView, which super(v) has set to v, so it searches the same row
            // as the lines above.
            ivProfilePic = itemView.findViewById(R.id.image1);

        }

    }

    public RecyclerViewAdapterOrderReport(Context pcontext, List myDataset) {
        this.values = myDataset;
        this.context = pcontext;
    }


    @Override
    public int getItemCount() {
        return values.size();

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        OrdersReportActivity.OrderReports myObject = (OrdersReportActivity.OrderReports) values.get(position);

        holder.textViewOrderCode.setText(myObject.getOrderCode());
        holder.textViewPN.setText(myObject.getProductName());
        holder.textViewDate.setText(myObject.getOrderDate());
        holder.textViewNum.setText(myObject.getPhoneNumber());
        holder.textViewPrice.setText(myObject.getOrderPrice());
        holder.textViewStatus.setText(myObject.getOrderStatusStr());

        // A null status id throws here, before any icon is set.
        String orderStatusId = myObject.getOrderStatusId();
        // Only ids 1, 2 and 3 get distinct icons; 4, 5, 6 and any other value, such as "0" or "7",
        // all get the same ic_error_black_24dp_re. Since every branch sets an image, a recycled
        // row never shows a stale icon.
        if (orderStatusId.equals("1")) {
            holder.ivProfilePic.setImageResource(R.drawable.ic_check_circle_black_24dp_gr);
        } else if (orderStatusId.equals("2")) {
            holder.ivProfilePic.setImageResource(R.drawable.ic_help_outline_black_24dp_go);
        } else if (orderStatusId.equals("3")) {
            holder.ivProfilePic.setImageResource(R.drawable.ic_error_black_24dp_or);
        } else if (orderStatusId.equals("4") ) {
            holder.ivProfilePic.setImageResource(R.drawable.ic_error_black_24dp_re);
        } else if (orderStatusId.equals("5") ) {
            holder.ivProfilePic.setImageResource(R.drawable.ic_error_black_24dp_re);
        }  else if (orderStatusId.equals("6") ) {
            holder.ivProfilePic.setImageResource(R.drawable.ic_error_black_24dp_re);
        } else {
            holder.ivProfilePic.setImageResource(R.drawable.ic_error_black_24dp_re);
        }


    }

    public RecyclerViewAdapterOrderReport.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(context);

        // Inflated with no parent, so the returned view is unattached and RecyclerView adds it to
        // the list itself.
        View v = inflater.inflate(R.layout.panelrowlistview_simsorders, null);

        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;

    }

}

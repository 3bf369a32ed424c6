/*
 * Binds SIM order-report rows, each an OrdersReportSimsActivity.OrderReports, by copying seven
 * text values from the item into the row's TextViews. The rows have no icons and no click
 * handling. The caller's list is kept as given and read on every count and bind.
 */
package com.pelterel.amrannet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class RecyclerViewAdapterOrderReportSims extends RecyclerView.Adapter<RecyclerViewAdapterOrderReportSims.ViewHolder> {

    Context context;
    /**
     * Every element must be an OrdersReportSimsActivity.OrderReports, or onBindViewHolder throws a
     * ClassCastException. A null list makes getItemCount throw.
     */
    private List values;


    public static class ViewHolder extends RecyclerView.ViewHolder  {

        public TextView textViewOrderCode;
        public TextView textViewPN;
        public TextView textViewDate;
        public TextView textViewNum;
        public TextView textViewPrice;
        public TextView textViewSim;
        public TextView textViewOrderResult;

        public ViewHolder(View v) {

            super(v);

            textViewOrderCode = v.findViewById(R.id.TextViewOrderCode);
            textViewPN = v.findViewById(R.id.TextViewonformationPack);
            textViewDate = v.findViewById(R.id.TextViewDate);
            textViewNum = v.findViewById(R.id.TextViewNumber);
            textViewPrice = v.findViewById(R.id.TextViewPrice);
            textViewSim = v.findViewById(R.id.TextViewSim);
            textViewOrderResult = v.findViewById(R.id.TextViewResult);

        }

    }

    public RecyclerViewAdapterOrderReportSims(Context pcontext, List myDataset) {
        this.values = myDataset;
        this.context = pcontext;
    }


    @Override
    public int getItemCount() {
        return values.size();

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        OrdersReportSimsActivity.OrderReports myObject = (OrdersReportSimsActivity.OrderReports) values.get(position);

        // All seven fields are set on every bind, so a recycled row shows nothing left over from
        // its previous item.
        holder.textViewOrderCode.setText(myObject.getOrderCode());
        holder.textViewPN.setText(myObject.getProductName());
        holder.textViewDate.setText(myObject.getOrderDate());
        holder.textViewNum.setText(myObject.getPhoneNumber());
        holder.textViewPrice.setText(myObject.getOrderPrice());
        holder.textViewSim.setText(myObject.getOrderSims());
        holder.textViewOrderResult.setText(myObject.getOrderResult());

    }

    public RecyclerViewAdapterOrderReportSims.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(context);

        // Inflated with no parent, so the view is unattached when returned. If one of the seven
        // ids looked up in the holder is missing from this layout, its field stays null and the
        // matching setText throws during bind.
        View v = inflater.inflate(R.layout.panelrowlistview_simsorders2, null);

        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;

    }

}

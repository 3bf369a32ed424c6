/*
 * Displays order records as RecyclerView rows, each with a status icon, text fields and up to
 * three action buttons, and lets the user open an order or send an action for it. onBindViewHolder
 * reads a MainActivity.User, picks the icon and button visibility from its status ID and old flag,
 * fills the text views, and copies the order's ID and extra fields into the holder. The holder's
 * listeners are attached once in its constructor and read those holder fields at click time, so
 * every bind must refresh them. Each button first asks for confirmation, then clears the orders in
 * MainActivity and sends a command through the shared PublicVar.ConnObj.
 */
package com.pelterel.amrannet;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.List;

public class DetailsAdapter extends RecyclerView.Adapter<DetailsAdapter.UserViewHolder> {

    /**
     * Raw list whose elements onBindViewHolder casts to MainActivity.User; any other element type
     * fails with a ClassCastException when its row is bound.
     */
    private List userList;
    /**
     * Used only to get the LayoutInflater when row views are created.
     */
    private Context context;

    public DetailsAdapter(List userList, Context context) {
        this.userList = userList;
        this.context = context;
    }

    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Each call builds a new row from R.layout.details; RecyclerView reuses these rows, so the
        // listeners set in the holder constructor are created once per row view rather than once
        // per bind.
        View view = LayoutInflater.from(context).inflate(R.layout.details, null);
        UserViewHolder viewHolder = new UserViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(UserViewHolder holder, int position) {

        // The position comes from RecyclerView and stays within 0 to getItemCount() minus one, so
        // get does not go out of range unless the list changes without the adapter being notified.
        MainActivity.User user = (MainActivity.User) userList.get(position);

        // The path is the external storage root, a separator, then the product file name;
        // decodeFile reads the whole image at its full size.
        String ssProFileName = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + user.getProductFileName();
        if (new File(ssProFileName).exists()){
            Bitmap bmp = BitmapFactory.decodeFile(ssProFileName);
            holder.ivProfilePic.setImageBitmap(bmp);
        }else {
            holder.ivProfilePic.setImageResource(user.getImageResourceId());
        }

        // getIsOld and getOrderStatusId must not return null, because equals is called on them
        // below; getResult must not be null either when the order is not old and its status is
        // "2".
        String sOrderStatusId = user.getOrderStatusId();
        String sOrderResult = user.getResult();
        String sIsOld = user.getIsOld();

        // Old orders show only the status icon, without any action buttons
        if(sIsOld.equals("1")) {
            holder.buttonDelete.setVisibility(View.GONE);
            holder.buttonReRun.setVisibility(View.GONE);
            holder.buttonHide.setVisibility(View.GONE);
            if (sOrderStatusId.equals("1")) {
                holder.ivProfilePic.setImageResource(R.drawable.order_canceled);
            } else {
                if (sOrderStatusId.equals("2")) {
                    holder.ivProfilePic.setImageResource(R.drawable.order_wait_response);
                } else {
                    if (sOrderStatusId.equals("3")) {
                        holder.ivProfilePic.setImageResource(R.drawable.order_execute);
                    } else {
                        if (sOrderStatusId.equals("4")) {
                            holder.ivProfilePic.setImageResource(R.drawable.order_done);
                        } else {
                            if (sOrderStatusId.equals("5")) {
                                holder.ivProfilePic.setImageResource(R.drawable.order_done);
                            } else {
                                if (sOrderStatusId.equals("6")) {
                                    holder.ivProfilePic.setImageResource(R.drawable.order_done);
                                } else {
                                    // Any status other than "1" to "6", including an empty string,
                                    // falls through to order_done.
                                    holder.ivProfilePic.setImageResource(R.drawable.order_done);
                                }
                            }
                        }
                    }
                }
            }
        }else {
            // Status "1" on a current order is the only case that shows the delete button.
            if (sOrderStatusId.equals("1")) {
                holder.buttonDelete.setVisibility(View.VISIBLE);
                holder.buttonReRun.setVisibility(View.GONE);
                holder.buttonHide.setVisibility(View.GONE);
                holder.ivProfilePic.setImageResource(R.drawable.order_canceled);
            } else {
                if (sOrderStatusId.equals("2")) {
                    // contains matches the text anywhere in the result, so a result such as "X
                    // TRY_AGAIN" also shows the re-run button; any other status-"2" result hides
                    // it.
                    if (sOrderResult.contains("TRY_AGAIN")) {
                        holder.buttonReRun.setVisibility(View.VISIBLE);
                    } else {
                        holder.buttonReRun.setVisibility(View.GONE);
                    }
                    holder.buttonDelete.setVisibility(View.GONE);
                    holder.buttonHide.setVisibility(View.GONE);
                    holder.ivProfilePic.setImageResource(R.drawable.order_wait_response);
                } else {
                    // Statuses "3", "4" and "5" show only the hide button and differ only in their
                    // icon.
                    if (sOrderStatusId.equals("3")) {
                        holder.buttonDelete.setVisibility(View.GONE);
                        holder.buttonReRun.setVisibility(View.GONE);
                        holder.buttonHide.setVisibility(View.VISIBLE);
                        holder.ivProfilePic.setImageResource(R.drawable.order_execute);
                    } else {
                        if (sOrderStatusId.equals("4")) {
                            holder.buttonDelete.setVisibility(View.GONE);
                            holder.buttonReRun.setVisibility(View.GONE);
                            holder.buttonHide.setVisibility(View.VISIBLE);
                            holder.ivProfilePic.setImageResource(R.drawable.order_done);
                        } else {
                            if (sOrderStatusId.equals("5")) {
                                holder.buttonDelete.setVisibility(View.GONE);
                                holder.buttonReRun.setVisibility(View.GONE);
                                holder.buttonHide.setVisibility(View.VISIBLE);
                                holder.ivProfilePic.setImageResource(R.drawable.order_done);
                            } else {
                                // Status "6" and any unknown status hide all three buttons.
                                if (sOrderStatusId.equals("6")) {
                                    holder.buttonDelete.setVisibility(View.GONE);
                                    holder.buttonReRun.setVisibility(View.GONE);
                                    holder.buttonHide.setVisibility(View.GONE);
                                    holder.ivProfilePic.setImageResource(R.drawable.order_done);
                                } else {
                                    holder.buttonDelete.setVisibility(View.GONE);
                                    holder.buttonReRun.setVisibility(View.GONE);
                                    holder.buttonHide.setVisibility(View.GONE);
                                    holder.ivProfilePic.setImageResource(R.drawable.order_done);
                                }
                            }
                        }
                    }
                }
            }
        }

        // The text views are filled after the icon and button logic; the row click listener later
        // reads its extras back from these views, so the details screen gets what the row shows.
        holder.tvOrderNo.setText(user.getOrderNo());
        holder.tvOrderDate.setText(user.getOrderDate());
        holder.tvPhoneNumber.setText(user.getPhoneNumber());
        holder.tvProductName.setText(user.getProductName());
        holder.tvOrderStatus.setText(user.getOrderStatus());
        holder.tvProductPrice.setText(user.getOrderPrice());
        holder.tvSolfah.setText(user.getSolfah());
        holder.tvOrderResult.setText(user.getResult());
        // Selecting the view lets a TextView whose layout uses marquee ellipsizing scroll its
        // text; a marquee does not run while the view is unselected.
        holder.tvOrderResult.setSelected(true);

        // These holder fields are what the click listeners read, so they must be set on every
        // bind; otherwise a recycled row would open or act on the order it showed before.
        holder.OrderId = user.getOrderId();
        holder.ProImageResourceInt = user.getImageResourceId();
        holder.tvProFileName = user.getProductFileName();
        holder.vOtherDetails = user.getOtherDetails();
        holder.vOrderStatusId = user.getOrderStatusId();
        holder.IsOld = sIsOld;
    }

    @Override
    public int getItemCount() {
        // The count is taken from the list on each call, so after the list changes the adapter
        // must be notified before RecyclerView binds the new positions.
        return userList.size();
    }

    /**
     * Holds one row's views plus the order fields copied in by onBindViewHolder, and registers the
     * row and button listeners that use them.
     */
    public static class UserViewHolder extends RecyclerView.ViewHolder {

        ImageView ivProfilePic;
        TextView tvOrderNo, tvOrderDate, tvPhoneNumber, tvProductName, tvOrderStatus, tvProductPrice, tvSolfah, tvOrderResult;
        String OrderId;
        int ProImageResourceInt;
        String tvProFileName;
        String vOtherDetails;
        String vOrderStatusId;
        String IsOld;

        Button buttonDelete;
        Button buttonHide;
        Button buttonReRun;

        public UserViewHolder(View v) {
            super(v);

            // The IDs must exist in R.layout.details; a missing ID leaves the field null, and the
            // setOnClickListener calls below then throw.
            ivProfilePic = v.findViewById(R.id.ivProfilePic);
            tvOrderNo = v.findViewById(R.id.tvOrderNo);
            tvOrderDate = (TextView)v.findViewById(R.id.tvOrderDate);
            tvPhoneNumber = (TextView)v.findViewById(R.id.tvPhoneNumber);
            tvProductName = (TextView)v.findViewById(R.id.tvProductName);
            tvOrderStatus = (TextView)v.findViewById(R.id.tvOrderStatus);
            tvProductPrice = (TextView)v.findViewById(R.id.tvProductPrice);
            tvSolfah = (TextView)v.findViewById(R.id.tvSolfah);
            tvOrderResult = (TextView)v.findViewById(R.id.tvOrderResult);
            buttonDelete = v.findViewById(R.id.buttonDelete);
            buttonReRun = v.findViewById(R.id.buttonReRun);
            buttonHide = v.findViewById(R.id.buttonHide);

            // The listener is created once, but it reads OrderId, vOrderStatusId, vOtherDetails,
            // IsOld and the text views only when clicked, so it always uses the most recent bind.
            v.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // The intent is built on and started from the static
                    // MainActivity.vMainActivity rather than this view's context, so that field
                    // must hold a live activity whenever a row is clicked.
                    Intent intent = new Intent(MainActivity.vMainActivity, OrderDetailsActivity.class);
                    intent.putExtra("ProId", OrderId);
                    intent.putExtra("tvOrderNo", tvOrderNo.getText().toString());
                    intent.putExtra("tvOrderDate", tvOrderDate.getText().toString());
                    intent.putExtra("tvPhoneNumber", tvPhoneNumber.getText().toString());
                    intent.putExtra("tvProductName", tvProductName.getText().toString());
                    intent.putExtra("tvOrderStatus", tvOrderStatus.getText().toString());
                    intent.putExtra("tvOrderStatusId", vOrderStatusId);
                    intent.putExtra("tvProductPrice", tvProductPrice.getText().toString());
                    intent.putExtra("tvSolfah", tvSolfah.getText().toString());
                    intent.putExtra("tvOrderResult", tvOrderResult.getText().toString());
                    intent.putExtra("vOtherDetails", vOtherDetails);
                    intent.putExtra("vIsOld", IsOld);

                    MainActivity.vMainActivity.startActivity(intent);
                }
            });

            // Shows a confirmation dialog; the delete command is sent only after the positive
            // button is pressed.
            buttonDelete.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    new AlertDialog.Builder(MainActivity.vMainActivity)
                            .setTitle("تأكيد حذف الطلب")
                            .setMessage("هل انت متاكد انك تريد الغاء هذا الطلب ؟")
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {

                                    // The order list is cleared before the request is sent,
                                    // whether or not sending succeeds; on failure cannotShowOrders
                                    // is called with a no-connection message in its place.
                                    MainActivity.clearOrders();

                                    // The command ID and body are written to the shared ConnObj
                                    // and also passed as arguments, so any other caller that sets
                                    // these fields overwrites them; the body is the order ID taken
                                    // from the holder when the button is pressed.
                                    PublicVar.ConnObj.vCommandID = "CMD0000000037";
                                    PublicVar.ConnObj.vCommandBody = OrderId;
                                    if (!PublicVar.ConnObj.trySendingRequest(buttonDelete, PublicVar.ConnObj.vCommandID, PublicVar.ConnObj.vCommandBody)) MainActivity.cannotShowOrders("لا يوجد اتصال , يرجى المحاولة مرة اخرى");
                                }})
                            .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                                // The negative button has an empty handler, so the dialog just
                                // closes and no request is made.
                                public void onClick(DialogInterface dialog, int whichButton) {}})
                            .setIcon(android.R.drawable.ic_dialog_alert).show();
                }
            });

            // Follows the same confirm, clear and send steps as delete, with its own command ID;
            // it is reachable only for current orders with status "3", "4" or "5", since those are
            // the only binds that show this button.
            buttonHide.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    new AlertDialog.Builder(MainActivity.vMainActivity)
                            .setTitle("تأكيد اخفاء الطلب")
                            .setMessage("هل انت متاكد انك تريد اخفاء هذا الطلب من القائمة الرئيسية ؟")
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {

                                    MainActivity.clearOrders();

                                    PublicVar.ConnObj.vCommandID = "CMD0000000007";
                                    PublicVar.ConnObj.vCommandBody = OrderId;
                                    if (!PublicVar.ConnObj.trySendingRequest(buttonHide, PublicVar.ConnObj.vCommandID, PublicVar.ConnObj.vCommandBody)) MainActivity.cannotShowOrders("لا يوجد اتصال , يرجى المحاولة مرة اخرى");

                                }})
                            .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {}})
                            .setIcon(android.R.drawable.ic_dialog_alert).show();
                }
            });

            // Follows the same confirm, clear and send steps, with its own command ID; the button
            // is shown only for current orders with status "2" whose result contains TRY_AGAIN.
            buttonReRun.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    new AlertDialog.Builder(MainActivity.vMainActivity)
                            .setTitle("تأكيد اعادة الطلب")
                            .setMessage("هل انت متاكد انك تريد اعادة تنفيذ هذا الطلب ؟")
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {

                                    MainActivity.clearOrders();

                                    PublicVar.ConnObj.vCommandID = "CMD0000000027";
                                    PublicVar.ConnObj.vCommandBody = OrderId;
                                    // buttonReRun is passed as the view for the request, just as
                                    // the other handlers pass their own button.
                                    if (!PublicVar.ConnObj.trySendingRequest(buttonReRun, PublicVar.ConnObj.vCommandID, PublicVar.ConnObj.vCommandBody)) MainActivity.cannotShowOrders("لا يوجد اتصال , يرجى المحاولة مرة اخرى");
                                }})
                            .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {}})
                            .setIcon(android.R.drawable.ic_dialog_alert).show();
                }
            });
        }
    }
}

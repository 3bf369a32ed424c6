/*
 * Lists the logins of one customer from CustomerLoginActivity.User objects and sends account
 * commands for a chosen login. onBindViewHolder shows the user name and state and keeps the
 * login's ID and password on the holder. Three buttons each open a yes/no alert on the static
 * CustomerLoginActivity.vCustomerLoginActivity. Only the positive choice writes a command ID and
 * the stored ID into the shared PublicVar.ConnObj and calls ConnClass.trySendingRequest.
 */
package com.pelterel.amrannet;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class CustomersLoginsAdapter extends RecyclerView.Adapter<CustomersLoginsAdapter.UserViewHolder> {

    /**
     * Raw list whose entries are cast to CustomerLoginActivity.User when bound, so entries of any
     * other type throw ClassCastException.
     */
    private List userList;
    /**
     * Only used to inflate rows; the dialogs are built on
     * CustomerLoginActivity.vCustomerLoginActivity instead.
     */
    private Context context;

    public CustomersLoginsAdapter(List userList, Context context) {
        this.userList = userList;
        this.context = context;


    }


    @Override
    public int getItemCount() {
        // The count comes from the live list each time it is asked, so the list must not be null.
        return userList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull UserViewHolder holder, int position) {

        CustomerLoginActivity.User userInfo = (CustomerLoginActivity.User) userList.get(position);

        holder.tvUserName.setText(userInfo.getPUSER_NAME());
        holder.tvUserState.setText(userInfo.getPUSER_STATE());
        // The ID is not displayed but is the command body for all three buttons. Binding a
        // recycled holder replaces it, so a button always acts on the row currently shown in that
        // holder.
        holder.vId = userInfo.getPID();
        holder.vPassword = userInfo.getPUSER_PASSWORD();

    }

    @NonNull
    @Override
    public UserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with no parent; RecyclerView attaches the returned holder's view itself.
        View v = inflater.inflate(R.layout.items_my_cu_logins, null);
        UserViewHolder holder = new UserViewHolder(v);
        return holder;
    }

    public static class UserViewHolder extends RecyclerView.ViewHolder {
        TextView tvUserName, tvUserState;
        Button buttonActivated, buttonDeActivated, buttonReSet;
        /**
         * Set in onBindViewHolder and read only inside the dialog handlers, after the user
         * confirms.
         */
        String vId, vPassword;

        public UserViewHolder(View view) {
            super(view);
            tvUserName = view.findViewById(R.id.tvUserName);
            tvUserState = (TextView) view.findViewById(R.id.tvUserState);

            buttonActivated = view.findViewById(R.id.buttonActivated);
            buttonDeActivated = (Button) view.findViewById(R.id.buttonDeActivated);
            buttonReSet = (Button) view.findViewById(R.id.buttonReSet);

            // The three buttons share one pattern: a confirmation alert whose yes sends one
            // command for vId, and whose no sends nothing. A change to how commands are sent must
            // be made in all three handlers.
            buttonActivated.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Built on the static CustomerLoginActivity.vCustomerLoginActivity rather than
                    // the row's context, so that field must hold a running activity when the
                    // button is clicked.
                    new AlertDialog.Builder(CustomerLoginActivity.vCustomerLoginActivity)
                            .setTitle("تأكيد تنشيط المستخدم")
                            .setMessage("هل انت متاكد انك تريد تنشيط هذا المستخدم ؟")
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // vId is read when yes is pressed, not when the dialog opens,
                                    // so it is the holder's binding at that moment.
                                    PublicVar.ConnObj.vCommandID = "CMD0000000085";
                                    PublicVar.ConnObj.vCommandBody = vId;
                                    // The pressed button is passed as the view argument, along
                                    // with the command ID and body just stored in the shared
                                    // PublicVar.ConnObj.
                                    boolean TryIsSucc = ConnClass.trySendingRequest(buttonActivated, PublicVar.ConnObj.vCommandID, PublicVar.ConnObj.vCommandBody);
                                }
                            })
                            .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            })
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                }
            });


            buttonDeActivated.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new AlertDialog.Builder(CustomerLoginActivity.vCustomerLoginActivity)
                            .setTitle("تأكيد توقيف المستخدم")
                            .setMessage("هل انت متاكد انك تريد توقيف هذا المستخدم ؟")
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // Same steps as activation with a different command ID,
                                    // overwriting the shared fields for this request.
                                    PublicVar.ConnObj.vCommandID = "CMD0000000086";
                                    PublicVar.ConnObj.vCommandBody = vId;
                                    boolean TryIsSucc = ConnClass.trySendingRequest(buttonDeActivated, PublicVar.ConnObj.vCommandID, PublicVar.ConnObj.vCommandBody);
                                }
                            })
                            .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            })
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                }
            });


            buttonReSet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new AlertDialog.Builder(CustomerLoginActivity.vCustomerLoginActivity)
                            .setTitle("تأكيد اعادة ضبط كلمة المرور")
                            .setMessage("هل انت متاكد انك تريد اعادة ضبط كلمة المرر لهذا المستخدم ؟")
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // Same shared fields again; only the command ID tells the
                                    // request apart from activation and deactivation.
                                    PublicVar.ConnObj.vCommandID = "CMD0000000087";
                                    PublicVar.ConnObj.vCommandBody = vId;

                                    boolean TryIsSucc = ConnClass.trySendingRequest(buttonReSet, PublicVar.ConnObj.vCommandID, PublicVar.ConnObj.vCommandBody);
                                }
                            })
                            .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            })
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                }
            });

        }
    }


}

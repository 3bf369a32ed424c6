/*
 * Shows product categories as a three-column grid. getUserInformation turns each row of
 * PublicVar.productCategoriesData into a Cates holding its id (column 0) and name (column 1).
 * onCreate hands that list to a RecyclerViewAdapterProCates. The running activity is kept in a
 * public static field, and a RESULT_OK reply to request code 0 closes it.
 */
package com.pelterel.amrannet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class AddOrderByCardView extends AppCompatActivity {

    /**
     * Holder for one category's id and name, read through its two getters.
     */
    public static class Cates {
        // класс обычный, с конструктором
        private String pCId, productCateName;

        public Cates(String pCId, String productCateName) {
            this.pCId = pCId;
            this.productCateName = productCateName;
        }

        public String getPCId() { return this.pCId; }
        public String getProductCateName() { return this.productCateName; }

    }
    public static Activity vAddOrderByCardView;
    RecyclerView recyclerView;
    RecyclerView.LayoutManager recyclerViewLayoutManager;
    RecyclerView.Adapter recyclerView_Adapter;
    Context context;

    /**
     * The oc argument is not read, so every call returns all categories in row order. Each row
     * needs at least two columns, and an empty data array gives an empty list.
     */
    public static List getUserInformation(String oc) {
        List<Cates> ai = new ArrayList<>();
        for(int x = 0; x < PublicVar.productCategoriesData.length; x++) {
            ai.add(new Cates(PublicVar.productCategoriesData[x][0].toString(), PublicVar.productCategoriesData[x][1].toString()));
        }
        return ai;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_order_by_card_view);
        // Exposes the running instance through a public static field so other classes can reach
        // it.
        vAddOrderByCardView = this;
        context = getApplicationContext();
        recyclerView = findViewById(R.id.recyclerViewPC);
        recyclerViewLayoutManager = new GridLayoutManager(context, 3);
        recyclerView.setLayoutManager(recyclerViewLayoutManager);
        recyclerView_Adapter = new RecyclerViewAdapterProCates(context, getUserInformation("all"));
        recyclerView.setAdapter(recyclerView_Adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK reply to request code 0 closes this screen; any other result keeps it
        // open.
        if (requestCode == 0) {
            if (resultCode == Activity.RESULT_OK) {
                finish();
            }
        }
    }
}

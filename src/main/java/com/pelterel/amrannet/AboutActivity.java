package com.pelterel.amrannet;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.widget.TextView;

/**
 * Screen that only loads the about layout and its options menu.
 */
public class AboutActivity extends Activity {
    private TextView textViewAppVerNameAbout;
    public static Context aboutContext;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_about, menu);
        // Returning true is what lets the inflated menu appear; false would hide it.
        return true;
    }
}

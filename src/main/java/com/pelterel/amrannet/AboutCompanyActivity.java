/*
 * Shows company details and opens its social links. onCreate binds thirteen text views and fills
 * them from row 0 of PublicVar.aboutCompanyData, columns 0 to 12, so that row needs at least 13
 * entries or onCreate throws ArrayIndexOutOfBoundsException. The handlers fb, twi, wht and
 * telegram share one flow. Each reads a link from a PublicVar field, parses it into a Uri and asks
 * the system to view it. If parsing or launching fails, it shows a long toast instead.
 */
package com.pelterel.amrannet;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public class AboutCompanyActivity extends Activity {
    /**
     * There is no textView10 field; the list jumps from textView9 to textView11.
     */
    TextView textView1, textView2, textView3, textView4,
            textView5, textView6, textView7, textView8, textView9,
            textView11, textView12, textView13, textView14;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_company);
        textView1 = findViewById(R.id.textView1);
        textView2 = findViewById(R.id.textView2);
        textView3 = findViewById(R.id.textView3);
        textView4 = findViewById(R.id.textView4);
        textView5 = findViewById(R.id.textView5);
        textView6 = findViewById(R.id.textView6);
        textView7 = findViewById(R.id.textView7);
        textView8 = findViewById(R.id.textView8);
        textView9 = findViewById(R.id.textView9);
        textView11 = findViewById(R.id.textView11);
        textView12 = findViewById(R.id.textView12);
        textView13 = findViewById(R.id.textView13);
        textView14 = findViewById(R.id.textView14);
        // The column index runs one behind the view number up to textView9. From there index 9
        // feeds textView11 and index 12 feeds textView14, because textView10 is skipped.
        textView1.setText(PublicVar.aboutCompanyData[0][0]);
        textView2.setText(PublicVar.aboutCompanyData[0][1]);
        textView3.setText(PublicVar.aboutCompanyData[0][2]);
        textView4.setText(PublicVar.aboutCompanyData[0][3]);
        textView5.setText(PublicVar.aboutCompanyData[0][4]);
        textView6.setText(PublicVar.aboutCompanyData[0][5]);
        textView7.setText(PublicVar.aboutCompanyData[0][6]);
        textView8.setText(PublicVar.aboutCompanyData[0][7]);
        textView9.setText(PublicVar.aboutCompanyData[0][8]);
        textView11.setText(PublicVar.aboutCompanyData[0][9]);
        textView12.setText(PublicVar.aboutCompanyData[0][10]);
        textView13.setText(PublicVar.aboutCompanyData[0][11]);
        textView14.setText(PublicVar.aboutCompanyData[0][12]);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_about_company, menu);
        // Returning true makes the inflated menu show.
        return true;
    }
    /**
     * Opens PublicVar.vFacebookLink. The method has the public void (View) form that a layout
     * onClick attribute needs, but the view itself is not used.
     */
    public void fb(View view){
        String url = PublicVar.vFacebookLink;
        Uri webpage = null;
        try{
            // If parsing throws, webpage stays null, the toast shows and the launch block below is
            // skipped.
            webpage = Uri.parse(url);
        }catch (Exception eee){
            Toast.makeText(this, "لا يمكن فتح الرابط", Toast.LENGTH_LONG).show();
        }
        if(webpage != null){
            try{
                // ACTION_VIEW lets the system pick an app that handles the Uri's scheme. If none
                // matches, startActivity throws ActivityNotFoundException and the same toast is
                // shown.
                Intent myIntent = new Intent(Intent.ACTION_VIEW, webpage);
                startActivity(myIntent);
            }catch (ActivityNotFoundException e) {
                Toast.makeText(this, "لا يمكن فتح الرابط", Toast.LENGTH_LONG).show();
            }
        }
    }
    /**
     * Same flow as fb, for PublicVar.vTwitterLink.
     */
    public void twi(View view){
        String url = PublicVar.vTwitterLink;
        Uri webpage = null;
        try{
            webpage = Uri.parse(url);
        }catch (Exception eee){
            Toast.makeText(this, "لا يمكن فتح الرابط", Toast.LENGTH_LONG).show();
        }

        if(webpage != null){
            try{
                Intent myIntent = new Intent(Intent.ACTION_VIEW, webpage);
                startActivity(myIntent);
            }catch (ActivityNotFoundException e) {
                Toast.makeText(this, "لا يمكن فتح الرابط", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Same flow as fb, for PublicVar.vWhatsAppLink.
     */
    public void wht(View view){
        String url = PublicVar.vWhatsAppLink;
        Uri webpage = null;
        try{
            webpage = Uri.parse(url);
        }catch (Exception eee){
            Toast.makeText(this, "لا يمكن فتح الرابط", Toast.LENGTH_LONG).show();
        }
        if(webpage != null){
            try{
                Intent myIntent = new Intent(Intent.ACTION_VIEW, webpage);
                startActivity(myIntent);
            }catch (ActivityNotFoundException e) {
                Toast.makeText(this, "لا يمكن فتح الرابط", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Same flow as fb, for PublicVar.vTelegramLink; all four show the same toast text on either
     * failure.
     */
    public void telegram(View view){
        String url = PublicVar.vTelegramLink;
        Uri webpage = null;
        try{
            webpage = Uri.parse(url);
        }catch (Exception eee){
            Toast.makeText(this, "لا يمكن فتح الرابط", Toast.LENGTH_LONG).show();
        }

        if(webpage != null){
            try{
                Intent myIntent = new Intent(Intent.ACTION_VIEW, webpage);
                startActivity(myIntent);
            }catch (ActivityNotFoundException e) {
                Toast.makeText(this, "لا يمكن فتح الرابط", Toast.LENGTH_LONG).show();
            }
        }
    }
}

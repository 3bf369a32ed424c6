package com.pelterel.amrannet;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

/**
 * Lists the device's phone contacts, filtered by the search text, and returns the tapped number.
 * The caller gets RESULT_OK with the number in the "SelectedPhoneNumber" extra, as a bare local
 * number (see localNumber); back or a refused permission gives RESULT_CANCELED.
 */
public class SearchContactActivity extends AppCompatActivity {

    private static final int REQUEST_READ_CONTACTS = 1;

    private EditText editTextSearchContact;
    private ListView listViewFoundContacts;

    /**
     * Every phone entry on the device, in parallel lists; a contact with two numbers has two
     * entries.
     */
    private ArrayList<String> allNames = new ArrayList<>();
    private ArrayList<String> allNumbers = new ArrayList<>();

    /**
     * The entries shown now. The list positions index these lists.
     */
    private ArrayList<String> foundNames = new ArrayList<>();
    private ArrayList<String> foundNumbers = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_contact);
        setResult(RESULT_CANCELED);

        editTextSearchContact = findViewById(R.id.editTextSearchContact);
        listViewFoundContacts = findViewById(R.id.listViewFoundContacts);

        editTextSearchContact.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showContacts(s.toString());
            }
        });

        listViewFoundContacts.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onContactSelected(position);
            }
        });

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            loadContacts();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, REQUEST_READ_CONTACTS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_READ_CONTACTS) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                loadContacts();
            } else {
                Toast.makeText(this, getString(R.string.search_contact_no_permission), Toast.LENGTH_LONG).show();
                finish();
            }
        }
    }

    /**
     * Reads every phone entry, sorted by name, then shows those matching the current search text.
     */
    private void loadContacts() {
        allNames = new ArrayList<>();
        allNumbers = new ArrayList<>();
        String[] projection = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER};
        Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                projection, null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC");
        if (cursor != null) {
            try {
                int nameIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
                int numberIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                while (cursor.moveToNext()) {
                    String number = cursor.getString(numberIndex);
                    if (number == null || number.trim().isEmpty()) continue;
                    String name = nameIndex < 0 ? null : cursor.getString(nameIndex);
                    allNames.add(name == null ? "" : name);
                    allNumbers.add(number);
                }
            } finally {
                cursor.close();
            }
        }
        showContacts(editTextSearchContact.getText().toString());
    }

    /**
     * Shows the entries whose name contains the text (ignoring case), or whose number contains it
     * once both are reduced to digits. An empty text shows every entry.
     */
    private void showContacts(String searchText) {
        String text = searchText.trim().toLowerCase();
        String digits = text.replaceAll("[^0-9]", "");
        foundNames = new ArrayList<>();
        foundNumbers = new ArrayList<>();
        for (int i = 0; i < allNumbers.size(); i++) {
            boolean matches = text.isEmpty()
                    || allNames.get(i).toLowerCase().contains(text)
                    || (!digits.isEmpty() && allNumbers.get(i).replaceAll("[^0-9]", "").contains(digits));
            if (matches) {
                foundNames.add(allNames.get(i));
                foundNumbers.add(allNumbers.get(i));
            }
        }
        listViewFoundContacts.setAdapter(new MyContactsAdapter(foundNames, foundNumbers, this, "Contacts"));
    }

    private void onContactSelected(int position) {
        Intent data = new Intent();
        data.putExtra("SelectedPhoneNumber", localNumber(foundNumbers.get(position)));
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Reduces a stored number to the local form the order screens check: a 9-digit mobile
     * ("77 123-4567" or "+967 771 234 567" give "771234567") or an 8-digit landline. Everything but
     * digits and '+' is dropped, then a leading +967 or 00967. A 7-digit rest after the country
     * code is a landline without its trunk 0, which is put back ("+967 1 234567" gives
     * "01234567"). Other numbers are returned as cleaned, and the caller's checks reject them.
     */
    static String localNumber(String number) {
        String vNumber = number.replaceAll("[^0-9+]", "");
        boolean hadCountryCode = false;
        if (vNumber.startsWith("+967")) {
            vNumber = vNumber.substring(4);
            hadCountryCode = true;
        } else if (vNumber.startsWith("00967")) {
            vNumber = vNumber.substring(5);
            hadCountryCode = true;
        }
        if (hadCountryCode && vNumber.length() == 7) {
            vNumber = "0" + vNumber;
        }
        return vNumber;
    }
}

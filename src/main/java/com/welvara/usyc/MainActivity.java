/*
 * Main screen that lists the contacts saved in ContactsDatabase in a RecyclerView, filtered by the
 * search box. onCreate wires up views and ads, then either requests permissions or, once they are
 * held, shows the stored list. If the store is empty, it first imports phone contacts through
 * waitForContacts. importPhoneContacts fills the store from the system contacts and from
 * data.DataHelper. showContacts rebuilds the shared contacts list from the store, and
 * filterContacts hands a filtered copy of it to the adapter. A remote check at startup may show a
 * dialog.
 */
package com.welvara.usyc;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import app.settings.Contact;
import app.settings.ContactsAdapter;
import app.settings.ContactsDatabase;
import app.settings.NativeAdLoader;

import w4.h_2;

public class MainActivity extends AppCompatActivity {

    /**
     * Columns read for each phone row. importPhoneContacts looks each one up by name, so their
     * order here does not matter.
     */
    private static final String[] CONTACT_PROJECTION = new String[]{
            ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.NUMBER,
            ContactsContract.CommonDataKinds.Phone.PHOTO_URI,
    };
    private final boolean ready = true;
    /**
     * Gate for waitForContacts. Callers set it false, so the first tick only flips it and the next
     * tick does the import.
     */
    boolean contactsReady = false;
    /**
     * Set after the first back press shows the interstitial, so later presses finish the activity.
     */
    boolean adShown = false;
    private g2.a_2 mInterstitialAd;
    private Context context;
    private Activity activity;
    private ContactsDatabase mContactsDatabase;
    private RecyclerView contactList;
    /**
     * Master list shared by showContacts and filterContacts. It holds the sorted contacts, plus a
     * Contact(2) entry at index 1 when showContacts inserts one.
     */
    private List<Contact> contacts = new ArrayList<>();
    private ContactsAdapter adapter;
    private EditText searchInput;
    private TextView statusText;
    private LinearLayout hintLayout;
    private FirebaseAnalytics mFirebaseAnalytics;

    private void openUri(Uri uri) {
        Intent browser = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(browser);
    }

    /**
     * Registers an h_2 callback whose b reads ver and shows a dialog only when ver exceeds 34. Any
     * missing key or failed read throws into the empty catch, so no dialog appears. The positive
     * button, labelled with the title, opens url; when exit is true, finishAffinity also closes
     * the task's activities. The a callback shows the error text in a toast.
     */
    private void checkForUpdate() {
        com.google.firebase.database.c_2.b().e().g("MANAGE").g("UPDATE").b(new h_2() {
            @Override
            public void a(w4.a_2 databaseError) {
                Toast.makeText(activity, databaseError.toString(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void b(com.google.firebase.database.a_2 dataSnapShot) {
                try {
                    int ver = dataSnapShot.a("ver").e(Integer.class);
                    if (ver > 34) {  // if there is new version
                        String title = dataSnapShot.a("title").d().toString();
                        String message = dataSnapShot.a("msg").d().toString();
                        boolean cancelable = dataSnapShot.a("cancelable").e(Boolean.class);
                        boolean exit = dataSnapShot.a("exit").e(Boolean.class);
                        String url = dataSnapShot.a("url").d().toString();
                        new AlertDialog.Builder(MainActivity.this).setTitle(title)
                                .setMessage(message).setCancelable(cancelable).setPositiveButton(title,
                                        (dialog, which) -> {
                                            openUri(Uri.parse(url));
                                            if (exit) {
                                                finishAffinity();
                                            }
                                        }).show();
                    }
                } catch (Exception ignored) {
                }
            }
        });
    }


    /**
     * Names match case-insensitively, while numbers match only as typed, using contains. Any
     * contact whose fields throw, such as one with a null name, is skipped by the empty catch.
     */
    private void filterContacts(CharSequence userInput) {
        // Empty input sets the full list, as showContacts built it, and stops there.
        if (!(userInput.length() > 0) || userInput.toString().isEmpty()) {
            adapter.setContacts(contacts);
            return;
        }
        List<Contact> filteredContacts = new ArrayList<>();
        for (Contact custom : contacts) {
            try {
                if (custom.name.toLowerCase().contains(userInput.toString().toLowerCase()) || custom.number.contains(userInput)) {
                    filteredContacts.add(custom);
                }
            } catch (Exception ignored) {
            }
        }
        // add(1, ...) needs at least one element. One match gives [match, Contact(2)], and three
        // matches put the entry second. On an empty list this call would throw
        // IndexOutOfBoundsException.
        if (filteredContacts.size() > 0) {
            filteredContacts.add(1, new Contact(2));
        }
        adapter.setContacts(filteredContacts);
    }

    /**
     * Reads every phone row, so a contact with several numbers leads to several saveContact calls.
     * If the query returns null, nothing runs, including the data.DataHelper merge, because the
     * finally block sits inside the null check.
     */
    private void importPhoneContacts() {
        Cursor phones = getContentResolver()
                .query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, CONTACT_PROJECTION, null, null, null);

        if (phones != null) {
            try {
                final int nameColumnIndex = phones
                        .getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
                final int phoneColumnIndex = phones
                        .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                final int imgUriColumnIndex = phones
                        .getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_URI);
                final int contactIndex = phones
                        .getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID);
                while (phones.moveToNext()) {
                    final String name = phones.getString(nameColumnIndex);
                    final String phoneNumber = phones.getString(phoneColumnIndex);
                    final String imgUri = phones.getString(imgUriColumnIndex);
                    // A null photo URI is stored as an empty string. The third argument is the
                    // row's contact id.
                    mContactsDatabase.saveContact(name, phoneNumber, phones.getString(contactIndex), (imgUri == null) ? "" : imgUri);
                }
            } finally {
                // The cursor is closed even if saveContact throws. After that, each
                // data.DataHelper contact goes to updateContact, and a failure on one does not
                // stop the rest.
                phones.close();

                data.DataHelper dataHelper = new data.DataHelper(context);
                List<Contact> additionalContactsNumbers = dataHelper.getContacts();
                for (Contact contact : additionalContactsNumbers) {
                    try {
                        mContactsDatabase.updateContact(contact.name, contact.number);
                    } catch (Exception ignored) {
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the list from the store on each call, so repeated calls do not duplicate entries.
     * setId(1) is applied to every stored contact, and sorting uses an Arabic-locale Collator on
     * getName. The Contact(2) entry is inserted after sorting, so sorting never moves it. With a
     * single contact, add(1) appends it.
     */
    private void showContacts() {
        contacts.clear();
        statusText.setText(R.string.loading);
        for (Contact contact : mContactsDatabase.getAllContacts()) {
            contact.setId(1);
            contacts.add(contact);
        }
        final Collator collator = Collator.getInstance(new Locale("ar"));
        Collections.sort(contacts,
                (contact1, contact2) -> MainActivity.compareContacts(collator, contact1,
                        contact2));
        statusText.setText(R.string.your_contacts);
        if (NativeAdLoader.isNetworkAvailable(this) && !contacts.isEmpty()) {
            contacts.add(1, new Contact(2));
        }
        adapter.setContacts(contacts);

    }

    private void requestPermissions() {
        statusText.setText(R.string.givePermission);
        String[] permissions = {android.Manifest.permission.READ_CONTACTS, android.Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_CALL_LOG};
        // Request code 9 comes back in onRequestPermissionsResult, which does not inspect it.
        ActivityCompat.requestPermissions(activity, permissions, 9);
    }

    private static int compareContacts(Collator collator, Contact contact1, Contact contact2) {
        return collator.compare(contact1.getName(), contact2.getName());
    }

    private static void ignoreCallback(InitializationStatus what) {

    }

    /**
     * True when any of the four permissions requested above is not granted.
     */
    private boolean hasMissingPermissions() {
        return ContextCompat.checkSelfPermission(activity, android.Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(activity, android.Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CALL_LOG) != PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Each tick is posted to a Handler for the calling thread's looper, here the main thread, so
     * the import runs on that thread. From a call with contactsReady false, the tick at 300 ms
     * sets it true and reposts. The tick at 600 ms then imports and shows the list.
     */
    public void waitForContacts() {
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!contactsReady) { // wait for import
                    contactsReady = true; // flag as ready
                    handler.postDelayed(this, 300);
                } else {
                    importPhoneContacts();
                    statusText.setText(R.string.your_contacts);
                    showContacts();
                }
            }
        }, 300);
    }

    /**
     * Takes a View so it can act as a click handler. It opens a fixed chat link through
     * ACTION_VIEW.
     */
    public void inSendNotes(View view) {
        startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://api.whatsapp.com/send?phone=+15550100000")));
    }

    /**
     * The first press, when an interstitial is stored, calls d on it and the activity stays open.
     * mInterstitialAd is set only when the g2.b_2 object's b runs, and its a sets the field to
     * null.
     */
    @Override
    public void onBackPressed() {
        if (mInterstitialAd != null && !adShown) {
            mInterstitialAd.d(this);
            adShown = true; // flag as shown
        } else
            finish();
    }

    /**
     * The views and the adapter are set up before the permission branch, since both import paths
     * write to statusText and the adapter. mContactsDatabase must exist before getContactCount is
     * called. checkForUpdate runs whether or not the permissions are held.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        l4.d_2.p(this);
        n4.e_2.c().e(r4.a_2.b());
        context = this;
        activity = this;
        hintLayout = findViewById(R.id.llHint);
        searchInput = findViewById(R.id.etSearch);
        // Filters on every edit through onTextChanged. The other two callbacks are left empty.
        searchInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filterContacts(s);
            }
        });
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        contactList = findViewById(R.id.rvContacts);
        statusText = findViewById(R.id.tvMainActivityTitle);
        adapter = new ContactsAdapter(context, this);

        mContactsDatabase = new ContactsDatabase(this);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        MobileAds.initialize(this, MainActivity::ignoreCallback);
        g2.a_2.a(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", new AdRequest.Builder().build(),
                new g2.b_2() {

                    @Override
                    public void a(LoadAdError loadAdError) {
                        mInterstitialAd = null;
                    }

                    @Override
                    public void b(g2.a_2 interstitialAd) {
                        mInterstitialAd = interstitialAd;
                    }
                });

        AdView adView = findViewById(R.id.bannerHome);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        contactList.setLayoutManager(
                new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        contactList.setAdapter(adapter);

        if (hasMissingPermissions()) { // check and request necessary permissions
            requestPermissions();
        } else {
            // A non-empty store is shown without a new import; the refresh menu item forces one.
            if (mContactsDatabase.getContactCount() <= 0) { // no contacts stored yet, import them
                statusText.setOnClickListener(null);
                statusText.setText(R.string.loading);
                contactsReady = false; // wait for import contacts
                waitForContacts();
            } else showContacts();
        }

        checkForUpdate();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_activity_menu, menu);
        return true;
    }

    /**
     * Refresh reimports and then reshows through waitForContacts. Info reveals the hint layout
     * that onRemoveLLHint hides. Every branch falls through to the superclass result.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        Intent intent;
        switch (id) {
            case R.id.menu_refresh:
                statusText.setText(R.string.loading);
                // refresh contacts
                contactsReady = false; // wait for import
                waitForContacts();
                break;
            case R.id.menu_setting:
                intent = new Intent(this, Settings.class);
                startActivity(intent);
                break;
            case R.id.menu_privacyPolicy:
                intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://blog.studio.example/privacy-policy.html"));
                startActivity(intent);
                break;
            case R.id.menu_contact:
                openUri(Uri.parse("https://www.vendor.example/pro-version.html"));
                break;
            case R.id.menu_info:
                hintLayout.setVisibility(View.VISIBLE);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    public void onRemoveLLHint(View view) {
        hintLayout.setVisibility(View.GONE);
    }

    /**
     * Only grantResults 0 to 2 are checked, matching READ_CONTACTS, READ_PHONE_STATE and
     * RECORD_AUDIO in request order. An empty array, as on a cancelled request, takes the else
     * branch. On refusal, the status text becomes tappable to request the same four permissions
     * again with code 9. On success, that listener is cleared.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED)) {
            statusText.setOnClickListener(null);
            statusText.setText(R.string.loading);
            contactsReady = false; // wait for import

            waitForContacts();
        } else {
            statusText.setText(R.string.givePermission);
            statusText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActivityCompat.requestPermissions(activity,
                            new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_CALL_LOG}, 9);
                }
            });
        }
    }
}

/*
 * Settings screen that lists one setting row in a RecyclerView and offers actions to send feedback
 * by email, show an about dialog, rate the app and share it. onCreate inflates the layout and
 * attaches a vertical LinearLayoutManager and a SettingsAdapter. It also creates a DataHelper,
 * then calls setupList, which needs the adapter to be set first. Each action method takes a View
 * and opens its own intent or dialog.
 */
package com.welvara.usyc;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.settings.Preferences;
import app.settings.SettingItem;
import app.settings.SettingsAdapter;

import data.DataHelper;

public class Settings extends AppCompatActivity {

    DataHelper helper;

    RecyclerView recyclerView;
    SettingsAdapter adapter;
    LinearLayoutManager layoutManager;

    private void setupList() {
        // Builds the only row: a type-3 item holding the current mute and repeat values from
        // Preferences, inserted at position 0.
        SettingItem item = new SettingItem();

        item.setMuteMode(Preferences.isMuteMode(this));
        item.setRepeatEnabled(Preferences.isRepeatEnabled(this));

        item.setType(3);

        adapter.addItem(0, item);
    }
    public void inSendNotes(View v){
        // SENDTO with a mailto URI limits the chooser to apps that handle that scheme. When none
        // exists, the catch shows a short toast instead of crashing.
        Intent sendIntent = new Intent(Intent.ACTION_SENDTO,
                Uri.fromParts(
                        "mailto","feedback@studio.example", null));
        sendIntent.putExtra(Intent.EXTRA_EMAIL, "feedback@studio.example");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        try {
            startActivity(Intent.createChooser(sendIntent, "eMail"));
        }
        catch (ActivityNotFoundException ex) {
            Toast
                    .makeText(this,
                            "ليس لديكم تطبيق يستخدم البريد الإلكتروني",
                            Toast.LENGTH_SHORT)
                    .show();
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        recyclerView = findViewById(R.id.rvRecyclerView);


        recyclerView.setLayoutManager(
                layoutManager = new LinearLayoutManager(
                        this, LinearLayoutManager.VERTICAL, false));


        helper = new DataHelper(this);

        // The adapter must be assigned before setupList, which calls adapter.addItem and would
        // throw on a null adapter.
        recyclerView.setAdapter(adapter = new SettingsAdapter(this));

        setupList();

    }


    public void onInfo(View view) {
        // Builds the message from string resources joined with fixed version and developer text.
        // The OK button has no listener, so it only closes the dialog.
        String about = getString(R.string.about_app) + "\n\n" +
                getString(R.string.version) + "\n2022.06.14 (34)\n\n" +
                getString(R.string.studio) + "\n" +
                getString(R.string.welvara_studio) + "\n\n" +
                getString(R.string.developer) + "\nSam Rivers";

        new AlertDialog.Builder(this)
                .setTitle(R.string.About)
                .setMessage(about)
                .setPositiveButton(R.string.OK, null)
                .show();
    }

    public void onRate(View view) {
        Preferences.openMarket(this, getPackageName());
    }

    public void onShare(View view) {
        // Shares the app name, the description and a store link built from this package name as
        // plain text.
        String content = getString(R.string.app_name) + "\n"
                + getString(R.string.about_app)
                + "\nhttps://play.google.com/store/apps/details?id="
                + getPackageName();

        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, content);
        shareIntent.setType("text/plain");
        startActivity(Intent.createChooser(shareIntent, "Share"));
    }


}

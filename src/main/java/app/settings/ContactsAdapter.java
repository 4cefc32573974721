/*
 * Shows a list of contact rows and ad rows, and lets each contact row record a spoken name. Each
 * row's view type comes from its Contact's id: type 2 gets an ad layout that starts loading when
 * it is created, and any other type gets a contact row. One MediaRecorder and one recordingContact
 * are shared by all rows. A press on any row starts a recording when none is running and otherwise
 * stops the running one. Every press ends with notifyDataSetChanged, so every row is bound again
 * and each button shows "stop" only for the contact being recorded.
 */
package app.settings;

import android.app.Activity;
import android.content.Context;
import android.media.MediaRecorder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvara.usyc.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import data.DataHelper;

/**
 * Rows with id 1 are contacts, whose button records the contact's spoken name into the file that
 * BroadK plays; rows with id 2 hold a native ad.
 */
public class ContactsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final Activity activity;
    /**
     * The caller's list is kept as given, not copied, so later changes to it show only after
     * another notify call.
     */
    private List<Contact> contacts = new ArrayList<>();
    /**
     * Non-null exactly while a recording runs; onRecordPressed picks start or stop from this
     * alone.
     */
    private MediaRecorder recorder;
    /**
     * Compared by identity in onBindViewHolder, so only the very Contact object that started the
     * recording shows the stop label.
     */
    private Contact recordingContact;

    public ContactsAdapter(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    public void setContacts(List<Contact> contacts) {
        this.contacts = contacts;
        notifyDataSetChanged();
    }

    /**
     * The same path as BroadK.getRecordPath: <files dir>/.Recs/<digits>.wav.
     */
    private String getRecordPath(Contact contact) {
        File path = new File(context.getFilesDir(), ".Recs");
        // The .Recs folder is created on first use so MediaRecorder can open the file;
        // ContactsTest expects exactly <files dir>/.Recs/<extractDigits(number)>.wav.
        if (!path.exists()) {
            path.mkdirs();
        }
        String name = new ContactsDatabase(context).extractDigits(contact.number);
        return path.getAbsolutePath() + "/" + name + ".wav";
    }

    /**
     * The first press starts recording; the next one stops, saves and registers the contact.
     */
    private void onRecordPressed(Contact contact) {
        if (recorder == null) {
            // Passing -1 yields the stored rate; ContactsTest stores 16000 through the same method
            // and expects the recorder's sampling rate to be 16000.
            int rate = Preferences.setSoundQuality(context, -1);
            // Unset means the spinner's first entry.
            if (rate == 0) rate = 44000;
            recorder = new MediaRecorder();
            // MediaRecorder needs the source, then the output format, then the encoder, and all of
            // them before prepare; reordering these calls throws IllegalStateException.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setAudioSamplingRate(rate);
            recorder.setOutputFile(getRecordPath(contact));
            try {
                recorder.prepare();
                recorder.start();
                // Set only after start succeeds, so a failed start leaves both fields null and the
                // next press tries a new recording.
                recordingContact = contact;
            } catch (IOException | IllegalStateException e) {
                e.printStackTrace();
                // Releasing and clearing the recorder on failure keeps the "recorder null means
                // idle" rule, so the next press starts again.
                recorder.release();
                recorder = null;
            }
        } else {
            // This branch runs whichever row was pressed; recordingContact, not the pressed
            // contact, is the one saved and registered.
            recorder.stop();
            recorder.release();
            recorder = null;
            // The contact is marked both in ContactsDatabase and in DataHelper; the DataHelper
            // entry is what lets a later import or refresh mark the contact registered again.
            new ContactsDatabase(context).setRegistered(recordingContact.name, "true");
            new DataHelper(context).saveContact(recordingContact.name, recordingContact.number);
            // Updates the row's object in place, so the rebind below shows "registered" without
            // reloading the list.
            recordingContact.setRegistered(true);
            recordingContact = null;
        }
        // Needed in both branches so the pressed row's label switches between record and stop.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 1 carries type 2 when an ad row is present (listSortedWithAdRowOnlyOnline);
        // that row's Contact has a null name.
        return contacts.get(position).getId();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Ad rows get an anonymous holder because onBindViewHolder binds nothing into them; the ad
        // fills the inflated view by itself.
        if (viewType == 2) {
            View adView = activity.getLayoutInflater()
                    .inflate(R.layout.native_ad_contacts, parent, false);
            new NativeAdLoader().loadAd(context, adView, "ca-app-pub-0000000000000000/0000000000",
                    R.layout.native_ad_contacts);
            return new RecyclerView.ViewHolder(adView) {
            };
        }
        return new ContactViewHolder(
                activity.getLayoutInflater().inflate(R.layout.item_contact, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Ad holders fall through untouched, so a recycled ad view keeps the ad it loaded.
        if (holder instanceof ContactViewHolder) {
            ContactViewHolder h = (ContactViewHolder) holder;
            Contact contact = contacts.get(position);
            h.nameText.setText(contact.getName());
            h.numberText.setText(contact.getNumber());
            h.registeredText.setText(contact.isRegistered() ? R.string.registered
                    : R.string.not_registered);
            h.recordButton.setText(contact == recordingContact ? R.string.stop : R.string.record);
            // The lambda captures this position's Contact; each rebind puts a new listener in
            // place, so a recycled view never records for the contact it used to show.
            h.recordButton.setOnClickListener(v -> onRecordPressed(contact));
        }
    }

    private static class ContactViewHolder extends RecyclerView.ViewHolder {
        TextView nameText, numberText, registeredText;
        Button recordButton;

        private ContactViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tvName);
            numberText = itemView.findViewById(R.id.tvNumber);
            registeredText = itemView.findViewById(R.id.tvRegistered);
            recordButton = itemView.findViewById(R.id.bRecord);
        }
    }
}

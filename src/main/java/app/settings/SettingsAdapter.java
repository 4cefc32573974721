/*
 * Drives a RecyclerView settings screen whose rows all use one layout, item_settings, and keep
 * their state through the static helpers in Preferences. onCreateViewHolder inflates the row and
 * keeps the parent for later dialogs, and the holder constructor starts a native ad load into that
 * row. onBindViewHolder then wires the battery notice, work, mute and repeat switches, the volume
 * bar, both delay texts and the sample-rate spinner. Most state is read from Preferences at bind
 * time, but the mute and repeat switches take their first state from the SettingItem.
 */
package app.settings;

import static app.settings.Preferences.getSoundQualityIndex;
import static app.settings.Preferences.isMuteMode;
import static app.settings.Preferences.setDelayTime;
import static app.settings.Preferences.setRepeatDelay;
import static app.settings.Preferences.setSoundQuality;
import static app.settings.Preferences.setSoundValue;
import static app.settings.Preferences.toggleMuteMode;
import static app.settings.Preferences.toggleRepeat;
import static app.settings.Preferences.toggleWorkState;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.welvara.usyc.R;

import data.DataHelper;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.List;

public class SettingsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private Context context;
    private List<SettingItem> items;
    /**
     * Set in onCreateViewHolder. showDelayDialog inflates against it, so dialogs can only open
     * once a holder exists.
     */
    private View parentView;
    DataHelper helper;

    public SettingsAdapter(Context context) {
        this.context = context;
        helper = new DataHelper(context);
        items = new ArrayList<>();
    }


    /**
     * Opens the system list of battery-optimisation exemptions.
     */
    private void openBatterySettings(DialogInterface dialogInterface, int i) {
        Intent intent = new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
        context.startActivity(intent);
    }


    /**
     * Explains battery optimisation, and its OK button opens the exemption settings.
     */
    private void showBatteryDialog(View v) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.outOfBatOpt)
                .setMessage(R.string.batOptDet)
                .setPositiveButton(R.string.OK, (dialog, which) -> openBatterySettings(dialog, which))
                .show();
    }


    /**
     * Flips the stored work flag and checks the switch to match. It then reads the flag again
     * (toggle false) to choose the style: off shows the enable text on red, on shows the disable
     * text on white.
     */
    private void toggleWork(SettingsViewHolder holder, View v) {
        holder.workSwitch.setChecked(toggleWorkState(context, true));
        if (!toggleWorkState(context, false)) {
            holder.workSwitch.setText(context.getString(R.string.enable));
            holder.workSwitch.setBackgroundColor(Color.RED);
        } else {
            holder.workSwitch.setText(context.getString(R.string.Disable));
            holder.workSwitch.setBackgroundColor(Color.WHITE);
        }
    }


    /**
     * Reuses the delay dialog with repeat set, so it edits RepeatDelay instead of DelayTime.
     */
    private void showRepeatDialog(SettingsViewHolder h, View v) {
        showDelayDialog(h, true);
    }

    /**
     * Shared by both delay settings. With repeat true it uses the RepeatDelay key, the repeat
     * message and repeatDelayText; otherwise it uses DelayTime and delayText.
     */
    private void showDelayDialog(final SettingsViewHolder holder, final boolean repeat) {

        // Inflated with parentView as layout parent but not attached, so its layout params resolve
        // without adding it to the list.
        View v = LayoutInflater.from(parentView.getContext()).inflate(R.layout.alert_delay_time, ((ViewGroup) parentView), false);
        androidx.appcompat.app.AlertDialog.Builder dialog = new androidx.appcompat.app.AlertDialog.Builder(context);
        dialog.setView(v);

        androidx.appcompat.app.AlertDialog alertDialog = dialog.create();
        alertDialog.setCancelable(true);
        // Shown first, and its fields are then filled in place on the visible dialog.
        alertDialog.show();

        EditText delayInput = v.findViewById(R.id.etDelayTime);
        // Passing -1 only reads, so the field opens with the current stored seconds.
        delayInput.setText((repeat ? setRepeatDelay(context, -1) : setDelayTime(context, -1)) + "");
        TextView alertMsg = v.findViewById(R.id.tvAlertMsg);
        if (repeat) alertMsg.setText(R.string.repeatingDelayTime);
        TextView submit = v.findViewById(R.id.tvSubmit);

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int val;
                try {
                    val = Integer.parseInt(delayInput.getText().toString());
                } catch (NumberFormatException e) {
                    // Empty or non-numeric input is treated as out of range
                    val = 0;
                }
                // Accepts 3 to 12 inclusive. For example, 12 is saved and closes the dialog, while
                // 13, or the 0 from bad input, shows the toast and keeps the dialog open.
                if (val > 2 && val < 13) {
                    if (repeat) {
                        // The setter returns the stored value, so the label shows exactly what was
                        // saved.
                        holder.repeatDelayText.setText(context.getString(R.string.repeatEch) + " " + setRepeatDelay(context, val) + " " + context.getString(R.string.second));
                    } else
                        holder.delayText.setText(context.getString(R.string.time_to_delay) + " " + setDelayTime(context, val) + " " + context.getString(R.string.second));
                    alertDialog.dismiss();
                } else Toast.makeText(SettingsAdapter.this.context, R.string.mustBe3To12, Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Inserts at the given index and notifies only that position; the index must lie between 0 and
     * the current size.
     */
    public void addItem(int position, SettingItem item) {
        items.add(position, item);
        notifyItemInserted(position);
    }



    public void setupSoundSpinner(SettingsViewHolder holder) {

        // Rates in spinner order; getSoundQualityIndex relies on this same order to restore the
        // selection.
        final List<Integer> qualities = new ArrayList<>();
        qualities.add(44000);
        qualities.add(32000);
        qualities.add(22000);
        qualities.add(16000);
        qualities.add(11000);
        qualities.add(8000);

        ArrayAdapter<Integer> dataAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, qualities);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        holder.sampleSpinner.setAdapter(dataAdapter);
        holder.sampleSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int pos, long id) {
                // Saves the chosen rate, not its position; for example, position 2 saves 22000.
                setSoundQuality(context, qualities.get(pos));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // With nothing selected, the spinner falls back to the stored rate's position.
                holder.sampleSpinner.setSelection(getSoundQualityIndex(context));
            }
        });
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Reads the holder's current adapter position instead of the position argument.
        final SettingItem item = items.get(holder.getAdapterPosition());

        if (holder instanceof SettingsViewHolder) {

            final SettingsViewHolder h = (SettingsViewHolder) holder;

            // isIgnoringBatteryOptimizations exists from API 23. Before that, or when the app is
            // already exempt, the notice is hidden.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                if (pm.isIgnoringBatteryOptimizations(context.getPackageName())) {
                    h.batteryOptLayout.setVisibility(View.GONE);
                } else {
                    h.batteryOptLayout.setOnClickListener(v -> showBatteryDialog(v));

                }
            } else {
                h.batteryOptLayout.setVisibility(View.GONE);
            }


            h.workSwitch.setOnClickListener(v -> toggleWork(h, v));
            // Reads only (toggle false). Only the off case restyles here, with the enable text on
            // red.
            h.workSwitch.setChecked(toggleWorkState(context, false));
            if (!h.workSwitch.isChecked()){
                h.workSwitch.setText(context.getString(R.string.enable));
                h.workSwitch.setBackgroundColor(Color.RED);
            }

            h.muteSwitch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    h.muteSwitch.setChecked(toggleMuteMode(context));
                    if (isMuteMode(context)) {
                        h.warningText.setText(R.string.it_will_work_ever_the_phone_in_mute_mode);
                    } else {
                        h.warningText.setText(R.string.notIfSilent);
                    }
                }
            });


            // First state comes from the item, not Preferences; each later click shows the stored
            // value returned by toggleMuteMode.
            if (item.isMuteMode()) {
                h.muteSwitch.setChecked(true);
                h.warningText.setText(R.string.it_will_work_ever_the_phone_in_mute_mode);

            } else {
                h.muteSwitch.setChecked(false);
                h.warningText.setText(R.string.notIfSilent);
            }

            h.muteSwitch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    h.muteSwitch.setChecked(toggleMuteMode(context));
                    if (isMuteMode(context)) {
                        h.warningText.setText(R.string.it_will_work_ever_the_phone_in_mute_mode);
                    } else {
                        h.warningText.setText(R.string.notIfSilent);
                    }
                }
            });

            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

            // The bar's range follows the device's music stream, and a stored value above the
            // maximum is shown at the maximum.
            h.volumeBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
            // Progress is set before the listener is attached, so restoring the saved value does
            // not save it again.
            h.volumeBar.setProgress(setSoundValue(context, -1));
            h.volumeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                    // Saves every progress step; the stream volume itself is not changed here.
                    setSoundValue(context, progress);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });


            // Reads with -1, so binding never changes the stored delay; with the default, the
            // label is the time_to_delay text, 3, then the second text.
            h.delayText.setText(context.getString(R.string.time_to_delay) + " " + setDelayTime(context, -1) + " " + context.getString(R.string.second));
            h.delayText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showDelayDialog(h, false);
                }
            });

            // The adapter must be in place before setSelection. With the default 0 stored,
            // position 0 is selected, and once onItemSelected fires, 44000 can be saved.
            setupSoundSpinner(h);
            h.sampleSpinner.setSelection(getSoundQualityIndex(context));
            h.repeatSwitch.setChecked(item.isRepeat());

            h.repeatSwitch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    h.repeatSwitch.setChecked(toggleRepeat(context));
                    // Red marks the repeat delay as active and gray as inactive, following the
                    // stored value just returned.
                    if (h.repeatSwitch.isChecked())
                        h.repeatDelayText.setTextColor(Color.RED);
                    else h.repeatDelayText.setTextColor(Color.GRAY);

                }
            });

            h.repeatDelayText.setText(context.getString(R.string.repeatEch) + " " + setRepeatDelay(context, -1) + " " + context.getString(R.string.second));

            // Only the off case sets gray at bind time.
            if (!item.isRepeat())
                h.repeatDelayText.setTextColor(Color.GRAY);

            h.repeatDelayText.setOnClickListener(v -> showRepeatDialog(h, v));

        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        // Kept for showDelayDialog, which needs a ViewGroup to inflate its layout against.
        parentView = parent;
        LayoutInflater myInflater = LayoutInflater.from(context);

        // Every view type inflates the same item_settings layout.
        itemView = myInflater.inflate(R.layout.item_settings, parent, false);
        return new SettingsViewHolder(itemView);
    }

    private class SettingsViewHolder extends RecyclerView.ViewHolder {
        LinearLayout batteryOptLayout,warningLayout;
        SwitchCompat muteSwitch, repeatSwitch, workSwitch;
        TextView batteryOptText, warningText, delayText, repeatDelayText;
        Spinner sampleSpinner;
        SeekBar volumeBar;

        private SettingsViewHolder(View itemView) {
            super(itemView);
            // The initialization result is not used
            MobileAds.initialize(context, status -> {
            });
            // Each created holder starts its own ad load into its row, with a fresh NativeAdLoader
            // and so a fresh single retry.
            new NativeAdLoader().loadAd(context, itemView, "ca-app-pub-0000000000000000/0000000000", R.layout.native_ad_contacts);
            // Views are looked up once here and reused on every bind.
            batteryOptLayout = itemView.findViewById(R.id.llBatOpt);
            muteSwitch = itemView.findViewById(R.id.sMuteMode);
            repeatSwitch = itemView.findViewById(R.id.sRepeatSpeaking);
            workSwitch = itemView.findViewById(R.id.sWork);
            warningText = itemView.findViewById(R.id.tvWarning);
            repeatDelayText = itemView.findViewById(R.id.tvRepeatDelayTime);
            delayText = itemView.findViewById(R.id.tvDelayTime);
            batteryOptText = itemView.findViewById(R.id.tvBatteryOptimisation);
            warningLayout = itemView.findViewById(R.id.llWarning);
            sampleSpinner = itemView.findViewById(R.id.spinnerSample);
            volumeBar = itemView.findViewById(R.id.sbSoundValue);
        }
    }
}

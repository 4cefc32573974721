/*
 * Reacts to phone-state broadcasts by playing a stored recording for the caller and replaying it
 * while the phone rings. onReceive records the new state in the Settings preferences and, when it
 * changed, calls handleRinging. handleRinging loads settings and volumes, waits delaySeconds, then
 * passes the caller's digits to playFile. When the first playback completes, repeatPlayback
 * starts; it ticks once a second and replays with adjusted music and ring volumes. The intent,
 * context, volume snapshot and sound path are shared through fields, so loadSettings must run
 * before playFile, and playFile before repeatPlayback.
 */
package com.welvara.usyc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.telephony.TelephonyManager;

import java.io.File;
import java.io.IOException;

import app.settings.ContactsDatabase;
import app.settings.Preferences;

public class BroadK extends BroadcastReceiver {

    private AudioManager mAudioManager;
    private ContactsDatabase soundResolver;
    String incomingNumber;
    private Intent intent;
    /**
     * callMuted is set true only by loadSettings, when the ring volume is zero. While it is true,
     * replays leave the ring stream untouched.
     */
    private boolean enabled, repeat, muteMode, callMuted = false;
    private int soundValue, delaySeconds, repeatDelaySeconds, maxCallVolume, defaultSoundValue, callVolume, currentCallVolume, musicVolume, savedMusicVolume;
    private String soundPath;
    /**
     * Counts repeatPlayback ticks since the loop began or since the last replay started.
     */
    int repeatCount = 0;
    Context context;

    /**
     * Stops once the stored state is no longer ringing; a missing key counts as ringing, and
     * onReceive updates that key on later broadcasts. With repeatDelaySeconds 5, the first call
     * after completion sees 0 and plays at the fifth tick. It then resets to 0, so it replays
     * about every 5 seconds from the start of each replay.
     */
    private void repeatPlayback() {
        if (repeat) {
            SharedPreferences settings = context.getSharedPreferences("Settings", Context.MODE_PRIVATE);
            String state = settings.getString("state", TelephonyManager.EXTRA_STATE_RINGING);
            if (state.equals(TelephonyManager.EXTRA_STATE_RINGING)) {
                if (repeatCount == repeatDelaySeconds) {
                    // This reads the intent held by this instance, not a newer broadcast. If that
                    // intent is not ringing, returning here posts no further tick and the loop
                    // ends.
                    if (intent.getStringExtra(TelephonyManager.EXTRA_STATE).equals(TelephonyManager.EXTRA_STATE_RINGING)) {
                        final MediaPlayer mediaPlayer = new MediaPlayer();
                        try {
                            mediaPlayer.setDataSource(soundPath);
                            mediaPlayer.prepare();
                            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, musicVolume, 0);
                            if (!callMuted)
                                mAudioManager.setStreamVolume(AudioManager.STREAM_RING, callVolume, 0);
                            mediaPlayer.start();
                            // Completion restores the ring and music volumes captured in
                            // loadSettings, then releases this player.
                            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mediaPlayer) {
                                    if (!callMuted)
                                        mAudioManager.setStreamVolume(AudioManager.STREAM_RING, currentCallVolume, 0);
                                    mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedMusicVolume, 0);
                                    mediaPlayer.release();
                                }
                            });
                            repeatCount = 0;
                        } catch (IOException e) {
                            mediaPlayer.release();
                            e.printStackTrace();
                        } catch (IllegalStateException w) {
                            mediaPlayer.release();
                        }
                    } else
                        return;
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        repeatCount++;
                        repeatPlayback();
                    }
                }, 1000);
            }
        }
    }

    private void onPlaybackComplete(MediaPlayer mediaPlayer) {
        mediaPlayer.release();
        repeatPlayback();
    }

    /**
     * Builds files/.Recs/<name>.wav under the app's internal directory, creating the folder first.
     * For the name 5550100 the result ends in .Recs/5550100.wav.
     */
    public String getRecordPath(String name) {
        String dir = context.getFilesDir().getPath();
        File path = new File(dir, ".Recs");
        if (!path.exists()) {
            path.mkdirs();
        }
        return path.getAbsolutePath() + "/" + name + ".wav";
    }

    /**
     * Reads the settings with defaults MuteMode true, SoundValue the music stream maximum,
     * DelayTime 3, Repeat true and RepeatDelay 5. It then snapshots the current ring and music
     * volumes so they can be restored later.
     */
    public void loadSettings(Context context) {
        SharedPreferences settings = context.getSharedPreferences("Settings", Context.MODE_PRIVATE);
        muteMode = settings.getBoolean("MuteMode", true);
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        maxCallVolume = (mAudioManager != null) ? mAudioManager.getStreamMaxVolume(AudioManager.STREAM_RING) : 10;
        defaultSoundValue = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        soundValue = settings.getInt("SoundValue", defaultSoundValue);
        delaySeconds = settings.getInt("DelayTime", 3);
        enabled = Preferences.toggleWorkState(context, false);
        repeat = settings.getBoolean("Repeat", true);
        repeatDelaySeconds = settings.getInt("RepeatDelay", 5);
        currentCallVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_RING);
        if (currentCallVolume <= 0) {
            callMuted = true;
        }
        savedMusicVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    public void playFile(String mediaName) {
        // Integer arithmetic: a maxCallVolume of 7 gives 140 / 100 = 1. With defaultSoundValue 15
        // and soundValue 5, musicVolume is 75 / 10 = 7.
        callVolume = (currentCallVolume > 0) ? 20 * maxCallVolume / 100 : 0;
        musicVolume = defaultSoundValue * soundValue / 10;
        soundPath = getRecordPath(mediaName);
        final MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(soundPath);
            mediaPlayer.prepare();
            // The first playback leaves volumes unchanged, and its completion releases it and
            // starts the repeat loop. soundPath is kept for the replays.
            mediaPlayer.start();
            mediaPlayer.setOnCompletionListener(mediaPlayer1 -> onPlaybackComplete(mediaPlayer1));
        } catch (IOException e) {
            mediaPlayer.release();
            e.printStackTrace();
        } catch (IllegalStateException r) {
            mediaPlayer.release();
        }
    }

    /**
     * Only the delayed task reads the intent's state and number, so a call that stops ringing
     * within the delay plays nothing. Playback also needs a nonzero ring volume or MuteMode on.
     */
    public void handleRinging(Context context) {
        loadSettings(context);
        if (enabled) {
            // delaySeconds 3 gives 3000 ms. The rest runs on the main thread after the delay, so
            // onReceive returns at once.
            new Handler().postDelayed(() -> {
                if (intent.getStringExtra(TelephonyManager.EXTRA_STATE).equals(TelephonyManager.EXTRA_STATE_RINGING)) {
                    incomingNumber = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
                    soundResolver = new ContactsDatabase(context);
                    if (currentCallVolume > 0 || muteMode) {
                        playFile(soundResolver.extractDigits(incomingNumber));
                    }
                }
            }, delaySeconds * 1000);
        }
    }

    /**
     * Stores each new state, except that a ringing broadcast without a number is not written. A
     * later ringing broadcast carrying the number therefore still differs from the stored value
     * and reaches handleRinging. The default "null" makes the first broadcast count as a change.
     * Changes to states other than ringing also reach handleRinging, which filters them out.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        this.intent = intent;
        this.context = context;
        if (intent.getAction().equals(TelephonyManager.ACTION_PHONE_STATE_CHANGED)) {
            String phone_number = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
            String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
            SharedPreferences settings = context.getSharedPreferences("Settings", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            String oldState = settings.getString("state", "null");
            editor.putString("state", state);
            if (!state.equals(TelephonyManager.EXTRA_STATE_RINGING) || phone_number != null)
                editor.apply();
            if (!oldState.equals(intent.getStringExtra(TelephonyManager.EXTRA_STATE)))
                handleRinging(context);
        }
    }
}

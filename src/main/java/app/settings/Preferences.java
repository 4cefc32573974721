/*
 * Static accessors over two SharedPreferences files: "Settings" for playback options and "work"
 * for a single on/off flag. Most int methods both get and set: -1 only reads, and any other value
 * is saved with apply() and then read back. The read-back returns the new value because apply
 * updates the in-memory map at once. Toggles flip a boolean and return the result, and
 * toggleMuteMode also makes every placed Work_Widget redraw. openMarket opens a package's store
 * page in the store app, or on the web when no app handles it.
 */
package app.settings;

import android.appwidget.AppWidgetManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;

import com.welvara.usyc.Work_Widget;

public class Preferences {
    public static int setSoundQuality(Context context, int n){
        SharedPreferences prefs=  context.getSharedPreferences("Settings",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor= prefs.edit();
        // Any value except -1 is saved, 0 included. The default 0 is none of the listed rates, so
        // getSoundQualityIndex maps it to position 0 (44000).
        if(n!=-1) editor.putInt("SoundQuality",n).apply();

        return prefs.getInt("SoundQuality",0);
    }



    public static int setDelayTime(Context context, int n){
        SharedPreferences prefs=  context.getSharedPreferences("Settings",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=prefs.edit();
        if(n!=-1) editor.putInt("DelayTime",n).apply();

        // Default is 3 seconds; SettingsAdapter accepts only 3 to 12 from the user.
        return prefs.getInt("DelayTime",3);
    }


    public static boolean isMuteMode(Context context){
        SharedPreferences prefs=  context.getSharedPreferences("Settings",Context.MODE_PRIVATE);
        // Counts as on until the first toggle.
        return prefs.getBoolean("MuteMode",true);
    }

    public static boolean isRepeatEnabled(Context context){
        SharedPreferences prefs=  context.getSharedPreferences("Settings",Context.MODE_PRIVATE);
        return prefs.getBoolean("Repeat",true);
    }

    /**
     * With toggle false this only reads; with true it flips the flag and returns the new value.
     * Example: an unset flag reads true, so the first toggle stores and returns false.
     */
    public static boolean toggleWorkState(Context context,boolean toggle){
        SharedPreferences prefs=  context.getSharedPreferences("work",Context.MODE_PRIVATE);
        boolean isWork = prefs.getBoolean("work",true);

        if(toggle)prefs.edit().putBoolean("work",!isWork).apply();
        return prefs.getBoolean("work",true);
    }


    public static void openMarket(Context context,String packageName) {
        Uri uri = Uri.parse("market://details?id=" + packageName);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // FLAG_ACTIVITY_NEW_DOCUMENT exists only from API 21, so older devices get just the
        // no-history and multiple-task flags.
        goToMarket.addFlags(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ?
                Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                : Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            context.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            // Reached when no installed app handles the market scheme; the same details page then
            // opens over https.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }



    public static int setRepeatDelay(Context context, int value) {
        SharedPreferences prefs=  context.getSharedPreferences("Settings",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor= prefs.edit();
        if(value !=-1) editor.putInt("RepeatDelay",value).apply();

        // Default is 5 seconds, with the same -1 read-only rule as the other int settings.
        return prefs.getInt("RepeatDelay",5);
    }


    static int getSoundQualityIndex(Context context) {

        SharedPreferences prefs=  context.getSharedPreferences("Settings",Context.MODE_PRIVATE);
        // Maps a stored sample rate to its spinner position, so the cases must follow the list
        // order in SettingsAdapter.setupSoundSpinner. Any other value, the default 0 included,
        // gives position 0.
        switch (prefs.getInt("SoundQuality",0)){
            case 44000:return 0;
            case 32000:return 1;
            case 22000:return 2;
            case 16000:return 3;
            case 11000:return 4;
            case 8000:return 5;
            default:return 0;

        }

    }

    public static boolean toggleMuteMode(Context context) {
        SharedPreferences prefs=  context.getSharedPreferences("Settings",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=prefs.edit();
        editor.putBoolean("MuteMode",!(prefs.getBoolean("MuteMode",true)));
        editor.apply();
        // A fresh Work_Widget is built only to run its onUpdate with the ids of the placed
        // widgets.
        Work_Widget ww= new Work_Widget();
        // This refreshes every placed widget, so each reflects the new mute state.
        AppWidgetManager widgetManager = AppWidgetManager.getInstance(context);
        int[] ids = widgetManager.getAppWidgetIds(new ComponentName(context, Work_Widget.class));
        ww.onUpdate(context,widgetManager,ids);
        return prefs.getBoolean("MuteMode",true);

    }
    public static boolean toggleRepeat(Context context) {
        SharedPreferences prefs=  context.getSharedPreferences("Settings",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=prefs.edit();
        editor.putBoolean("Repeat",!(prefs.getBoolean("Repeat",true)));
        editor.apply();
        return prefs.getBoolean("Repeat",true);

    }


    public static int setSoundValue(Context context, int value) {

        SharedPreferences prefs=  context.getSharedPreferences("Settings",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor= prefs.edit();
        if (value != -1) editor.putInt("SoundValue",value).apply();
        // Default is 5. The adapter uses this as volume bar progress, and the bar caps it at the
        // music stream maximum.
        return prefs.getInt("SoundValue",5);
    }
}

package com.welvara.usyc;

import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

/**
 * Toggles mode_mute between 1 and 0 and redraws one widget. BroadK reads MuteMode from the
 * Settings file, not this value.
 */
public class MuteRes extends BroadcastReceiver {
    Work_Widget widget;

    @Override
    public void onReceive(Context context, Intent intent) {
        widget = new Work_Widget();
        SharedPreferences settings = context.getSharedPreferences("mode_mute", Context.MODE_PRIVATE);
        SharedPreferences settings2 = context.getSharedPreferences("data", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        // The widget id is stored under data in the data file, with 97 when nothing is stored.
        // Only this id is redrawn.
        int wi = settings2.getInt("data", 97);
        // A missing key counts as 1, so the first toggle stores 0 and reports off.
        if (settings.getInt("mode_mute", 1) == 1) {
            editor.putInt("mode_mute", 0);

            Toast.makeText(context, context.getString(R.string.yes_in_mute) + "_"
                    + context.getString(R.string.off) + "_", Toast.LENGTH_SHORT).show();
        } else {
            editor.putInt("mode_mute", 1);
            Toast.makeText(context, context.getString(R.string.yes_in_mute) + "_"
                    + context.getString(R.string.on) + "_", Toast.LENGTH_SHORT).show();
        }
        editor.apply();
        int[] appWidgetIds = new int[]{wi};
        // onUpdate is called directly on a new Work_Widget instance, not through a broadcast.
        widget.onUpdate(context, AppWidgetManager.getInstance(context), appWidgetIds);
    }
}

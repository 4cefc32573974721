package com.welvara.usyc;

import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

/**
 * Toggles MuteMode in the Settings file, the flag BroadK reads, and redraws every widget.
 */
public class MuteRes extends BroadcastReceiver {
    Work_Widget widget;

    @Override
    public void onReceive(Context context, Intent intent) {
        widget = new Work_Widget();
        SharedPreferences settings = context.getSharedPreferences("Settings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        // A missing key counts as on, so the first toggle stores false and reports off.
        if (settings.getBoolean("MuteMode", true)) {
            editor.putBoolean("MuteMode", false);

            Toast.makeText(context, context.getString(R.string.yes_in_mute) + "_"
                    + context.getString(R.string.off) + "_", Toast.LENGTH_SHORT).show();
        } else {
            editor.putBoolean("MuteMode", true);
            Toast.makeText(context, context.getString(R.string.yes_in_mute) + "_"
                    + context.getString(R.string.on) + "_", Toast.LENGTH_SHORT).show();
        }
        editor.apply();
        // Every placed widget is redrawn.
        AppWidgetManager widgetManager = AppWidgetManager.getInstance(context);
        int[] appWidgetIds = widgetManager.getAppWidgetIds(new ComponentName(context, Work_Widget.class));
        // onUpdate is called directly on a new Work_Widget instance, not through a broadcast.
        widget.onUpdate(context, widgetManager, appWidgetIds);
    }
}

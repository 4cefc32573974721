package com.welvara.usyc;

import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

/**
 * Runs when the widget's work button is pressed. It flips the "work" flag and redraws every placed
 * widget.
 */
public class WorkRes extends BroadcastReceiver{
    Work_Widget widget;

    @Override
    public void onReceive(Context context, Intent intent) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("work", Context.MODE_PRIVATE);

        //reverse status and save it
        boolean status = sharedPreferences.getBoolean("work", true);
        // The default true matches Work_Widget, so the first tap on a fresh install stores false.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("work", !status);
        editor.apply();

        //Initialize a new object
        widget =new Work_Widget();

        //prepare the Manager and the Ids of every placed widget
        AppWidgetManager appWidgetManager =
                AppWidgetManager.getInstance(context);
        // With no widgets placed this is empty, and onUpdate does nothing.
        int[] ids = appWidgetManager.getAppWidgetIds(new ComponentName(context, Work_Widget.class));

        //execute onUpdate method
        widget.onUpdate(context,appWidgetManager,ids);
    }
}

package com.welvara.usyc;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.RemoteViews;

/**
 * Home-screen widget with a work button and a mute button. Each button sends a broadcast to its
 * own receiver.
 */
public class Work_Widget extends AppWidgetProvider {
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {

        // Each placed widget gets new RemoteViews built from the current "work" and "MuteMode"
        // values. A missing key is treated as true, so it shows the "on" images.
        int N = appWidgetIds.length;
        for (int i=0;i<N;i++){
            //get id
            int appWidgetId = appWidgetIds[i];

            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.work__widget);

            // SharedPreferences for Work Key
            SharedPreferences sharedPreferences =
                    context.getSharedPreferences("work",Context.MODE_PRIVATE);
            // SharedPreferences for MuteMode Key
            SharedPreferences mSharedPreferences =
                    context.getSharedPreferences("Settings",Context.MODE_PRIVATE);

            //set pic for button in widget according to Work
            if (sharedPreferences.getBoolean("work",true))
                views.setImageViewResource(R.id.word_wid,R.drawable.on);
            else
                views.setImageViewResource(R.id.word_wid,R.drawable.off);

            //set pic for button in widget according to  MuteMode
            if (mSharedPreferences.getBoolean("MuteMode",true))
                views.setImageViewResource(R.id.mute_wid,R.drawable.onmute);
            else
                views.setImageViewResource(R.id.mute_wid,R.drawable.offmute);

            //distribute work button of Work_Widget
            Intent intent = new Intent(context, WorkRes.class);
            // Both PendingIntents share request code 0, but their intents target different
            // receivers, so they stay distinct and neither replaces the other.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context,0,intent ,0);
            views.setOnClickPendingIntent(R.id.word_wid,pendingIntent);

            //distribute mute button
            Intent intent1 = new Intent(context, MuteRes.class);
            // The mute button is handled by MuteRes, in the same way WorkRes handles the work
            // button.
            PendingIntent pendingIntent1 = PendingIntent.getBroadcast(context,0,intent1 ,0);
            views.setOnClickPendingIntent(R.id.mute_wid,pendingIntent1);

            // Instruct the widget manager to update the widget
            appWidgetManager.updateAppWidget(appWidgetId, views);

        }

    }

}

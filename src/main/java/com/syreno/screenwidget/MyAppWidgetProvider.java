/*
 * Keeps a tap count in shared preferences and shows it on the widget. Each write-clicks broadcast
 * adds one. A timer broadcast redraws every instance with the current count, then resets it to
 * zero. onUpdate builds the view and wires taps to a broadcast for ClickEventReceiver, and the
 * timer branch reuses it.
 */
package com.syreno.screenwidget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.RemoteViews;

import com.syreno.screenwidget.Receivers.ClickEventReceiver;

public class MyAppWidgetProvider extends AppWidgetProvider {
    private static String prefsName = "com.syreno.screenwidget.ScreenWidgetPrefs";
    private static String tapsKey = "taps";
    private static String widgetActivatedAction = "com.syreno.screenwidget.WIDGET_ACTIVATED";
    private static String writeClicksAction = "com.syreno.screenwidget.WIDGET_WRITE_CLICKS";
    private static String clicksTimerAction = "com.syreno.screenwidget.WIDGET_CLICKS_TIMER";

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        Intent clickIntent = new Intent(context, ClickEventReceiver.class);
        clickIntent.setAction(widgetActivatedAction);
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget);
        views.setTextViewText(R.id.taps, String.valueOf(prefs.getInt(tapsKey, 0)));
        // Request code 0 and flags 0 with the same intent, so all instances share one
        // PendingIntent.
        views.setOnClickPendingIntent(R.id.taps, PendingIntent.getBroadcast(context, 0, clickIntent, 0));
        appWidgetManager.updateAppWidget(appWidgetIds, views);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Called first so the standard widget broadcasts still reach onUpdate and the other
        // callbacks.
        super.onReceive(context, intent);
        SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        if(writeClicksAction.equals(intent.getAction())) {
            // A missing key reads as 0, so the first tap stores 1. apply writes to disk in the
            // background, but later reads in this process already see the new value.
            prefs.edit().putInt(tapsKey, prefs.getInt(tapsKey, 0) + 1).apply();
        } else if(clicksTimerAction.equals(intent.getAction())) {
            AppWidgetManager manager = AppWidgetManager.getInstance(context);
            // The redraw comes before the reset. After two taps the widget shows "2", then the
            // stored count goes to 0 for the next run of taps.
            onUpdate(context, manager, manager.getAppWidgetIds(intent.getComponent()));
            prefs.edit().putInt(tapsKey, 0).apply();
        }
    }
}

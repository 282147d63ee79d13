/*
 * Handles any incoming broadcast by asking the widget provider to write clicks, then starts the
 * click processing service when it does not report itself as running.
 */
package com.syreno.screenwidget.Receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.syreno.screenwidget.ClickHandler.ClickProcessingIntent;
import com.syreno.screenwidget.MyAppWidgetProvider;

public class ClickEventReceiver extends BroadcastReceiver {
    private static String prefsName = "com.syreno.screenwidget.ScreenWidgetPrefs";
    private static String tapsKey = "taps";
    private static String writeClicksAction = "com.syreno.screenwidget.WIDGET_WRITE_CLICKS";

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent updateIntent = new Intent(context, MyAppWidgetProvider.class);
        // The intent names the provider class directly, and this custom action marks it as a
        // write-clicks request rather than an ordinary widget update.
        updateIntent.setAction(writeClicksAction);
        context.sendBroadcast(updateIntent);

        // Start the click timer service unless it is already running
        if(!ClickProcessingIntent.isRunning()) {
            context.startService(new Intent(context, ClickProcessingIntent.class));
        }
    }
}

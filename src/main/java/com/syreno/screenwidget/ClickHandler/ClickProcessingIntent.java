/*
 * Holds back the widget's redraw until tapping pauses. Each started intent makes the worker thread
 * wait 700 ms, then sends an explicit timer broadcast to MyAppWidgetProvider and stops the
 * service. The service is in the foreground from onCreate to onDestroy, and the static running
 * flag, read through isRunning, mirrors that span.
 */
package com.syreno.screenwidget.ClickHandler;

import android.app.IntentService;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;

import com.syreno.screenwidget.MyAppWidgetProvider;

public class ClickProcessingIntent extends IntentService {

    private static String prefsName = "com.syreno.screenwidget.ScreenWidgetPrefs";
    private static String tapsKey = "taps";
    private static String widgetActivatedAction = "com.syreno.screenwidget.WIDGET_ACTIVATED";
    /**
     * Must equal the provider's timer action string exactly, since the provider picks its branch
     * by comparing action strings.
     */
    private static String clicksTimerAction = "com.syreno.screenwidget.WIDGET_CLICKS_TIMER";
    private static boolean running = false;
    /**
     * Set only in onCreate, which runs before any intent is handled, so onHandleIntent can use it.
     */
    Context appContext;

    public ClickProcessingIntent() {
        // Names the worker thread; each intent is handled there in turn, off the main thread.
        super("ClickProcessingIntent");
    }

    public static boolean isRunning() {
        return running;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Foreground from creation, with a non-zero id as startForeground needs.
        startForeground(1, new Notification.Builder(this).setSmallIcon(android.R.drawable.ic_lock_idle_alarm).build());
        // Static flag, set here and cleared in onDestroy, so it holds for the whole process.
        running = true;
        appContext = getApplicationContext();
    }

    @Override
    public void onDestroy() {
        running = false;
        super.onDestroy();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent gets no delay, no broadcast and no stopSelf.
        if(intent != null) {
            // Wait for further taps before signalling the widget
            try {
                // Blocks only the worker thread; an interrupt cuts the wait short but the
                // broadcast still goes.
                Thread.sleep(700L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            // Naming the provider class makes it the receiver, and it lets the provider find all
            // its widget ids from intent.getComponent().
            Intent updateIntent = new Intent(appContext, MyAppWidgetProvider.class);
            updateIntent.setAction(clicksTimerAction);
            sendBroadcast(updateIntent);

            // This stops the service after the first handled intent.
            stopSelf();
        }
    }
}

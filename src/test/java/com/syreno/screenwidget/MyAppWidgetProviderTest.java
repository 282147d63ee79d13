/*
 * Drives the whole tap cycle in Robolectric. It clicks a new widget twice, runs the timer service
 * it expects those clicks to start, and checks that the widget then shows the number of clicks.
 */
package com.syreno.screenwidget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.syreno.screenwidget.ClickHandler.ClickProcessingIntent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
public class MyAppWidgetProviderTest {
    @Test
    public void widgetShowsTheRunOfTapsWhenTheTimerEnds() throws Exception {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(getApplication()));
        TextView view = (TextView) widgets.getViewFor(widgets.createWidget(MyAppWidgetProvider.class, R.layout.widget));
        view.performClick();
        view.performClick();
        // Delivers the click broadcasts queued on the main looper, which must happen before a
        // started service can be looked for.
        shadowOf(Looper.getMainLooper()).idle();
        Intent timer = shadowOf(getApplication()).getNextStartedService();
        assertEquals(ClickProcessingIntent.class.getName(), timer.getComponent().getClassName());
        Robolectric.buildService(ClickProcessingIntent.class, timer).create().startCommand(0, 1);
        // Longer than the service's 700 ms wait on its worker thread, so the timer broadcast has
        // been sent by now.
        Thread.sleep(1500);
        // Runs the provider's onReceive for the timer broadcast, which redraws the widget before
        // resetting the count.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2", view.getText().toString());
    }
}

package com.syreno.screenwidget.ClickHandler;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Started service with no work of its own; it overrides only onBind.
 */
public class ClickEventService extends Service {
    public ClickEventService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // TODO: Return the communication channel to the service.
        throw new UnsupportedOperationException("Not yet implemented");
    }
}

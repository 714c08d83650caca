/* Stand-in for the older OPPO (ColorOS) push SDK (not available here): the service that receives pushes; nothing is
   pushed on this machine. */
package com.coloros.mcssdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

/*
 * Receives broadcasts, logs each one, and ends the whole process with System.exit when the action
 * is a package removal.
 */
package com.gs.mobilegame;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class InstallCancelBroadcast extends BroadcastReceiver {

    public static  String Log_Tag = "Install_Listener";

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i(Log_Tag, "get broadcastreceiver");
        if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())){
            Log.i(Log_Tag, "install cancel");
            System.exit(0);
        }
    }

}

/*
 * Routes system broadcasts for battery, Wi-Fi state, Wi-Fi signal, Bluetooth and airplane mode
 * into the status views and methods of the MainActivity it was built with. Each action is tested
 * on its own, so an intent runs only the branch for the action it carries.
 */
package com.s9.launcher.theme.activity;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;

import com.s9.launcher.theme.util.FileUtils;

class BatteryWifiReceiver extends BroadcastReceiver {
    final MainActivity mainActivity;
    BatteryWifiReceiver(MainActivity t){
        mainActivity = t;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        //  Battery broadcast
        if (intent.getAction().matches(Intent.ACTION_BATTERY_CHANGED)) {
            // The activity reads the intent first and then keeps it as the latest battery state
            // for later use. The widget gets the same intent only when one exists.
            mainActivity.batteryInfo(intent);
            mainActivity.batteryIntent = intent;
            if (mainActivity.batteryWidget != null)
                mainActivity.batteryWidget.batteryInfo(intent);
        }

        //wifi broadcast
        if (intent.getAction().matches(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
            FileUtils.isWifion(intent, mainActivity, mainActivity.iv_wifi, mainActivity.tv_wifi);
        }

        if (intent.getAction().matches(WifiManager.RSSI_CHANGED_ACTION)) {
            FileUtils.wifiLevel(mainActivity, mainActivity.iv_wifi);
        }

        if (intent.getAction().matches(BluetoothAdapter.ACTION_STATE_CHANGED)) {
            mainActivity.isBluetoothOn();
        }

        if (intent.getAction().matches(Intent.ACTION_AIRPLANE_MODE_CHANGED)) {
            mainActivity.isAirplaneModeOn();
        }
    }
}

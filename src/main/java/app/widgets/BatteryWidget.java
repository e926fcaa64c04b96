/*
 * Inflates the battery layout and registers itself as the host MainActivity's batteryWidget, so
 * battery intents can be routed to batteryInfo. If the activity already holds a battery intent,
 * that intent is shown at once. batteryInfo reads status and level from the intent and sets the
 * percentage, the icon and a state line.
 */
package app.widgets;

import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.s9.launcher.theme.R;
import com.s9.launcher.theme.activity.MainActivity;
import com.s9.launcher.theme.util.FileUtils;

public class BatteryWidget {

    private View viewContainer;
    private ImageView iv_battery;
    private TextView tv_battery;
    private TextView tv_battery_info;

    public BatteryWidget(Context context) {
        viewContainer = LayoutInflater.from(context).inflate(R.layout.battery_widget, null, false);
        iv_battery = viewContainer.findViewById(R.id.iv_battery);
        tv_battery = viewContainer.findViewById(R.id.tv_battery);
        tv_battery_info = viewContainer.findViewById(R.id.tv_battery_info);
        // The cast throws ClassCastException unless the context is a MainActivity.
        MainActivity mainActivity = (MainActivity) context;
        mainActivity.batteryWidget = this;
        if (mainActivity.batteryIntent != null) {
            batteryInfo(mainActivity.batteryIntent);
        }

    }

    public View getViewContainer() {
        return viewContainer;
    }

    public void batteryInfo(Intent intent) {
        // A missing status extra gives 0, which equals neither status below, so the discharging
        // branch runs.
        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
        // A full battery counts as charging, so it gets the charging icon and one of the two
        // charging texts.
        boolean charging = status == BatteryManager.BATTERY_STATUS_CHARGING
                || status == BatteryManager.BATTERY_STATUS_FULL;

        // A missing level extra gives 0 and shows "0%".
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        tv_battery.setText(String.valueOf(level)+"%");

        if (charging) {
            iv_battery.setImageResource(R.drawable.battery_charging);
            // While charging at 85 the text is "Charging", and at 100 it is "Battery Full". A FULL
            // status below 100 still reads "Charging".
            if (level<100) {
                tv_battery_info.setText("Charging");
            } else {
                tv_battery_info.setText("Battery Full");
            }
        } else {
            // The discharging icon is chosen by FileUtils.levels from the same intent.
            FileUtils.levels(intent, iv_battery, true);
            tv_battery_info.setText("Discharging");
        }
    }
}

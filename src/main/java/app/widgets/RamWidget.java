/*
 * Inflates the RAM layout, registers itself as the host MainActivity's ramWidget and fills in used
 * and total memory right away. memoryInfo can be called again to refresh both values. The figures
 * come from ActivityManager.MemoryInfo and are shown in gigabytes with two decimals.
 */
package app.widgets;

import android.app.ActivityManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import data.model.ShortcutInfo;

import com.s9.launcher.theme.R;
import com.s9.launcher.theme.activity.MainActivity;

import desktop.CustomViews.DesktopView;

import java.text.NumberFormat;

public class RamWidget {

    private View viewContainer;
    private TextView tv_usedRam;
    private TextView tv_totalRam;
    private final DesktopView desktopView;
    private ShortcutInfo viewItem;

    public RamWidget(Context context, ShortcutInfo viewItem, DesktopView desktopView) {
        this.desktopView = desktopView;
        this.viewItem = viewItem;

        viewContainer = LayoutInflater.from(context).inflate(R.layout.ram_widget, null, false);
        tv_usedRam = viewContainer.findViewById(R.id.tv_usedRam);
        tv_totalRam = viewContainer.findViewById(R.id.tv_totalRam);
        ((MainActivity) context).ramWidget = this;

        memoryInfo(context);
    }

    public View getViewContainer() {
        return viewContainer;
    }

    public void memoryInfo(Context context) {
        // The formatter follows the default locale and always gives two fraction digits, so 3.5
        // becomes "3.50", with a locale-dependent decimal separator.
        NumberFormat numberInstance = NumberFormat.getNumberInstance();
        numberInstance.setMinimumFractionDigits(2);
        numberInstance.setMaximumFractionDigits(2);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Without the service the method returns and the old text stays.
        if (activityManager == null) {
            return;
        }
        activityManager.getMemoryInfo(memoryInfo);
        // Bytes are divided by 2^30: a totalMem of 8589934592 shows "8.00 GB".
        float totalGb = (float) memoryInfo.totalMem / (1024.0f * 1024.0f * 1024.0f);
        // Used memory is total minus available: with 4 GiB total and 1.5 GiB available it shows
        // "2.50 GB".
        float usedGb = (float) (memoryInfo.totalMem - memoryInfo.availMem) / (1024.0f * 1024.0f * 1024.0f);
        tv_usedRam.setText(numberInstance.format(usedGb) + " GB");
        tv_totalRam.setText(numberInstance.format(totalGb) + " GB");
    }
}

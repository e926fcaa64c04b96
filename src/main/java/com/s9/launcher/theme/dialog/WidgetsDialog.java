/*
 * Shows a non-cancelable widget picker with one checkbox per desktop widget, pre-ticking those
 * already present. Widget records come from BitmapUtil.getWidgetsData and are matched by widgetId
 * to their checkbox, which also sets the matching already-added flag. The cancel view gets
 * DismissButtonListener. The OK view gets WidgetsApplyListener, which receives all seven
 * checkboxes and the dialog. Closing the dialog triggers WidgetDialogDismissListener.
 */
package com.s9.launcher.theme.dialog;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.support.v7.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import com.s9.launcher.theme.R;
import com.s9.launcher.theme.activity.MainActivity;

import java.util.ArrayList;

import data.model.ShortcutInfo;
import data.utils.BitmapUtil;

public class WidgetsDialog {

    /**
     * Must be a MainActivity, because showDialog casts it to check isFinishing.
     */
    Context context;
    /**
     * Widget records loaded by showDialog and scanned to tick the checkboxes.
     */
    private ArrayList<ShortcutInfo> desktopItems=new ArrayList<ShortcutInfo>();
    /**
     * Each flag records that its widget was already on the desktop when the dialog opened. The
     * flags start false, and showDialog only ever sets them to true. They are package-visible, so
     * classes in this package can read them.
     */
    boolean isSearchWidgetAlreadyAdded = false;
    boolean isClockWidgetAlreadyAdded = false;
    boolean isBatteryWidgetAlreadyAdded = false;
    boolean isStorageWidgetAlreadyAdded = false;
    boolean isWeatherWidgetAlreadyAdded = false;
    boolean isRAMWidgetAlreadyAdded = false;
    boolean isMusicWidgetAlreadyAdded = false;

    public WidgetsDialog(Context context) {
        this.context = context;
    }



    @SuppressLint("RestrictedApi")
    public void showDialog(){
        // Uses DialogBgTheme and a custom layout, whose own cancel and OK views act in place of
        // AlertDialog buttons.
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(context,R.style.DialogBgTheme));
        LayoutInflater inflater = LayoutInflater.from(context);
        View widgetLayout = inflater.inflate(R.layout.widgets_dialog_layout, null);
        builder.setCancelable(false);
        builder.setView(widgetLayout);
        final AlertDialog dialog = builder.create();

        CheckBox cbSearchWidget = widgetLayout.findViewById(R.id.cb_search_widget);
        CheckBox cbClockWidget = widgetLayout.findViewById(R.id.cb_time_widget);
        CheckBox cbBatteryWidget = widgetLayout.findViewById(R.id.cb_battery_widget);
        CheckBox cbStorageWidget = widgetLayout.findViewById(R.id.cb_storage_widget);
        CheckBox cbWeatherWidget = widgetLayout.findViewById(R.id.cb_weather_widget);
        CheckBox cbRAMWidget = widgetLayout.findViewById(R.id.cb_ram_widget);
        CheckBox cbMusicWidget = widgetLayout.findViewById(R.id.cb_music_widget);

        desktopItems.addAll(BitmapUtil.getWidgetsData());

        // For each record, the first branch whose id matches ticks one checkbox and sets one flag.
        // Ids matching no branch are skipped, and a repeated id only ticks the same box again. For
        // example, records with ids 10001 and 10005 tick the clock and RAM boxes and set
        // isClockWidgetAlreadyAdded and isRAMWidgetAlreadyAdded.
        for (int i=0; i< desktopItems.size();i++){
            if (desktopItems.get(i).widgetId==10006) {
                cbSearchWidget.setChecked(true);
                isSearchWidgetAlreadyAdded = true;
            }
            else if (desktopItems.get(i).widgetId==10001) {
                cbClockWidget.setChecked(true);
                 isClockWidgetAlreadyAdded = true;
            }
            else if (desktopItems.get(i).widgetId==10002) {
                cbBatteryWidget.setChecked(true);
                 isBatteryWidgetAlreadyAdded = true;
            }
            else if (desktopItems.get(i).widgetId==10003) {
                cbStorageWidget.setChecked(true);
                 isStorageWidgetAlreadyAdded = true;
            }
            else if (desktopItems.get(i).widgetId==10004) {
                cbWeatherWidget.setChecked(true);
                 isWeatherWidgetAlreadyAdded = true;
            }
            else if (desktopItems.get(i).widgetId==10005) {
                cbRAMWidget.setChecked(true);
                 isRAMWidgetAlreadyAdded = true;
            }
            else if (desktopItems.get(i).widgetId==10007) {
                cbMusicWidget.setChecked(true);
                 isMusicWidgetAlreadyAdded = true;
            }

        }

        widgetLayout.findViewById(R.id.tv_cancel).setOnClickListener(new DismissButtonListener(this,dialog));
        widgetLayout.findViewById(R.id.tv_ok).setOnClickListener(new WidgetsApplyListener(this,cbSearchWidget,cbClockWidget,cbBatteryWidget,cbStorageWidget,cbWeatherWidget,
                cbRAMWidget,cbMusicWidget,dialog));

        // The dialog is not shown for a finishing activity, but the dismiss listener is still
        // attached afterwards.
        if (!((MainActivity)context).isFinishing())
            dialog.show();

        dialog.setOnDismissListener(new WidgetDialogDismissListener(this));
    }
}

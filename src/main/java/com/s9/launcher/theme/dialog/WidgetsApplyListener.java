/*
 * Apply-button handler for the widgets dialog that reconciles seven checkboxes with the widgets
 * already on the desktop. Each box is compared with the matching already-added flag in
 * WidgetsDialog. A newly checked box calls MainActivity.addWidgetViews with a first argument and
 * that widget's fixed id. A newly cleared box removes the stored widget by id, and for five of the
 * seven also nulls MainActivity's reference to the widget. Boxes that did not change do nothing.
 * After all seven, the desktop refreshes its widgets once and the dialog is dismissed.
 */
package com.s9.launcher.theme.dialog;

import android.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;

import com.s9.launcher.theme.activity.MainActivity;
import com.s9.launcher.theme.util.FileUtils;

import data.db.DesktopItemRecord;

class WidgetsApplyListener implements View.OnClickListener {
    private final WidgetsDialog widgetsDialog;
    final CheckBox cb_battery_widget;
    final CheckBox cb_ram_widget;
    final CheckBox cb_music_widget;
    final CheckBox cb_search_widget;
    final CheckBox cb_storage_widget;
    final CheckBox cb_time_widget;
    final CheckBox cb_weather_widget;
    final AlertDialog alertDialog;

    /**
     * The parameter order differs from the field order, so callers must pass search, time,
     * battery, storage, weather, RAM, then music.
     */
    WidgetsApplyListener(WidgetsDialog widgetsDialog, CheckBox cb_search_widget, CheckBox cb_time_widget, CheckBox cb_battery_widget, CheckBox cb_storage_widget, CheckBox cb_weather_widget, CheckBox cb_ram_widget, CheckBox cb_music_widget, AlertDialog alertDialog) {
        this.widgetsDialog = widgetsDialog;
        this.cb_search_widget = cb_search_widget;
        this.cb_time_widget = cb_time_widget;
        this.cb_battery_widget = cb_battery_widget;
        this.cb_storage_widget = cb_storage_widget;
        this.cb_weather_widget = cb_weather_widget;
        this.cb_ram_widget = cb_ram_widget;
        this.cb_music_widget = cb_music_widget;
        this.alertDialog = alertDialog;
    }

    @Override
    public void onClick(View view) {
        // The search widget's first argument is computed rather than fixed: desktopView height
        // minus 75 dp in pixels, converted back to dp. Example: a 1000 px view where 75 dp is 150
        // px gives 850 px, which is then converted to dp.
        if (this.cb_search_widget.isChecked() && !this.widgetsDialog.isSearchWidgetAlreadyAdded) {
            ((MainActivity) this.widgetsDialog.context).addWidgetViews((int) FileUtils.convertPixelsToDp(((MainActivity) this.widgetsDialog.context).desktopView.getHeight() - FileUtils.convertDpToPixel(75.0f, this.widgetsDialog.context), this.widgetsDialog.context), 10006, false);
        } else if (!this.cb_search_widget.isChecked() && this.widgetsDialog.isSearchWidgetAlreadyAdded) {
            // For search and clock, removal deletes only the stored record; no MainActivity field
            // is cleared.
            DesktopItemRecord.removeWidget(10006);
        }

        // The remaining widgets use constant first arguments. Each id must match between its add
        // call and its removeWidget call.
        if (this.cb_time_widget.isChecked() && !this.widgetsDialog.isClockWidgetAlreadyAdded) {
            ((MainActivity) this.widgetsDialog.context).addWidgetViews(20, 10001, false);
        } else if (!this.cb_time_widget.isChecked() && this.widgetsDialog.isClockWidgetAlreadyAdded) {
            DesktopItemRecord.removeWidget(10001);
        }

        if (this.cb_battery_widget.isChecked() && !this.widgetsDialog.isBatteryWidgetAlreadyAdded) {
            ((MainActivity) this.widgetsDialog.context).addWidgetViews(153, 10002, false);
        } else if (!this.cb_battery_widget.isChecked() && this.widgetsDialog.isBatteryWidgetAlreadyAdded) {
            // Battery, storage, weather and RAM also null their MainActivity field after the
            // record is removed.
            DesktopItemRecord.removeWidget(10002);
            ((MainActivity) this.widgetsDialog.context).batteryWidget = null;
        }

        if (this.cb_storage_widget.isChecked() && !this.widgetsDialog.isStorageWidgetAlreadyAdded) {
            ((MainActivity) this.widgetsDialog.context).addWidgetViews(223, 10003, false);
        } else if (!this.cb_storage_widget.isChecked() && this.widgetsDialog.isStorageWidgetAlreadyAdded) {
            DesktopItemRecord.removeWidget(10003);
            ((MainActivity) this.widgetsDialog.context).storageWidget = null;
        }

        if (this.cb_weather_widget.isChecked() && !this.widgetsDialog.isWeatherWidgetAlreadyAdded) {
            ((MainActivity) this.widgetsDialog.context).addWidgetViews(83, 10004, false);
        } else if (!this.cb_weather_widget.isChecked() && this.widgetsDialog.isWeatherWidgetAlreadyAdded) {
            DesktopItemRecord.removeWidget(10004);
            ((MainActivity) this.widgetsDialog.context).weatherWidget = null;
        }

        if (this.cb_ram_widget.isChecked() && !this.widgetsDialog.isRAMWidgetAlreadyAdded) {
            ((MainActivity) this.widgetsDialog.context).addWidgetViews(293, 10005, false);
        } else if (!this.cb_ram_widget.isChecked() && this.widgetsDialog.isRAMWidgetAlreadyAdded) {
            DesktopItemRecord.removeWidget(10005);
            ((MainActivity) this.widgetsDialog.context).ramWidget = null;
        }

        if (this.cb_music_widget.isChecked() && !this.widgetsDialog.isMusicWidgetAlreadyAdded) {
            ((MainActivity) this.widgetsDialog.context).addWidgetViews(363, 10007, false);
        } else if (!this.cb_music_widget.isChecked() && this.widgetsDialog.isMusicWidgetAlreadyAdded) {
            DesktopItemRecord.removeWidget(10007);
            // The music widget may be null; when it is present, its media player is released
            // before the reference is dropped.
            if (((MainActivity) this.widgetsDialog.context).mMusicWidget != null) {
                ((MainActivity) this.widgetsDialog.context).mMusicWidget.releaseMediaPlayer();
                ((MainActivity) this.widgetsDialog.context).mMusicWidget = null;
            }
        }

        ((MainActivity) this.widgetsDialog.context).desktopView.refreshWidgets();
        // A single refreshWidgets call has already covered all seven changes, and dismissing here
        // runs any dismiss listener set on this dialog.
        this.alertDialog.dismiss();
    }
}

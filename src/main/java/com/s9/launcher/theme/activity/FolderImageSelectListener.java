/*
 * Applies the folder image picked from a list to a desktop folder, or offers a purchase when ads
 * are not removed. The picker dialog is dismissed in both cases.
 */
package com.s9.launcher.theme.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.s9.launcher.theme.R;
import com.s9.launcher.theme.dialog.PurchaseDialog;

import data.db.DesktopItemRecord;
import data.model.ShortcutInfo;
import data.utils.BitmapUtil;

import java.util.List;

class FolderImageSelectListener implements AdapterView.OnItemClickListener {
    final MainActivity mainActivity;
    final ShortcutInfo viewItem;
    final AlertDialog alert;
    FolderImageSelectListener(MainActivity t, ShortcutInfo shortcutInfo, AlertDialog alertDialog){
        mainActivity = t;
        viewItem = shortcutInfo;
        alert = alertDialog;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (mainActivity.isAdRemoved) {
            List<DesktopItemRecord> list = DesktopItemRecord.getFolderByLabel(viewItem.label, viewItem.type);
            // Only the first record matching the folder's label and type is updated, using the
            // name at the clicked position in folder_imgs_name. The grid refreshes even when no
            // record matched. Example: clicking position 2 stores the array's third name and
            // passes 2 as the last argument.
            if (list.size() > 0) {
                BitmapUtil.updateDBItem(list.get(0), new ShortcutInfo(viewItem.label, viewItem.type, mainActivity.getResources().getStringArray(R.array.folder_imgs_name)[position], viewItem.pkg, viewItem.isHidden, 0, position));
            }
            mainActivity.desktopView.refreshAppGrid();
        }else{
            PurchaseDialog purchaseDialog = new PurchaseDialog(mainActivity , "Unlock Feature","Do you want to enable this feature?","no_ads" , mainActivity.editor);
            purchaseDialog.showDialog();
        }
        alert.dismiss();
    }
}

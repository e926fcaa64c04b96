package desktop.CustomViews;

import android.content.DialogInterface;

import java.util.List;

import data.db.DesktopItemRecord;

/**
 * A tap on an item of an opened desktop folder opens that item.
 */
class FolderChildClickListener implements DialogInterface.OnClickListener {
    private final DesktopView desktopView;
    private final List<DesktopItemRecord> children;

    FolderChildClickListener(DesktopView desktopView, List<DesktopItemRecord> children) {
        this.desktopView = desktopView;
        this.children = children;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        desktopView.openItem(children.get(which));
    }
}

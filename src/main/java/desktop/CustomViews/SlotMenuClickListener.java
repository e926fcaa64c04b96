package desktop.CustomViews;

import android.content.DialogInterface;

import java.util.List;

import data.model.ShortcutInfo;

/**
 * A pick in the long-press menu of a slot: runs the action of that row (its string id).
 */
class SlotMenuClickListener implements DialogInterface.OnClickListener {
    private final DesktopView desktopView;
    private final ShortcutInfo item;
    private final List<Integer> actions;

    SlotMenuClickListener(DesktopView desktopView, ShortcutInfo item, List<Integer> actions) {
        this.desktopView = desktopView;
        this.item = item;
        this.actions = actions;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        desktopView.runMenuAction(item, actions.get(which));
    }
}

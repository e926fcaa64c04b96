package desktop.CustomViews;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Turns taps and long presses on the desktop into opening or the menu of the slot under the finger.
 */
class SlotGestureListener extends GestureDetector.SimpleOnGestureListener {
    private final DesktopView desktopView;

    SlotGestureListener(DesktopView desktopView) {
        this.desktopView = desktopView;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        int slot = desktopView.slotAt(e.getX(), e.getY());
        if (slot != -1) {
            desktopView.openItem(desktopView.mViews.get(slot));
        }
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        int slot = desktopView.slotAt(e.getX(), e.getY());
        if (slot != -1) {
            desktopView.showItemMenu(desktopView.mViews.get(slot));
        }
    }
}

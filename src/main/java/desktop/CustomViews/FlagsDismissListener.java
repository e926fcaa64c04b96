package desktop.CustomViews;

import android.content.DialogInterface;

import com.s9.launcher.theme.activity.MainActivity;

/**
 * Re-applies MainActivity's full-screen flags when a desktop menu or folder dialog closes.
 */
class FlagsDismissListener implements DialogInterface.OnDismissListener {
    private final MainActivity mainActivity;

    FlagsDismissListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        mainActivity.setFlags();
    }
}

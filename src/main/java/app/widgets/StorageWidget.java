/*
 * Inflates the storage layout, registers itself as the host MainActivity's storageWidget and fills
 * in free and total internal storage. updateStorageWidget recomputes both values through FileUtils
 * when called again.
 */
package app.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.s9.launcher.theme.R;
import com.s9.launcher.theme.activity.MainActivity;
import com.s9.launcher.theme.util.FileUtils;

public class StorageWidget {
    private View viewContainer;
    public StorageWidget(Context context) {
        this.viewContainer = LayoutInflater.from(context).inflate(R.layout.storage_widget, null, false);
        ((MainActivity)context).storageWidget = this;
        updateStorageWidget();
    }
    public View getViewContainer() {
        return viewContainer;
    }

    public void updateStorageWidget() {
        ((TextView) viewContainer.findViewById(R.id.tv_free_space)).setText(FileUtils.formatSize(FileUtils.getFreeInternalMemorySize()) + " GB");
        ((TextView) viewContainer.findViewById(R.id.tv_total_space)).setText(FileUtils.formatSize(FileUtils.getTotalInternalMemorySize()) + " GB");
    }
}

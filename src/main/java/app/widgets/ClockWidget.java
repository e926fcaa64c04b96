/*
 * Inflates the clock layout once and returns it from getViewContainer; the class keeps no other
 * state.
 */
package app.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.s9.launcher.theme.R;

public class ClockWidget {

    private View viewContainer;
    public ClockWidget(Context context) {
        viewContainer = LayoutInflater.from(context).inflate(R.layout.clock_widget, null, false);
    }

    public View getViewContainer() {
        return viewContainer;
    }
}

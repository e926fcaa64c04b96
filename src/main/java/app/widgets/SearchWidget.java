/*
 * Inflates a search bar and registers it as the host MainActivity's searchWidget. The search
 * button gets a SearchButtonClickListener built with this widget and the context. The voice button
 * tries a fixed voice-search activity, then the platform speech recognizer, then shows a toast.
 * openSearch starts the system's global search activity and reports whether it launched;
 * updateWidth stretches the bar to its parent's width.
 */
package app.widgets;

import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.s9.launcher.theme.R;
import com.s9.launcher.theme.activity.MainActivity;

public class SearchWidget {

    /**
     * Request code sent with the speech-recognizer intent so that its result can be told apart in
     * onActivityResult.
     */
    public static final int RECOGNIZER_REQ_CODE = 1234;
    private View viewContainer;

    public SearchWidget(Context context) {
        this.viewContainer = LayoutInflater.from(context).inflate(R.layout.search_widget, null, false);
        TextView tv_ok_google = this.viewContainer.findViewById(R.id.tv_ok_google);
        this.viewContainer.findViewById(R.id.iv_search_btn).setOnClickListener(new SearchButtonClickListener(this,context));
        this.viewContainer.findViewById(R.id.iv_voice_search).setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.setClassName("com.google.android.googlequicksearchbox", "com.google.android.googlequicksearchbox.VoiceSearchActivity");
                // Any exception, not only a missing activity, falls through to the
                // speech-recognizer fallback.
                try {
                    context.startActivity(intent);
                } catch (Exception e) {
                    try {
                        ((MainActivity) context).startActivityForResult(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), RECOGNIZER_REQ_CODE);
                    } catch (Exception e2) {
                        Toast.makeText(context, "Feature not supported on this device", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        ((MainActivity) context).searchWidget = this;
    }

    public View getViewContainer() {
        return viewContainer;
    }
    public boolean openSearch(Context context) {

        SearchManager searchManager = (SearchManager) context.getSystemService(Context.SEARCH_SERVICE);
        // A missing SearchManager is treated like having no global search activity, and both
        // return false.
        ComponentName globalSearchActivity = searchManager != null ? searchManager.getGlobalSearchActivity() : null;
        if (globalSearchActivity == null) {
            return false;
        }
        Intent intent = new Intent(SearchManager.INTENT_ACTION_GLOBAL_SEARCH);
        // NEW_TASK lets the launch work even when the context is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setComponent(globalSearchActivity);
        Bundle bundle = new Bundle();
        // The extras name this package as the source and open search with an empty, selected
        // query.
        bundle.putString("source", context.getPackageName());
        intent.putExtra("app_data", bundle);
        intent.putExtra("query", "");
        intent.putExtra("select_query", true);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "You mobile does't support this feature!", Toast.LENGTH_LONG).show();
            return false;
        }
    }

    public void updateWidth() {
        // The width is changed in the existing layout params, and no new params object is set.
        viewContainer.findViewById(R.id.ll_bg).getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
    }
}

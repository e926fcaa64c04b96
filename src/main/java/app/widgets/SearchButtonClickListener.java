/*
 * Click listener that passes a button tap to the search widget's openSearch, with the context it
 * was given when built rather than the tapped view.
 */
package app.widgets;

import android.content.Context;
import android.view.View;

/**
 * The search widget's search button: opens the system global search.
 */
class SearchButtonClickListener implements View.OnClickListener {
    final SearchWidget searchWidget;
    private final Context context;

    SearchButtonClickListener(SearchWidget searchWidget, Context context) {
        this.searchWidget = searchWidget;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        searchWidget.openSearch(context);
    }
}

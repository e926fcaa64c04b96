/*
 * Receives Volley errors for the weather request and does nothing with them, so a failed fetch
 * leaves the shown weather and weather_date unchanged.
 */
package com.s9.launcher.theme.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class WeatherErrorListener implements Response.ErrorListener {
    private final MainActivity mainActivity;

    WeatherErrorListener(MainActivity activity) {
        this.mainActivity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}

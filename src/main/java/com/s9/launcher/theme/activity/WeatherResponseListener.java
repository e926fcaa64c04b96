/*
 * Receives the weather response from Volley along with the coordinates it was requested for. It
 * hands the response to WeatherParseTask on a new thread, so parsing and geocoding run off the
 * main thread.
 */
package com.s9.launcher.theme.activity;

import com.android.volley.Response;

class WeatherResponseListener implements Response.Listener<String> {
    final MainActivity mainActivity;
    final double lat;
    final double longi;

    WeatherResponseListener(MainActivity activity, double lat, double longi) {
        this.mainActivity = activity;
        this.lat = lat;
        this.longi = longi;
    }

    @Override
    public void onResponse(String response) {
        new Thread(new WeatherParseTask(this, response)).start();
    }
}

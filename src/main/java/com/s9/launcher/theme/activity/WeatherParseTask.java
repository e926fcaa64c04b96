/*
 * Runs on a background thread started by WeatherResponseListener. It parses the weather JSON with
 * Gson, names the place by reverse geocoding the listener's coordinates, saves the result with
 * FileUtils.SaveWeather and stamps weather_date. It then posts WeatherUpdateTask to the UI thread
 * to show the new values.
 */
package com.s9.launcher.theme.activity;

import android.location.Address;
import android.location.Geocoder;

import com.google.gson.Gson;
import com.s9.launcher.theme.model.WeatherInfo;
import com.s9.launcher.theme.dialogs.WeatherResponse;
import com.s9.launcher.theme.util.FileUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

class WeatherParseTask implements Runnable {
    /**
     * WeatherUpdateTask reaches MainActivity through this field.
     */
    final WeatherResponseListener listener;
    private final String response;

    WeatherParseTask(WeatherResponseListener listener, String response) {
        this.listener = listener;
        this.response = response;
    }

    @Override
    public void run() {
        try {
            Gson gson = new Gson();
            WeatherInfo weatherInfo = new WeatherInfo();
            WeatherResponse weatherResponse = gson.fromJson(response, WeatherResponse.class);
            // The temperature arrives as a string; parsing it to float and back normalises it, so
            // "21" is stored as "21.0".
            float temp = Float.parseFloat(weatherResponse.getMain().getTemp());
            Geocoder geocoder = new Geocoder(listener.mainActivity, Locale.getDefault());
            // Geocoder lookups block, which is one reason this runs off the UI thread; at most one
            // address is requested.
            List<Address> addresses = geocoder.getFromLocation(listener.lat, listener.longi, 1);
            if (addresses != null && addresses.size() > 0) {
                String locality = addresses.get(0).getLocality();
                String sublocality = addresses.get(0).getSubLocality();
                // A sub-locality such as a district is preferred over its city; if it is null, the
                // locality is used, which may also be null. With no address, the place name from
                // the response is used.
                if (sublocality != null) {
                    weatherInfo.setLocation(sublocality);
                } else {
                    weatherInfo.setLocation(locality);
                }
            } else {
                weatherInfo.setLocation(weatherResponse.getName());
            }
            String weatherCondition = weatherResponse.getWeather().get(0).getMain();
            weatherInfo.setTemprature(String.valueOf(temp));
            weatherInfo.setWeatherConditiongString(weatherCondition);
            weatherInfo.setWeatherIcon(weatherResponse.getWeather().get(0).getIcon());
            FileUtils.SaveWeather(listener.mainActivity, weatherInfo);
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // LocationSyncTask reads this stored time back to decide whether the weather is older
            // than its limit.
            String currentTime = format.format(calendar.getTime());
            listener.mainActivity.editor.putString("weather_date", currentTime);
            listener.mainActivity.editor.apply();
            listener.mainActivity.runOnUiThread(new WeatherUpdateTask(this));
        } catch (Exception e) {
            // Any exception, such as malformed JSON, a missing field or a geocoder IOException, is
            // only printed. The steps after it, including the UI update, are skipped.
            e.printStackTrace();
        }
    }
}

/*
 * Robolectric tests that feed fake locations to the home screen and check the weather it fetches,
 * stores and shows on the desktop and in the weather widget. setUp grants both location
 * permissions, enables GPS and gives it a last known position, which the first test expects to
 * show as London; simulateLocation moves it later. The second test counts queued Volley requests
 * to see when refreshWeather syncs, based on the stored weather_date stamp and on whether any
 * location provider is enabled.
 */
package com.s9.launcher.theme.activity;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;

import com.android.volley.RequestQueue;
import com.s9.launcher.theme.FileExplorerApp;
import com.s9.launcher.theme.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static com.s9.launcher.theme.activity.HomeTestKit.idle;
import static com.s9.launcher.theme.activity.HomeTestKit.waitFor;
import static com.s9.launcher.theme.activity.WidgetsTest.applyWidgets;
import static com.s9.launcher.theme.activity.WidgetsTest.assertIcon;
import static com.s9.launcher.theme.activity.WidgetsTest.start;
import static com.s9.launcher.theme.activity.WidgetsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Weather: the location goes to the weather service (the local ServiceStub), the answer is stored
 * and shown on the desktop and in the weather widget, in °C or °F; syncs are spaced 30 minutes apart.
 */
@RunWith(RobolectricTestRunner.class)
public class WeatherTest {

    /**
     * Shadow of the system LocationManager, kept so a test can move the position or switch
     * providers off.
     */
    private ShadowLocationManager locations;

    @Before
    public void setUp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        locations = shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // These coordinates, 51.51 and -0.13, are the ones asserted in the sync test's request
        // URL.
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, place(51.51, -0.13));
    }

    @Test
    public void showsTheWeatherOfTwoPlacesThenInFahrenheit() {
        MainActivity home = start();
        // The first sync runs by itself after start; the test waits for the London label before
        // checking the rest.
        idle(7000);
        waitFor(() -> "London".equals(text(home.getWindow().getDecorView(), R.id.tv_desktop_weather_loc)));
        assertEquals("11°C", text(home.getWindow().getDecorView(), R.id.tv_desktop_temp));
        assertEquals("Clouds", text(home.getWindow().getDecorView(), R.id.tv_desktop_weather_cond));
        assertIcon(R.drawable.weather_clouds, home.findViewById(R.id.iv_desktop_weather));

        applyWidgets(home, true, R.id.cb_weather_widget);
        assertEquals("London", text(home.desktopView, R.id.tv_weather_loc));

        // The new position is used once the widget's refresh button is tapped, and it updates both
        // the widget and the desktop label.
        locations.simulateLocation(place(48.86, 2.35));
        idle(0);
        home.desktopView.findViewById(R.id.iv_refresh_weather_loc).performClick();
        waitFor(() -> "Paris".equals(text(home.desktopView, R.id.tv_weather_loc)));
        assertEquals("14°C", text(home.desktopView, R.id.tv_temp));
        assertEquals("Clear", text(home.desktopView, R.id.tv_weather_cond));
        assertIcon(R.drawable.weather_clear, home.desktopView.findViewById(R.id.iv_weather_cond));
        assertEquals("Paris", text(home.getWindow().getDecorView(), R.id.tv_desktop_weather_loc));

        // 14°C is 14 × 9/5 + 32 = 57.2°F, shown as 57°F in both places.
        home.findViewById(R.id.cb_temp_unit).performClick();
        assertEquals("57°F", text(home.desktopView, R.id.tv_temp));
        assertEquals("57°F", text(home.getWindow().getDecorView(), R.id.tv_desktop_temp));
    }

    @Test
    public void syncsAgainOnlyAfter30MinutesOrWithAnUnreadableStamp() {
        MainActivity home = start();
        List<String> sent = new ArrayList<>();
        RequestQueue queue = FileExplorerApp.getInstance().getRequestQueue();
        // Records the URL of each request queued from here on, so the list size counts the syncs
        // sent.
        queue.addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) {
                sent.add(request.getUrl());
            }
        });
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        // A stamp 29 minutes old is too recent and sends nothing; at 31 minutes one request goes
        // out with the GPS coordinates.
        home.editor.putString("weather_date", format.format(new Date(System.currentTimeMillis() - 29 * 60000L))).commit();
        home.refreshWeather(false);
        assertEquals(0, sent.size());

        home.editor.putString("weather_date", format.format(new Date(System.currentTimeMillis() - 31 * 60000L))).commit();
        home.refreshWeather(false);
        assertEquals(1, sent.size());
        assertTrue(sent.get(0).startsWith(home.sharedPreferences.getString("weatherHost", null) + "/data/2.5/weather?lat=51.51&lon=-0.13"));

        // A stamp that cannot be parsed counts as due, so a second request is sent.
        home.editor.putString("weather_date", "half past ten").commit();
        home.refreshWeather(false);
        assertEquals(2, sent.size());

        // With both providers off, even a forced refresh sends nothing.
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        home.refreshWeather(true);
        assertEquals(2, sent.size());
    }

    /**
     * Builds a GPS fix stamped with the current wall-clock and elapsed-realtime times and 5 m
     * accuracy.
     */
    private static Location place(double lat, double lon) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lon);
        location.setAccuracy(5f);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return location;
    }
}

/*
 * Inflates the weather layout and registers itself as the host MainActivity's weatherWidget. The
 * refresh icon calls getLocationPermission(true) on the activity. If FileUtils.RetriveWeatherInfo
 * returns stored weather, it is shown at once. Later data passes through updateWeather, which
 * writes temperature, location, condition text and icon into the cached views.
 */
package app.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.s9.launcher.theme.R;
import com.s9.launcher.theme.activity.MainActivity;
import com.s9.launcher.theme.model.WeatherInfo;
import com.s9.launcher.theme.util.FileUtils;

public class WeatherWidget {
    private View viewContainer;
    private ImageView iv_weather_cond;
    private TextView tv_weather_cond;
    private TextView tv_temp;
    private TextView tv_weather_loc;

    public WeatherWidget(Context context) {
        this.viewContainer = LayoutInflater.from(context).inflate(R.layout.weather_widget, null, false);
        tv_weather_cond = this.viewContainer.findViewById(R.id.tv_weather_cond);
        tv_temp = this.viewContainer.findViewById(R.id.tv_temp);
        tv_weather_loc = this.viewContainer.findViewById(R.id.tv_weather_loc);
        iv_weather_cond = this.viewContainer.findViewById(R.id.iv_weather_cond);
        ImageView iv_refresh_weather_loc = this.viewContainer.findViewById(R.id.iv_refresh_weather_loc);
        ((MainActivity)context).weatherWidget = this;
        iv_refresh_weather_loc.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                ((MainActivity) context).getLocationPermission(true);
            }
        });
        WeatherInfo weatherInfo = FileUtils.RetriveWeatherInfo(context);
        // A null stored value leaves the layout's defaults and shows no toast, unlike a null
        // passed to updateWeather.
        if (weatherInfo != null) {
            updateWeather(weatherInfo,context);
        }
    }

    public View getViewContainer() {
        return viewContainer;
    }

    public void updateWeather(WeatherInfo weatherInfo, Context context) {
        // A null result shows an error toast and leaves the values already shown.
        if (weatherInfo == null) {
            Toast.makeText(context, "Error getting weather!", Toast.LENGTH_LONG).show();
            return;
        }
        // The temperature is written only when present, and FileUtils.setTemp formats it into the
        // view. Location and condition text are set every time.
        if (weatherInfo.getTemprature() != null) {
            FileUtils.setTemp(context, tv_temp, weatherInfo.getTemprature());
        }
        tv_weather_loc.setText(weatherInfo.getLocation());
        tv_weather_cond.setText(weatherInfo.getWeatherConditiongString());
        // FileUtils.setWeatherIcon maps the weather icon value to the image.
        FileUtils.setWeatherIcon(weatherInfo.getWeatherIcon(), iv_weather_cond);
    }
}

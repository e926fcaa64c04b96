/*
 * Shows cellular signal strength as one of five bar images in the ImageView given through
 * setImageView. On each change it first asks SignalStrength for a level through reflection, then
 * through the public getLevel on API 23 and later. Only if that call also throws does it choose an
 * image from dBm ranges.
 */
package com.s9.launcher.theme.activity;

import android.os.Build;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.util.Log;
import android.widget.ImageView;

import com.s9.launcher.theme.R;

import java.lang.reflect.Method;

class SignalStrengthListener extends PhoneStateListener {
    private ImageView iv_gsmSignalInfo;

    SignalStrengthListener() {
    }

    private void setGSMSignalLevel(int gsmSignalLevel) {
        ImageView imageView = this.iv_gsmSignalInfo;
        if (imageView != null) {
            // Levels 0 to 3 map to signal_00 to signal_03; every other value, 4 included, shows
            // signal_04.
            if (gsmSignalLevel == 0) {
                imageView.setImageResource(R.drawable.signal_00);
            } else if (gsmSignalLevel == 1) {
                imageView.setImageResource(R.drawable.signal_01);
            } else if (gsmSignalLevel == 2) {
                imageView.setImageResource(R.drawable.signal_02);
            } else if (gsmSignalLevel != 3) {
                imageView.setImageResource(R.drawable.signal_04);
            } else {
                imageView.setImageResource(R.drawable.signal_03);
            }
        }
    }

    @Override
    public void onSignalStrengthsChanged(SignalStrength signalStrength) {
        super.onSignalStrengthsChanged(signalStrength);
        // Converts the GSM reading to dBm as value × 2 − 113, so 10 gives −93; the result is
        // logged.
        int gsmSignalStrength = (signalStrength.getGsmSignalStrength() * 2) - 113;
        Log.i("Signal dBm", String.valueOf(gsmSignalStrength));
        try {
            Method declaredMethod = SignalStrength.class.getDeclaredMethod("getLevel");
            declaredMethod.setAccessible(true);
            setGSMSignalLevel((Integer) declaredMethod.invoke(signalStrength));
        } catch (Exception e) {
            // Below API 23 this block does nothing and throws nothing, so the view keeps its
            // previous image.
            try {
                if (Build.VERSION.SDK_INT >= 23) {
                    setGSMSignalLevel(signalStrength.getLevel());
                }
            } catch (Exception ignored) {
                // Example: −93 dBm falls in (−94, −78] and shows signal_03. Values under −113
                // match no branch and leave the image unchanged.
                if (gsmSignalStrength == -113) {
                    this.iv_gsmSignalInfo.setImageResource(R.drawable.signal_00);
                } else if (gsmSignalStrength > -113 && gsmSignalStrength <= -104) {
                    this.iv_gsmSignalInfo.setImageResource(R.drawable.signal_01);
                } else if (gsmSignalStrength > -104 && gsmSignalStrength <= -94) {
                    this.iv_gsmSignalInfo.setImageResource(R.drawable.signal_02);
                } else if (gsmSignalStrength > -94 && gsmSignalStrength <= -78) {
                    this.iv_gsmSignalInfo.setImageResource(R.drawable.signal_03);
                } else if (gsmSignalStrength > -78) {
                    this.iv_gsmSignalInfo.setImageResource(R.drawable.signal_04);
                }
            }
        }
    }

    public void setImageView(ImageView image) {
        this.iv_gsmSignalInfo = image;
    }
}

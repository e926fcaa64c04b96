/*
 * Empty activity with no layout or behaviour of its own.
 */
package com.s9.launcher.theme.activity;

import android.app.Activity;

public class FakeLauncher extends Activity {

	public FakeLauncher() {

	}
}

/*
 * Stand-in for the games sign-in base activity. There is no sign-in service here, so no
 * sign-in is ever attempted and neither callback is called.
 */
package com.prireza.android.kidslite.gs;

import android.app.Activity;

public abstract class BaseGameActivity extends Activity {
	public abstract void onSignInFailed();

	public abstract void onSignInSucceeded();
}

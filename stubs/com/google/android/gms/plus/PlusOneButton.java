/*
 * Stand-in for the +1 button. There is no sign-in or +1 service here: the button shows "+1"
 * and a tap does nothing.
 */
package com.google.android.gms.plus;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class PlusOneButton extends TextView {
	public PlusOneButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setText("+1");
		setGravity(Gravity.CENTER);
		setTextColor(Color.WHITE);
		setBackgroundColor(0xFFC03020);
	}

	public void initialize(String url, int activityRequestCode) {
		// nothing to set up without a +1 service
	}
}

package com.elmetia.shadowop;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

public class SketchwareUtil {
	
	public static final int BOTTOM = Gravity.BOTTOM;
	
	public static void CustomToast(Context _context, String _message, int _textColor, int _textSize, int _bgColor, int _radius, int _gravity) {
		GradientDrawable background = new GradientDrawable();
		background.setColor(_bgColor);
		background.setCornerRadius(_radius);
		TextView view = new TextView(_context);
		view.setText(_message);
		view.setTextColor(_textColor);
		view.setTextSize(_textSize);
		view.setPadding(40, 20, 40, 20);
		view.setBackground(background);
		Toast toast = new Toast(_context);
		toast.setView(view);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setGravity(_gravity | Gravity.CENTER_HORIZONTAL, 0, 150);
		toast.show();
	}
	
	public static void showMessage(Context _context, String _s) {
		Toast.makeText(_context, _s, Toast.LENGTH_SHORT).show();
	}
}

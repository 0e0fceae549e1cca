/*
 * Converts between dp and pixels and reports the screen size and status bar height, all from the
 * display metrics of the application context. One lazily created instance is shared. The Context
 * given on the first call fixes which app context is read, and later arguments are ignored.
 */
package app.file;

import android.content.Context;

import java.lang.reflect.Field;

public class DisplayHelper {
	
	private static DisplayHelper instance;
	private Context context;
	
	private DisplayHelper(Context context) {
		this.context = context.getApplicationContext();
	}
	
	private float getDensity(Context context) {
		return context.getResources().getDisplayMetrics().density;
	}
	
	public static DisplayHelper getInstance(Context context) {
		if(instance == null) {
			instance = new DisplayHelper(context);
		}
		return instance;
	}
	
	public int dpToPx(int dp) {
		// Adds 0.5 before truncating so the result rounds to nearest: 10 dp at density 2.75 gives
		// 27.5 + 0.5, which truncates to 28 px.
		return (int) (dp * getDensity(context) + 0.5);
	}

	public int scaleWidth(int designScreenWidth) {
		// Scales against a 480-pixel reference width in integer arithmetic: on a 1080-pixel-wide
		// screen, 100 gives 100 * 1080 / 480 = 225.
		return designScreenWidth *getScreenWidth()/ 480;
	}

	public int getWidthPercent() {
		// The same ratio as a whole percentage: a 1080-pixel width gives 1080 * 100 / 480 = 225.
		return (getScreenWidth()*100/480);
	}
	
	public int getScreenHeight() {
		return context.getResources().getDisplayMetrics().heightPixels;
	}
	
	public int getScreenWidth() {
		return context.getResources().getDisplayMetrics().widthPixels;
	}
	
	/**
	 * 通过反射获取状态栏高度
	 */
	public  int getStatusBarHeight() {
		Class<?> c = null;
		Object obj = null;
		Field field = null;
		int x = 0, statusBarHeight = 0;
		try {
			// Looks up the status bar dimension id by reflection on the internal R class. Any
			// failure is printed, and the method returns 0.
			c = Class.forName("com.android.internal.R$dimen");
			obj = c.newInstance();
			field = c.getField("status_bar_height");
			x = Integer.parseInt(field.get(obj).toString());
			statusBarHeight = context.getResources().getDimensionPixelSize(x);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return statusBarHeight;
	}

	public int pxToDp(int pxValue) {
		// Divides and rounds to nearest, e.g. 17 px at density 1.5 gives 11.33 + 0.5, which gives 11 dp.
		return (int) (pxValue/getDensity(context) + 0.5);
	}

}

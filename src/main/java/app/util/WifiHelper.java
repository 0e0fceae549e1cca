/*
 * Picks a hotspot controller that matches the device's API level and exposes it through one lazily
 * created shared instance. getInstance and init run the same double-checked setup. They look up
 * the Wi-Fi service, the connectivity service on API 24 and up, and the Wi-Fi P2P service on API
 * 29 and up, storing them in static fields inherited from WifiApController. They then build the
 * instance, whose constructor chooses the delegate that enableAp and disableAp forward to.
 */
package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.net.wifi.p2p.WifiP2pManager;
import android.os.Build;

import com.valvolor.mhbase.AndroidNMR1;
import com.valvolor.mhbase.AndroidP;

public class WifiHelper extends WifiApController
{
	private static final String TAG = "WifiUtils";

	/**
	 * Volatile so a thread that reads instance outside the lock sees a fully constructed object.
	 */
	private static volatile WifiHelper instance;
	/**
	 * Set once by the constructor, and every access-point call is forwarded to it.
	 */
	private WifiApController support = null;

	public static WifiHelper getInstance(Context context)
	{
		// The outer check avoids locking once the instance exists, and the inner check stops two
		// racing threads from each building one.
		if(instance == null)
		{
			synchronized(WifiHelper.class)
			{
				if(instance == null)
				{
					// The managers are assigned before the constructor runs, so they are already
					// set when the delegate is created.
					wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
						connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
					}
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
						p2pManager = (WifiP2pManager) context.getApplicationContext().getSystemService(Context.WIFI_P2P_SERVICE);
					}
					instance = new WifiHelper(context);
				}
			}
		}
		return instance;
	}

	/**
	 * Performs the same setup as getInstance without returning the instance, so it can be run
	 * ahead of first use.
	 */
	public static void init(Context context)
	{
		if(instance == null)
		{
			synchronized(WifiHelper.class)
			{
				if(instance == null)
				{
					wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
						connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
					}
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
						p2pManager = (WifiP2pManager) context.getApplicationContext().getSystemService(Context.WIFI_P2P_SERVICE);
					}
					instance = new WifiHelper(context);
				}
			}
		}
	}


	private WifiHelper(Context context)
	{
		// pick the implementation that matches the running API level
		switch (Build.VERSION.SDK_INT) {
			case Build.VERSION_CODES.BASE:
			case Build.VERSION_CODES.BASE_1_1:
			case Build.VERSION_CODES.CUPCAKE:
			case Build.VERSION_CODES.DONUT:
			case Build.VERSION_CODES.ECLAIR:
			case Build.VERSION_CODES.ECLAIR_0_1:
			case Build.VERSION_CODES.ECLAIR_MR1:
			case Build.VERSION_CODES.FROYO:
			case Build.VERSION_CODES.GINGERBREAD:
			case Build.VERSION_CODES.GINGERBREAD_MR1:
			case Build.VERSION_CODES.HONEYCOMB:
			case Build.VERSION_CODES.HONEYCOMB_MR1:
			case Build.VERSION_CODES.HONEYCOMB_MR2:
			case Build.VERSION_CODES.ICE_CREAM_SANDWICH:
			case Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1:
			case Build.VERSION_CODES.JELLY_BEAN:
			case Build.VERSION_CODES.JELLY_BEAN_MR1:
			case Build.VERSION_CODES.JELLY_BEAN_MR2:
			case Build.VERSION_CODES.KITKAT:
			case Build.VERSION_CODES.KITKAT_WATCH:
			case Build.VERSION_CODES.LOLLIPOP:
			case Build.VERSION_CODES.LOLLIPOP_MR1:
			case Build.VERSION_CODES.M:
			case Build.VERSION_CODES.N:
				support = new LegacyWifiApController();
				break;
			case Build.VERSION_CODES.N_MR1:
				support = new AndroidNMR1();
				break;
			case Build.VERSION_CODES.O:
			case Build.VERSION_CODES.O_MR1:
			case Build.VERSION_CODES.P:
				support = new AndroidP();
				break;
			default:
				support = new P2pWifiApController(context);
				break;
		}
	}

	@Override
	public void enableAp(String name, String password, int timeout, ApStateListener apStateListener)
	{
		// Any access point the delegate is already running is stopped before a new one is started
		// with the given name, password, timeout and listener.
		support.disableAp();
		support.enableAp(name,password,timeout,apStateListener);
	}

	@Override
	public boolean disableAp() {
		// Returns the delegate's own result unchanged.
		return support.disableAp();
	}
}

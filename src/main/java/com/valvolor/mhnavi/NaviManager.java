package com.valvolor.mhnavi;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.navi.NaviSetting;
import com.amap.api.services.core.ServiceSettings;
import com.amap.api.services.help.Tip;
import com.valvolor.mhbase.BManager;
import com.valvolor.mhnavi.sql.MapDatabase;
import com.valvolor.mhnavi.sql.MapHistoryEntity;

/**
 * Entry to the map screen and the search history. The aSync calls run on BManager's pool.
 */
public class NaviManager {
    private static final String TAG = "NaviManager";
    private static volatile NaviManager instance;
    private Application mApplication;

    public static NaviManager getInstance() {
        if (instance == null) {
            synchronized (NaviManager.class) {
                if (instance == null) {
                    instance = new NaviManager();
                }
            }
        }
        return instance;
    }

    /**
     * Keeps the application and gives AMap the user's privacy consent, without which its map,
     * location, search and navigation refuse to work.
     */
    public void starUp(Application application) {
        mApplication = application;
        MapsInitializer.updatePrivacyShow(application, true, true);
        MapsInitializer.updatePrivacyAgree(application, true);
        ServiceSettings.updatePrivacyShow(application, true, true);
        ServiceSettings.updatePrivacyAgree(application, true);
        AMapLocationClient.updatePrivacyShow(application, true, true);
        AMapLocationClient.updatePrivacyAgree(application, true);
        NaviSetting.updatePrivacyShow(application, true, true);
        NaviSetting.updatePrivacyAgree(application, true);
    }

    public void startNavigationActivity(Activity activity) {
        activity.startActivity(new Intent(activity, MapMultipathPathActivity.class));
    }

    /**
     * Opens the map screen with a destination; it plans a route from the current location and
     * starts simulated navigation.
     */
    public void startNavigationActivity(Activity activity, double latitude, double longitude) {
        Intent intent = new Intent(activity, MapMultipathPathActivity.class);
        intent.putExtra("latitude", latitude);
        intent.putExtra("longitude", longitude);
        activity.startActivity(intent);
    }

    public void syncClearHistory() {
        MapDatabase.getInstance(mApplication).getMapDao().deleteAllHistoryEntity();
    }

    public void aSyncClearHistory() {
        BManager.getInstance().getPool().execute(new ClearMapEntityRunnable());
    }

    public void syncInsertSearchHistoryEntity(MapHistoryEntity... entities) {
        MapDatabase.getInstance(mApplication).getMapDao().insertHistoryEntity(entities);
    }

    /**
     * type is not stored: every entry gets -1 (see InsertMapHistoryEntityRunnable).
     */
    public void aSyncInsertSearchHistoryEntity(int type, Tip... tips) {
        BManager.getInstance().getPool().execute(new InsertMapHistoryEntityRunnable(tips));
    }

    public void syncUpdateSearchHistoryEntity(MapHistoryEntity[] entities) {
        MapDatabase.getInstance(mApplication).getMapDao().updateHistoryEntity(entities);
    }
}

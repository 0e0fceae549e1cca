/*
 * Template base activity: onCreate calls beforeCreate, then the framework onCreate, inflates the
 * layout from getContentLayoutId and runs initViews, initData, initListeners and afterInit in that
 * order. Also offers a permission helper. It remembers one callback, asks only for permissions not
 * yet granted under request code 1 and reports the result from onRequestPermissionsResult.
 * Navigation helpers start another activity with a session key or a bundle.
 */
package com.leo.mhlogin.base;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.SimpleCallback;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseActivity extends AppCompatActivity {

    private String logTag = "BaseActivity";
    public View contentView;

    public static final String EXTRA_TITLE = "title";
    public static final String DEFAULT_EMPTY = "";

    public static final String[] MENU_ITEMS = {"对讲", "专网微信", "拍摄记录", "通讯录"};

    public ActivityManager activityManager;
    private SimpleCallback simpleCallback;
    /**
     * Created with the object, so it is never null; this class only creates it, and subclasses
     * fill it.
     */
    public Bundle extras = new Bundle();

    public BaseActivity() {}

    public static boolean hasPermission(String permission, Context context) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }


    /**
     * Replaces any earlier callback, so with overlapping requests only the last caller is
     * notified. Only permissions not yet granted are requested. If the array is empty, or every
     * permission is already granted, no request is made and neither onSuccess nor onFailure is
     * called.
     */
    public void checkAndRequestPermissions(String[] permissions, SimpleCallback simpleCallback) {
        this.simpleCallback = simpleCallback;
            List<String> missing = new ArrayList<>();
            if (permissions.length <= 0) {
                return;
            }
            for (String s : permissions) {
                if (ContextCompat.checkSelfPermission(this, s) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(s);
                }
            }
            if (!missing.isEmpty()) {
                // Request code 1 is the only code handled in onRequestPermissionsResult.
                ActivityCompat.requestPermissions(BaseActivity.this, missing.toArray(new String[missing.size()]), 1);
            }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before the framework onCreate, so no view or system service is set up yet.
        beforeCreate();
        super.onCreate(savedInstanceState);
        activityManager = (ActivityManager) getSystemService(android.content.Context.ACTIVITY_SERVICE);
        int contentLayoutId = getContentLayoutId();
        if (contentLayoutId == 0) {
            throw new IllegalArgumentException("getRootResource没有重写，返回你的layout id");
        }
        contentView = LayoutInflater.from(this).inflate(contentLayoutId, null);
        setContentView(contentView);
        initViews();
        initData();
        initListeners();
        afterInit();
    }


    public void beforeCreate() {
    }

    public abstract int getContentLayoutId();

    public abstract void initViews();

    public abstract void initData();

    public abstract void initListeners();

    public void afterInit() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e(logTag, getLocalClassName() + "    被销毁");
    }

    /**
     * Handles request code 1 only. Example: request CAMERA and RECORD_AUDIO, camera denied; denied
     * holds CAMERA, so onFailure is called once and one toast names CAMERA. onSuccess is called
     * only when at least one permission came back and none was denied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        List<String> denied = new ArrayList<>();
        switch (requestCode) {
            case 1:
                // Relies on grantResults having one entry per permission at the same index.
                for (int j = 0; j < permissions.length; j++) {
                    if (grantResults[j] != PackageManager.PERMISSION_GRANTED) {
                        denied.add(permissions[j]);
                    }
                }

                if (denied.isEmpty() && permissions.length > 0) {
                    simpleCallback.onSuccess();
                }
                if (!denied.isEmpty()){
                    simpleCallback.onFailure();
                    Log.e(logTag, "--------------------------------------------------ll.size()=" + denied.size());
                    for (int s=0; s<denied.size(); s++) {
                        Log.e(logTag, "-------------------------------------------------- s = " + s);
                        Toast.makeText(getApplicationContext(), denied.get(s) + "权限被拒绝了", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    /**
     * Uses the extra key chat_session_key, the same key BaseFragment.startSessionActivity writes.
     */
    public void startSessionActivity(String sessionKey, Class<?> cls) {
        Intent intent = new Intent(this, cls);
        intent.putExtra("chat_session_key", sessionKey);
        startActivity(intent);
    }

    public void startActivityWithExtras(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {

        @Override
        public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
            super.getItemOffsets(rect, view, recyclerView, state);
        }

        @Override
        public void onDrawOver(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
            super.onDrawOver(canvas, recyclerView, state);
        }
    };
}

/*
 * Shows the splash layout and, one second later, replaces itself with HomeActivity when the stored
 * first-launch flag is set, or with MainActivity1 otherwise. Back finishes the activity at once,
 * and each delayed Runnable checks isFinishing, so nothing opens after that. handleIntent routes a
 * launch that carries a data URI. When the URI, stored server info or passed verification is
 * missing, it defers to navigateDelayed, which after one second opens LoginActivity or
 * MainActivity1 and restores the given system UI flags.
 */
package com.valvolor.xiaomo;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.prefs.LoginPrefs;

import com.valvolor.mhbase.data.SharedPreference;
import com.valvolor.xiaomo.activity.HomeActivity;

public class SplashActivity extends AppCompatActivity {
    private static final String TAG = "SplashActivity";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * The Handler posts to the calling thread's looper. The preference object is created inside
     * run, so the first-launch flag is read at navigation time, not at onCreate.
     */
    private void init() {
        //延时1秒后跳转
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // Back during the delay already closed the splash: open nothing.
                if (isFinishing()) {
                    return;
                }
                Intent intent;
                SharedPreference pref = new SharedPreference(getApplication());
                if(pref.getIsFirst()) {//首次启动进入HomeActivity
                    intent = new Intent(SplashActivity.this, HomeActivity.class);
                }
                else { //否则进入主界面
                    intent = new Intent(SplashActivity.this, MainActivity1.class);
                }
                startActivity(intent);
                finish();
            }
        }, 1000);
    }

    private void handleIntent(View decorView, int uiOptions ) {
        Intent intent = getIntent();
        // 获取隐式传入的数据
        if (intent != null) {
            Uri uri = intent.getData();
            Log.e(TAG, "initIntent: uri = " + uri );
            //判断是进入主界面还是登录页面
            String serverInfo = LoginPrefs.getInstance().getServerInfo();
            boolean isOK = LoginPrefs.getInstance().isVerificationPassed();
            // Any missing piece takes the delayed path. Example: when server info is set but
            // verification has not passed, the delayed path opens MainActivity1, because it needs
            // both to be missing before it opens LoginActivity.
            if(uri == null || serverInfo.isEmpty() || !isOK) {
                Log.e(TAG, "initIntent: \u542f\u52a8\u9ed8\u8ba4\u754c\u9762");
                navigateDelayed(decorView, uiOptions );
                return;
            }
            else{
                String scheme = uri.getScheme();
                String host = uri.getHost();
                String path = uri.getPath();
                String type = uri.getQueryParameter("type");
                String token = uri.getQueryParameter("token");

                // Only type "1" navigates; any other or absent type returns without starting or
                // scheduling an activity.
                if ("1".equals(type)) {
                    //直接打开
                    Log.e(TAG, "initIntent: \u8df3\u8f6c\u5230\u4e3b\u754c\u9762");
                    Intent intent1 = new Intent(SplashActivity.this, MainActivity1.class);
                    startActivity(intent1);
                    finish();
                }
                return ;
            }
        }
    }

    private void navigateDelayed(View decorView, int uiOptions ) {
        //延时1秒，跳转到主界面或登录页面
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // Back during the delay already closed the splash: open nothing.
                if (isFinishing()) {
                    return;
                }
                Intent intent;

                //判断是进入主界面还是登录页面
                String serverInfo = LoginPrefs.getInstance().getServerInfo();
                boolean isOK = LoginPrefs.getInstance().isVerificationPassed();
                // Login opens only when server info is empty and verification has not passed;
                // every other combination opens MainActivity1.
                if(serverInfo.isEmpty() && !isOK ) {
                    intent = new Intent(SplashActivity.this, LoginActivity.class);
                    startActivity(intent);
                }else{
                    intent = new Intent(SplashActivity.this, MainActivity1.class);
                    startActivity(intent);
                }
                finish();
                decorView.setSystemUiVisibility(uiOptions);//跳转时还原界面设置
            }
        }, 1000);

    }
}

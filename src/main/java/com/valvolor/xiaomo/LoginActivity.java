package com.valvolor.xiaomo;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mh.mh_sms.tencentcloudapi.common.http.HttpConnection;
import com.valvolor.xiaomo.databinding.ActivityLoginBinding;
import com.valvolor.xiaomo.view.VerificationCodeInput;

import app.constants.ServerUrls;
import app.prefs.LoginPrefs;
import okhttp3.Response;

/**
 * 手机号 + 短信验证码登录: the code is asked for at the SMS sign-in service, typed into a code
 * dialog and checked there; a passed check is remembered (LoginPrefs) and opens MainActivity1.
 */
public class LoginActivity extends AppCompatActivity {
    private static final String TAG = "LoginActivity";
    private static final String FORM = "application/x-www-form-urlencoded";
    private ActivityLoginBinding binding;
    private AlertDialog codeDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.sendMessageWait.getRoot().setVisibility(View.GONE);
        binding.btnLogin.setOnClickListener(v -> requestCode());
        binding.imgExit.setOnClickListener(v -> finish());
        binding.tvPrivacy.setOnClickListener(v -> startActivity(new Intent(this, PrivacyActivity.class)));
    }

    private void requestCode() {
        if (!binding.phoneNumberInput.isValid()) {
            Toast.makeText(getApplicationContext(), getString(R.string.login_phone_invalid), Toast.LENGTH_SHORT).show();
            return;
        }
        String phone = binding.phoneNumberInput.getPhoneNumber();
        binding.btnLogin.setEnabled(false);
        binding.sendMessageWait.getRoot().setVisibility(View.VISIBLE);
        new Thread(() -> {
            int code = post("send", "phone=" + phone);
            runOnUiThread(() -> {
                binding.btnLogin.setEnabled(true);
                binding.sendMessageWait.getRoot().setVisibility(View.GONE);
                if (code == 0) {
                    Toast.makeText(getApplicationContext(), getString(R.string.login_code_sent), Toast.LENGTH_SHORT).show();
                    showCodeDialog(phone);
                } else {
                    Toast.makeText(getApplicationContext(), getString(R.string.login_service_error), Toast.LENGTH_SHORT).show();
                }
            });
        }).start();
    }

    private void showCodeDialog(String phone) {
        VerificationCodeInput input = new VerificationCodeInput(this, null);
        codeDialog = new AlertDialog.Builder(this)
                .setTitle(getString(R.string.login_code_title))
                .setView(input)
                .setNegativeButton(getString(R.string.app_cancel), null)
                .create();
        input.setOnCompleteListener(content -> verify(phone, content, input));
        codeDialog.show();
    }

    private void verify(String phone, String content, VerificationCodeInput input) {
        new Thread(() -> {
            int code = post("verify", "phone=" + phone + "&code=" + content);
            runOnUiThread(() -> {
                if (code == 0) {
                    LoginPrefs.getInstance().setVerificationPassed(true);
                    codeDialog.dismiss();
                    startActivity(new Intent(LoginActivity.this, MainActivity1.class));
                    finish();
                } else {
                    input.setErrorState();
                    input.clearAll();
                    Toast.makeText(getApplicationContext(), getString(code < 0 ? R.string.login_service_error
                            : R.string.login_code_wrong), Toast.LENGTH_SHORT).show();
                }
            });
        }).start();
    }

    /**
     * The service's "code" (0 = done), or -1 when it can't be reached.
     */
    private int post(String op, String form) {
        try (Response response = new HttpConnection(10 * 1000, 10 * 1000, 10 * 1000)
                .postRequest(ServerUrls.smsServer() + op, form, FORM)) {
            JsonObject json = JsonParser.parseString(response.body().string()).getAsJsonObject();
            return json.get("code").getAsInt();
        } catch (Exception e) {
            Log.e(TAG, op + ": " + e);
            return -1;
        }
    }
}

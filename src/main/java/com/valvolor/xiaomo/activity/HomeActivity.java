/*
 * Shows a privacy-protocol notice with a cancel button and an agree button. onCreate inflates the
 * view binding and then calls init, which wires both buttons and builds the notice text from three
 * string resources, the middle one a link that opens PrivacyActivity. Agreeing writes a false
 * first-run flag through SharedPreference, starts MainActivity1 and finishes. Cancelling and the
 * back key both just finish.
 */
package com.valvolor.xiaomo.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.valvolor.mhbase.data.SharedPreference;
import com.valvolor.xiaomo.MainActivity1;
import com.valvolor.xiaomo.PrivacyActivity;
import com.valvolor.xiaomo.R;
import com.valvolor.xiaomo.databinding.ActivityHomeBinding;

public class HomeActivity extends AppCompatActivity {

    private static final String TAG = HomeActivity.class.getSimpleName();

    private ActivityHomeBinding binding;

    /**
     * Requires binding to be set, so it runs only after onCreate has inflated the layout.
     */
    private void init() {
        // 不同意隐私协议
        binding.btnCancel.setOnClickListener(this::closeActivity);
        // 同意隐私协议
        binding.btnSure.setOnClickListener(this::enterMainActivity);
        // setText replaces any earlier content, so the appends below always build on this first
        // string.
        binding.textView.setText(R.string.notice_privacy_protocol1);
        SpannableString clickString3 = new SpannableString(getString(R.string.notice_privacy_protocol4));
        // The span covers the whole second string, from 0 to its length, so a tap anywhere on it
        // opens the policy.
        clickString3.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                showPrivacyPolicy(HomeActivity.this, 2);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // super sets the default link look (underline and link colour), and this line then
                // overrides only the colour.
                ds.setColor(getResources().getColor(R.color.app_colorPrimary));
            }
        }, 0, clickString3.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.textView.append(clickString3);
        SpannableString blankString = new SpannableString(getString(R.string.notice_privacy_protocol5));
        binding.textView.append(blankString);

        // Without a transparent highlight the tapped link would flash with the default selection
        // colour.
        binding.textView.setHighlightColor(Color.TRANSPARENT);
        // ClickableSpan gets no taps unless the TextView has LinkMovementMethod.
        binding.textView.setMovementMethod(LinkMovementMethod.getInstance());
    }


    /**
     * Routes to the instance method, so the caller must pass a live HomeActivity.
     */
    public static void showPrivacyPolicy(HomeActivity mContext, int privacyType) {
        mContext.launchPrivacyActivity(privacyType);
    }

    /**
     * type is not read, so every call opens the same PrivacyActivity screen.
     */
    private void launchPrivacyActivity(int type) {
        Intent intent = new Intent(this, PrivacyActivity.class);
        startActivity(intent);
    }

    private void closeActivity(View v) {
        finish();
    }

    private void enterMainActivity(View v) {
        // The flag is written before MainActivity1 starts and this activity finishes.
        SharedPreference sharedPreference = new SharedPreference(getApplication());
        sharedPreference.setIsFirst(false);
        Intent intent = new Intent(HomeActivity.this, MainActivity1.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Ends this screen without recording agreement, the same as the cancel button.
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityHomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

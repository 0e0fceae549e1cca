package com.valvolor.xiaomo;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.valvolor.xiaomo.databinding.ActivityHelpBinding;

/**
 * Shows the privacy notice (layout activity_help). Opened from HomeActivity's link and from the
 * settings screen; back returns to the caller.
 */
public class PrivacyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ActivityHelpBinding.inflate(getLayoutInflater()).getRoot());
    }
}

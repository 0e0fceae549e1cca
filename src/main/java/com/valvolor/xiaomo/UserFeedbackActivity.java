/*
 * Shows the user-feedback screen: onCreate inflates its view binding and sets the binding's root
 * as the content view, and nothing else happens here.
 */
package com.valvolor.xiaomo;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.valvolor.xiaomo.databinding.ActivityUserFeedbackBinding;

public class UserFeedbackActivity extends AppCompatActivity {
    private ActivityUserFeedbackBinding binding;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityUserFeedbackBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }
}

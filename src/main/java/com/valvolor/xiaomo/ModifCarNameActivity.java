package com.valvolor.xiaomo;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.model.CarInfo;

import com.google.gson.Gson;
import com.valvolor.mhbase.BManager;
import com.valvolor.mhbase.data.KeyBundle;
import com.valvolor.xiaomo.databinding.ActivityModifcarnameBinding;

import java.nio.charset.StandardCharsets;

/**
 * 修改车辆昵称: sends the new name to the car (its reply reaches MyCarInfoActivity's
 * onVehicleModifyCallback) and returns it as "myCarName".
 */
public class ModifCarNameActivity extends AppCompatActivity {
    private static final String TAG = "ModifCarNameActivity";
    private ActivityModifcarnameBinding binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityModifcarnameBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar3);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");

        String myCarInfo = BManager.getInstance().getmSharedPref().getMyCarInfo();
        if (!myCarInfo.isEmpty()) {
            CarInfo carInfo = new Gson().fromJson(myCarInfo, CarInfo.class);
            if (carInfo.getName() != null) {
                binding.tevNickname.setText(carInfo.getName());
            }
        }
        binding.tvCarryout.setOnClickListener(this::onDone);
    }

    private void onDone(View view) {
        String name = binding.tevNickname.getText().toString().trim();
        if (name.isEmpty()) {
            Toast.makeText(getApplicationContext(), getString(R.string.car_name_empty), Toast.LENGTH_SHORT).show();
            return;
        }
        byte[] bytes = name.getBytes(StandardCharsets.UTF_8);
        KeyBundle bundle = new KeyBundle();
        // The name travels in the bundle's first 32-byte part.
        if (bytes.length > bundle.part1.length) {
            Toast.makeText(getApplicationContext(), getString(R.string.car_name_too_long), Toast.LENGTH_SHORT).show();
            return;
        }
        System.arraycopy(bytes, 0, bundle.part1, 0, bytes.length);
        BManager.getInstance().aSyncSendReqVehicleInfoMod(bundle);

        Intent data = new Intent();
        data.putExtra("myCarName", name);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}

package com.valvolor.mhnotification;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.valvolor.mhnotification.viewmodel.ViewModelAppInfos;
import com.valvolor.xiaomo.databinding.ActivityDefaultBinding;

/**
 * @Description: 通知转发开关列表
 */
public class DefaultActivity extends AppCompatActivity {

    private ActivityDefaultBinding binding;
    private ApplicationAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDefaultBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        ViewModelAppInfos viewModel = new ViewModelProvider(this).get(ViewModelAppInfos.class);
        adapter = new ApplicationAdapter(viewModel.getListMutableLiveData().getValue());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        // 列表（含开关状态）加载完成或应用变化后刷新
        viewModel.getListMutableLiveData().observe(this, list -> adapter.setList(list));

        // 通知使用权未开启时跳转到系统设置
        if (!NoticeManager.getInstance().isNotificationListenerServiceEnable(this)) {
            NoticeManager.getInstance().startNoticeActivity(this);
        }
    }
}

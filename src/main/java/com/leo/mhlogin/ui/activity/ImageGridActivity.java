package com.leo.mhlogin.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import app.photo.adapter.item.ImageGridAdapter;
import app.photo.adapter.item.ImageItem;

import com.valvolor.xiaomo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Pictures of one album; up to six can be ticked and handed back with "finish".
 */
public class ImageGridActivity extends Activity {

    public static final String EXTRA_SELECTED = "selected";

    private ImageGridAdapter adapter;
    private TextView finishView;

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // the adapter refuses a seventh picture
            if (msg.what == 0) {
                Toast.makeText(ImageGridActivity.this, R.string.select_image_limit, Toast.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_grid);
        List<ImageItem> images = (List<ImageItem>) getIntent().getSerializableExtra("imagelist");
        ((TextView) findViewById(R.id.base_fragment_title)).setText(getIntent().getStringExtra("name"));
        finishView = (TextView) findViewById(R.id.finish);
        adapter = new ImageGridAdapter(this, images, handler);
        adapter.setListener(new ImageGridAdapter.SelectionListener() {
            @Override
            public void onSelectedCountChanged(int selectedCount) {
                finishView.setText(getString(R.string.finish_with_count, selectedCount));
            }
        });
        ((GridView) findViewById(R.id.gridview)).setAdapter(adapter);
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK, null);
                finish();
            }
        });
        finishView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> paths = new ArrayList<>();
                for (ImageItem item : adapter.getSelectedItems().values()) {
                    paths.add(item.getImagePath());
                }
                setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_SELECTED, paths));
                finish();
            }
        });
    }
}

/*
 * Shows one image full screen in a PhotoView: onCreate reads a path string from the launching
 * intent under AppConfig.savePicPathKey, parses it as a Uri and hands it to the view.
 */
package com;

import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.media.AppConfig;

import com.github.chrisbanes.photoview.PhotoView;
import com.valvolor.xiaomo.R;

public class PhotoViewActivity extends AppCompatActivity {

    /**
     * Static, so it keeps the last opened path across every instance of this activity.
     */
    private static String imagePath;
    private PhotoView photoView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photoview);

        imagePath=getIntent().getStringExtra(AppConfig.savePicPathKey);
        photoView=findViewById(R.id.imageview2);
        photoView.setImageURI(Uri.parse(imagePath));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

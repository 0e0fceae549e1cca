package com.valvolor.mhbase;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.valvolor.xiaomo.R;
import com.valvolor.xiaomo.databinding.ActivityPictureSelectBinding;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.util.PhotoSelectDialog;
import app.util.PictureSelector;

/**
 * Started by app.util.PictureSelector. Asks camera or album (PhotoSelectDialog), copies the
 * picture into a file, optionally centre-crops it to ratio_Width:ratio_Height and scales it to
 * crop_width x crop_Height, and returns a PictureBean under PictureSelector.RESULT_KEY: the
 * picture's own path, and the Uri of the result (the crop when cropped).
 */
public class PictureSelectActivity extends AppCompatActivity {
    private static final String TAG = "PictureSelectActivity";
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_ALBUM = 2;

    private boolean enableCrop;
    private int cropWidth, cropHeight, ratioWidth, ratioHeight;
    private File cameraFile;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ActivityPictureSelectBinding.inflate(getLayoutInflater()).getRoot());
        Intent intent = getIntent();
        enableCrop = intent.getBooleanExtra("enable_crop", false);
        cropWidth = intent.getIntExtra("crop_width", 0);
        cropHeight = intent.getIntExtra("crop_Height", 0);
        ratioWidth = intent.getIntExtra("ratio_Width", 0);
        ratioHeight = intent.getIntExtra("ratio_Height", 0);

        PhotoSelectDialog dialog = new PhotoSelectDialog(this, R.style.ActionSheetDialogStyle);
        dialog.setListener(new PhotoSelectDialog.OnSelectListener() {
            @Override
            public void onSelect(int index) {
                if (index == 1) {
                    openCamera();
                } else if (index == 2) {
                    Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    pick.setType("image/*");
                    startActivityForResult(pick, REQUEST_ALBUM);
                } else {
                    setResult(RESULT_CANCELED);
                    finish();
                }
            }
        });
    }

    private void openCamera() {
        cameraFile = new File(getExternalCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
        Uri output = FileProvider.getUriForFile(this, "com.valvolor.xiaomo.fileProvider", cameraFile);
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.putExtra(MediaStore.EXTRA_OUTPUT, output);
        capture.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(capture, REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        File picture = null;
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CAMERA) {
                picture = cameraFile;
            } else if (requestCode == REQUEST_ALBUM && data != null && data.getData() != null) {
                picture = copyToFile(data.getData());
            }
        }
        if (picture == null || !picture.exists()) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        boolean cropped = false;
        String originalPath = picture.getAbsolutePath();
        if (enableCrop) {
            File out = crop(picture);
            if (out != null) {
                picture = out;
                cropped = true;
            }
        }
        Intent result = new Intent();
        result.putExtra(PictureSelector.RESULT_KEY, new PictureBean(originalPath, Uri.fromFile(picture), cropped));
        setResult(RESULT_OK, result);
        finish();
    }

    private File copyToFile(Uri uri) {
        File file = new File(getExternalCacheDir(), "album_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return file;
        } catch (IOException | NullPointerException e) {
            Log.e(TAG, "copyToFile: " + uri, e);
            return null;
        }
    }

    /** Centre crop to the ratio (whole picture when none is given), then scale to the crop size. */
    private File crop(File source) {
        Bitmap bitmap = BitmapFactory.decodeFile(source.getAbsolutePath());
        if (bitmap == null) {
            return null;
        }
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        if (ratioWidth > 0 && ratioHeight > 0) {
            if ((long) w * ratioHeight > (long) h * ratioWidth) {
                w = h * ratioWidth / ratioHeight;
            } else {
                h = w * ratioHeight / ratioWidth;
            }
        }
        Bitmap cropped = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - w) / 2, (bitmap.getHeight() - h) / 2, w, h);
        if (cropWidth > 0 && cropHeight > 0) {
            cropped = Bitmap.createScaledBitmap(cropped, cropWidth, cropHeight, true);
        }
        File out = new File(getExternalCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream os = new FileOutputStream(out)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, os);
            return out;
        } catch (IOException e) {
            Log.e(TAG, "crop: ", e);
            return null;
        }
    }
}

package com.valvolor.mhbase;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.valvolor.xiaomo.R;
import com.valvolor.xiaomo.databinding.ActivityBarcodeScanningBinding;

import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Scans a QR code with the back camera and returns its text as the extra
 * "BarcodeScanningActivity.scan_result" with RESULT_OK. The camera frames' luminance (Y plane) is
 * decoded with ZXing.
 */
public class BarcodeScanningActivity extends AppCompatActivity {

    private static final String TAG = "BarcodeScanning";
    public static final String SCAN_RESULT = "BarcodeScanningActivity.scan_result";
    private static final int REQUEST_CAMERA = 1;

    private ActivityBarcodeScanningBinding binding;
    private ExecutorService analysisExecutor;
    private final MultiFormatReader reader = new MultiFormatReader();
    private Camera camera;
    private boolean torchOn = false;
    private volatile boolean delivered = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBarcodeScanningBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        reader.setHints(hints);
        analysisExecutor = Executors.newSingleThreadExecutor();

        // 补光: 切换闪光灯
        binding.imageView.setOnClickListener(v -> {
            if (camera != null) {
                torchOn = !torchOn;
                camera.getCameraControl().enableTorch(torchOn);
            }
        });

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            startCamera();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CAMERA) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startCamera();
            } else {
                binding.tipsText.setText(R.string.base_camera_denied);
            }
        }
    }

    private void startCamera() {
        ListenableFuture<ProcessCameraProvider> future = ProcessCameraProvider.getInstance(this);
        future.addListener(() -> {
            try {
                ProcessCameraProvider provider = future.get();
                Preview preview = new Preview.Builder().build();
                preview.setSurfaceProvider(binding.previewView.getSurfaceProvider());
                ImageAnalysis analysis = new ImageAnalysis.Builder()
                        .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                        .build();
                analysis.setAnalyzer(analysisExecutor, this::analyze);
                provider.unbindAll();
                camera = provider.bindToLifecycle(this, CameraSelector.DEFAULT_BACK_CAMERA, preview, analysis);
            } catch (Exception e) {
                Log.e(TAG, "startCamera: " + e);
                binding.tipsText.setText(R.string.base_camera_failed);
            }
        }, ContextCompat.getMainExecutor(this));
    }

    /**
     * Decodes one frame; frames without a code are dropped.
     */
    private void analyze(@NonNull ImageProxy image) {
        try {
            if (delivered) {
                return;
            }
            int width = image.getWidth();
            int height = image.getHeight();
            ImageProxy.PlaneProxy plane = image.getPlanes()[0];
            ByteBuffer buffer = plane.getBuffer();
            int rowStride = plane.getRowStride();
            // 逐行拷贝亮度, rowStride may be wider than the picture
            byte[] luminance = new byte[width * height];
            for (int row = 0; row < height; row++) {
                buffer.position(row * rowStride);
                buffer.get(luminance, row * width, width);
            }
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(luminance, width, height,
                    0, 0, width, height, false);
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            delivered = true;
            runOnUiThread(() -> deliver(result.getText()));
        } catch (NotFoundException e) {
            // 本帧没有二维码
        } finally {
            reader.reset();
            image.close();
        }
    }

    private void deliver(String text) {
        Log.e(TAG, "deliver: " + text);
        Intent data = new Intent();
        data.putExtra(SCAN_RESULT, text);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        analysisExecutor.shutdown();
    }
}

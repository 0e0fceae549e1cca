package com;

import android.app.Fragment;
import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.valvolor.xiaomo.databinding.FragmentRecordVideoBinding;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;

import app.media.AppConfig;
import app.media.Camera2Util;

/**
 * Camera screen of RecordVideoActivity (camera2): preview on the TextureView, capture() saves a
 * JPEG under AppConfig.imageDirPath, startRecording/stopRecording record an MP4 under
 * AppConfig.videoDirPath. Results go to the activity through RecordVideoCallback. Camera
 * callbacks run on the main thread.
 */
public class RecordVideoFragment extends Fragment {
    private static final String TAG = "RecordVideoFragment";
    private static final int TARGET_WIDTH = 1080;

    private TextureView textureView;
    private SurfaceTexture surfaceTexture;
    private Surface previewSurface;
    private int viewWidth, viewHeight;

    private CameraDevice cameraDevice;
    private CameraCaptureSession session;
    private ImageReader imageReader;
    private MediaRecorder mediaRecorder;
    private Size previewSize;
    private Size videoSize;
    private int sensorOrientation;
    private int facing = CameraCharacteristics.LENS_FACING_BACK;
    private boolean recording;
    private String videoPath;

    private RecordVideoCallback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface RecordVideoCallback {
        void onRetry();

        void onVideoRecorded(String path);

        void onPhotoCaptured(String path);

        void onPreviewClosed();
    }

    public static RecordVideoFragment newInstance() {
        return new RecordVideoFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        callback = (RecordVideoCallback) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentRecordVideoBinding binding = FragmentRecordVideoBinding.inflate(inflater, container, false);
        textureView = binding.recordVideoTexture;
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                surfaceTexture = surface;
                viewWidth = width;
                viewHeight = height;
                openCamera();
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                closeCamera();
                surfaceTexture = null;
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        closeCamera();
    }

    public String getVideoPath() {
        return videoPath;
    }

    private void openCamera() {
        CameraManager manager = (CameraManager) getActivity().getSystemService(Context.CAMERA_SERVICE);
        try {
            String cameraId = null;
            for (String id : manager.getCameraIdList()) {
                Integer lensFacing = manager.getCameraCharacteristics(id).get(CameraCharacteristics.LENS_FACING);
                if (lensFacing != null && lensFacing == facing) {
                    cameraId = id;
                    break;
                }
            }
            if (cameraId == null) {
                Log.e(TAG, "openCamera: no camera facing " + facing);
                return;
            }
            CameraCharacteristics characteristics = manager.getCameraCharacteristics(cameraId);
            StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            Integer orientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
            sensorOrientation = orientation == null ? 0 : orientation;
            // camera sizes are landscape; the portrait view's width/height ratio is matched
            previewSize = Camera2Util.findSizeByRatio(map.getOutputSizes(SurfaceTexture.class), viewWidth, viewHeight, TARGET_WIDTH);
            videoSize = Camera2Util.findSizeByRatio(map.getOutputSizes(MediaRecorder.class), viewWidth, viewHeight, TARGET_WIDTH);
            Size photoSize = Camera2Util.findSizeByRatio(map.getOutputSizes(ImageFormat.JPEG), viewWidth, viewHeight, TARGET_WIDTH);
            imageReader = ImageReader.newInstance(photoSize.getWidth(), photoSize.getHeight(), ImageFormat.JPEG, 2);
            imageReader.setOnImageAvailableListener(new ImageReader.OnImageAvailableListener() {
                @Override
                public void onImageAvailable(ImageReader reader) {
                    savePhoto(reader);
                }
            }, handler);
            manager.openCamera(cameraId, new CameraDevice.StateCallback() {
                @Override
                public void onOpened(@NonNull CameraDevice camera) {
                    if (surfaceTexture == null) {
                        camera.close();
                        return;
                    }
                    cameraDevice = camera;
                    startPreview();
                }

                @Override
                public void onDisconnected(@NonNull CameraDevice camera) {
                    camera.close();
                    cameraDevice = null;
                }

                @Override
                public void onError(@NonNull CameraDevice camera, int error) {
                    Log.e(TAG, "camera error " + error);
                    camera.close();
                    cameraDevice = null;
                }
            }, handler);
        } catch (CameraAccessException | SecurityException e) {
            Log.e(TAG, "openCamera: ", e);
        }
    }

    private void closeCamera() {
        if (session != null) {
            session.close();
            session = null;
        }
        if (cameraDevice != null) {
            cameraDevice.close();
            cameraDevice = null;
        }
        if (previewSurface != null) {
            previewSurface.release();
            previewSurface = null;
        }
        if (imageReader != null) {
            imageReader.close();
            imageReader = null;
        }
        if (mediaRecorder != null) {
            mediaRecorder.release();
            mediaRecorder = null;
        }
        recording = false;
    }

    /** Starts a session on the given outputs and repeats a request of the template on them. */
    private void startSession(final int template, final List<Surface> outputs, final Runnable onStarted) {
        if (cameraDevice == null) {
            return;
        }
        if (session != null) {
            session.close();
            session = null;
        }
        try {
            cameraDevice.createCaptureSession(outputs, new CameraCaptureSession.StateCallback() {
                @Override
                public void onConfigured(@NonNull CameraCaptureSession s) {
                    if (cameraDevice == null) {
                        return;
                    }
                    session = s;
                    try {
                        CaptureRequest.Builder builder = cameraDevice.createCaptureRequest(template);
                        for (Surface surface : outputs) {
                            if (imageReader == null || surface != imageReader.getSurface()) {
                                builder.addTarget(surface);
                            }
                        }
                        builder.set(CaptureRequest.CONTROL_MODE, CaptureRequest.CONTROL_MODE_AUTO);
                        session.setRepeatingRequest(builder.build(), null, handler);
                        if (onStarted != null) {
                            onStarted.run();
                        }
                    } catch (CameraAccessException e) {
                        Log.e(TAG, "startSession: ", e);
                    }
                }

                @Override
                public void onConfigureFailed(@NonNull CameraCaptureSession s) {
                    Log.e(TAG, "onConfigureFailed");
                }
            }, handler);
        } catch (CameraAccessException e) {
            Log.e(TAG, "startSession: ", e);
        }
    }

    private void startPreview() {
        surfaceTexture.setDefaultBufferSize(previewSize.getWidth(), previewSize.getHeight());
        if (previewSurface != null) {
            previewSurface.release();
        }
        previewSurface = new Surface(surfaceTexture);
        startSession(CameraDevice.TEMPLATE_PREVIEW, Arrays.asList(previewSurface, imageReader.getSurface()), null);
    }

    /** Takes a photo; the JPEG arrives in savePhoto. */
    public void capture() {
        if (cameraDevice == null || session == null || recording) {
            return;
        }
        try {
            CaptureRequest.Builder builder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
            builder.addTarget(imageReader.getSurface());
            builder.set(CaptureRequest.JPEG_ORIENTATION, sensorOrientation);
            session.capture(builder.build(), null, handler);
        } catch (CameraAccessException e) {
            Log.e(TAG, "capture: ", e);
        }
    }

    private void savePhoto(ImageReader reader) {
        Image image = reader.acquireNextImage();
        if (image == null) {
            return;
        }
        Camera2Util.ensureDirectory(AppConfig.imageDirPath);
        String path = AppConfig.imageDirPath + "IMG_" + System.currentTimeMillis() + ".jpg";
        try {
            ByteBuffer buffer = image.getPlanes()[0].getBuffer();
            byte[] bytes = new byte[buffer.remaining()];
            buffer.get(bytes);
            FileOutputStream out = new FileOutputStream(path);
            try {
                out.write(bytes);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            Log.e(TAG, "savePhoto: ", e);
            return;
        } finally {
            image.close();
        }
        if (callback != null) {
            callback.onPhotoCaptured(path);
        }
    }

    /** Starts recording a video (hold on the record button). */
    public void startRecording() {
        if (cameraDevice == null || recording) {
            return;
        }
        Camera2Util.ensureDirectory(AppConfig.videoDirPath);
        videoPath = AppConfig.videoDirPath + "VID_" + System.currentTimeMillis() + ".mp4";
        mediaRecorder = new MediaRecorder();
        try {
            if (AppConfig.recordAudio) {
                mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            }
            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setOutputFile(videoPath);
            mediaRecorder.setVideoEncodingBitRate(4 * 1024 * 1024);
            mediaRecorder.setVideoFrameRate(30);
            mediaRecorder.setVideoSize(videoSize.getWidth(), videoSize.getHeight());
            mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            if (AppConfig.recordAudio) {
                mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            }
            mediaRecorder.setOrientationHint(sensorOrientation);
            mediaRecorder.prepare();
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "startRecording: ", e);
            mediaRecorder.release();
            mediaRecorder = null;
            return;
        }
        recording = true;
        startSession(CameraDevice.TEMPLATE_RECORD, Arrays.asList(previewSurface, mediaRecorder.getSurface()), new Runnable() {
            @Override
            public void run() {
                if (mediaRecorder != null) {
                    mediaRecorder.start();
                }
            }
        });
    }

    /** Stops the recording, hands its path to the activity and goes back to the preview. */
    public void stopRecording() {
        if (!recording || mediaRecorder == null) {
            return;
        }
        recording = false;
        if (session != null) {
            session.close();
            session = null;
        }
        boolean recorded = true;
        try {
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            // stop() right after start() has no data to write
            Log.e(TAG, "stopRecording: ", e);
            new File(videoPath).delete();
            recorded = false;
        }
        mediaRecorder.release();
        mediaRecorder = null;
        if (recorded && callback != null) {
            callback.onVideoRecorded(videoPath);
        }
        startPreview();
    }

    /** Switches between the back and the front camera. */
    public void switchCamera() {
        if (recording) {
            return;
        }
        facing = facing == CameraCharacteristics.LENS_FACING_BACK
                ? CameraCharacteristics.LENS_FACING_FRONT : CameraCharacteristics.LENS_FACING_BACK;
        closeCamera();
        if (surfaceTexture != null) {
            openCamera();
        }
    }
}

package com.torvolin.app.utils;

import android.app.Activity;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * Shows the camera preview on a SurfaceView and records video with sound into
 * targetDir/targetName with the framework's Camera and MediaRecorder. The screen is portrait, so
 * the preview is turned upright and the recording tagged to play upright.
 * Camera position 0 is the back camera, 1 the front one.
 */
public class MediaHelper implements SurfaceHolder.Callback {
    private static final String TAG = "MediaHelper";

    private final Activity activity;
    private SurfaceHolder surfaceHolder;
    private Camera camera;
    private MediaRecorder mediaRecorder;
    private File targetDir;
    private String targetName;
    private File targetFile;
    private int cameraPosition = 0;
    private boolean recording;

    public MediaHelper(Activity activity) {
        this.activity = activity;
    }

    public void setTargetDir(File targetDir) {
        this.targetDir = targetDir;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    /**
     * Shows the preview on the view, now if its surface exists, else once it is created. Calling it
     * again (e.g. on resume) re-attaches the same view.
     */
    public void setSurfaceView(SurfaceView surfaceView) {
        if (surfaceHolder != null) {
            surfaceHolder.removeCallback(this);
        }
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.setKeepScreenOn(true);
        surfaceHolder.addCallback(this);
        if (surfaceHolder.getSurface() != null && surfaceHolder.getSurface().isValid()) {
            startPreview();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        stopRecordUnSave();
        releaseCamera();
    }

    /**
     * Starts recording into targetDir/targetName, replacing a file already there.
     */
    public void record() {
        if (recording || camera == null) {
            return;
        }
        if (!targetDir.exists()) {
            targetDir.mkdirs();
        }
        targetFile = new File(targetDir, targetName);
        int cameraId = getCameraId(cameraPosition);
        mediaRecorder = new MediaRecorder();
        try {
            camera.unlock();
            mediaRecorder.setCamera(camera);
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            mediaRecorder.setProfile(CamcorderProfile.get(cameraId, CamcorderProfile.QUALITY_HIGH));
            // The front camera is mirrored, so its frames need the opposite turn.
            mediaRecorder.setOrientationHint(cameraPosition == 0 ? 90 : 270);
            mediaRecorder.setOutputFile(targetFile.getAbsolutePath());
            mediaRecorder.setPreviewDisplay(surfaceHolder.getSurface());
            mediaRecorder.prepare();
            mediaRecorder.start();
            recording = true;
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "cannot record", e);
            releaseRecorder();
        }
    }

    /**
     * Stops recording and keeps the file.
     */
    public void stopRecordSave() {
        if (!recording) {
            return;
        }
        recording = false;
        try {
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            // Stopped before any frame was written: there is no usable file.
            Log.e(TAG, "nothing recorded", e);
            deleteTargetFile();
        }
        releaseRecorder();
    }

    /**
     * Stops recording, if it runs, and deletes the file.
     */
    public void stopRecordUnSave() {
        if (recording) {
            stopRecordSave();
            deleteTargetFile();
        }
    }

    public void deleteTargetFile() {
        if (targetFile != null && targetFile.exists()) {
            targetFile.delete();
        }
    }

    /**
     * Switches to the back (0) or front (1) camera and restarts the preview.
     */
    public void changeCamera(int position) {
        cameraPosition = position;
        stopRecordUnSave();
        releaseCamera();
        startPreview();
    }

    /**
     * Turns the back camera's light on or off.
     */
    public void changeFlash(boolean on) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        List<String> modes = parameters.getSupportedFlashModes();
        String mode = on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
        if (modes != null && modes.contains(mode)) {
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
        }
    }

    private void startPreview() {
        if (surfaceHolder == null) {
            return;
        }
        try {
            if (camera == null) {
                camera = Camera.open(getCameraId(cameraPosition));
            }
            camera.setDisplayOrientation(90);
            Camera.Parameters parameters = camera.getParameters();
            List<String> focusModes = parameters.getSupportedFocusModes();
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
                camera.setParameters(parameters);
            }
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "cannot open the camera", e);
            releaseCamera();
        }
    }

    private int getCameraId(int position) {
        int facing = position == 0 ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                return i;
            }
        }
        return 0;
    }

    private void releaseRecorder() {
        if (mediaRecorder != null) {
            mediaRecorder.reset();
            mediaRecorder.release();
            mediaRecorder = null;
        }
        if (camera != null) {
            camera.lock();
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}

/*
 * Shows camera "0" on a SurfaceView and keeps a double-tap zoom flag. setSurfaceView registers
 * this object as the holder's callback and sends touches to a gesture detector. When the surface
 * is created, the camera is opened through CameraManager, and the asynchronous state callback
 * stores the resulting CameraDevice. When the surface is destroyed, the device is closed.
 * setSurfaceView has to be called before the surface exists, otherwise surfaceCreated is never
 * received.
 */
package com.torvolin.app.utils;

import android.app.Activity;
import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.media.MediaRecorder;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.annotation.NonNull;

import java.io.File;

public class Camera2Helper implements SurfaceHolder.Callback {

    private Activity activity;
    private SurfaceView mSurfaceView;
    private SurfaceHolder mSurfaceHolder;
    private CameraManager manager;
    private CameraDevice cameraDevice;
    private CaptureRequest.Builder createCaptureSession;
    private File targetFile;
    private File targetDir;
    private String targetName;
    private MediaRecorder mMediaRecorder;
    private boolean isZoomIn = false;
    private String cameraId = "0";
    private GestureDetector mDetector;

    public Camera2Helper(Activity activity) {
        this.activity = activity;
    }

    public void setTargetDir(File targetDir) {
        this.targetDir = targetDir;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    /**
     * Returns false when no target file has been set or the file no longer exists; otherwise it
     * returns the result of File.delete.
     */
    public boolean deleteTargetFile(){
        if(targetFile != null && targetFile.exists()){
            return targetFile.delete();
        }
        return false;
    }

    public void setSurfaceView(SurfaceView surfaceView) {
        this.mSurfaceView = surfaceView;
        this.mSurfaceHolder = mSurfaceView.getHolder();
        mSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        mSurfaceHolder.addCallback(this);

        mDetector = new GestureDetector(activity, new Camera2Helper.ZoomGestureListener());
        // Returning true consumes every touch, so the detector receives the complete down and up
        // sequence it needs to recognize a double tap.
        mSurfaceView.setOnTouchListener((v, event) -> {
            mDetector.onTouchEvent(event);
            return true;
        });
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        initCameraAndPreview();
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        // Closing and clearing the device here means the next surfaceCreated opens the camera
        // again from scratch.
        if (cameraDevice != null) {
            cameraDevice.close();
            cameraDevice = null;
        }
    }

    private CameraDevice.StateCallback stateCallback = new CameraDevice.StateCallback() {
        @Override
        public void onOpened(@NonNull CameraDevice camera) {
            // cameraDevice stays null until this callback fires, so anything that builds requests
            // from it must wait until the camera has opened.
            cameraDevice = camera;
        }

        @Override
        public void onDisconnected(@NonNull CameraDevice camera) {

        }

        @Override
        public void onError(@NonNull CameraDevice camera, int error) {

        }
    };

    private void initCameraAndPreview() {
        if (manager == null) {
            manager = (CameraManager) activity.getSystemService(Context.CAMERA_SERVICE);
        }
        try {
            // A null handler delivers stateCallback on the calling thread's looper. Only
            // CameraAccessException is caught here.
            manager.openCamera(cameraId, stateCallback, null);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    private void createCameraCaptureSession() throws CameraAccessException {
        // Needs a non-null cameraDevice, which exists only after onOpened. The preview request is
        // aimed at the holder's surface.
        createCaptureSession = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
        createCaptureSession.addTarget(mSurfaceHolder.getSurface());
    }

    private class ZoomGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            super.onDoubleTap(e);
            // Each double tap flips isZoomIn, and returning true marks the gesture as handled.
            if (!isZoomIn) {
                isZoomIn = true;
            } else {
                isZoomIn = false;
            }
            return true;
        }
    }

}

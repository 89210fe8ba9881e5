/*
 * The camera and album buttons start another app for a result, and onActivityResult turns the
 * reply into a bitmap. For the camera that is the bitmap in the reply's extras; for the album it
 * is a down-scaled decode of the picked content. decode runs ZXing on that bitmap, limited to QR
 * codes, and showResult reacts to the text. Nothing found or an unreadable picture ends in a
 * toast. The screen is registered with ActivityManager in init and removed in onDestroy.
 */
package com.torvolin.app.activity.qrCode;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.torvolin.app.R;
import com.torvolin.app.activity.WebActivity;
import com.torvolin.app.base.BaseActivity;
import com.torvolin.app.common.ActivityManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/**
 * 扫一扫
 * Reads a QR code from a photo: one taken with the device's camera app or one picked from the
 * album. A link opens in WebActivity; any other content is shown on this screen.
 */
public class ScannerActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request codes for startActivityForResult; onActivityResult uses them to tell the camera
     * reply from the album reply.
     */
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_ALBUM = 2;
    /** Longest side the picked picture is decoded at; a code still reads well at this size. */
    private static final int MAX_SIDE = 1280;

    /**
     * Shows the decoded text; cleared when no code is found.
     */
    private TextView tv_result;

    /**
     * Convenience entry point; the screen needs no extras.
     */
    public static void startActivity(Activity context) {
        context.startActivity(new Intent(context, ScannerActivity.class));
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_scanner;
    }

    @Override
    public void init() {
        ActivityManager.addActivity(this);
        ((TextView) findViewById(R.id.tv_title)).setText("扫一扫");
        tv_result = findViewById(R.id.tv_result);
        findViewById(R.id.img_back).setOnClickListener(this);
        findViewById(R.id.tv_camera).setOnClickListener(this);
        findViewById(R.id.tv_album).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_camera:
                // No output file is passed, so the camera app is expected to return its photo in
                // the reply's extras.
                open(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
                break;
            case R.id.tv_album:
                open(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_ALBUM);
                break;
        }
    }

    /**
     * Catches ActivityNotFoundException so that a device with no camera or picker app gets a toast
     * instead of a crash.
     */
    private void open(Intent intent, int requestCode) {
        try {
            startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showShort("没有可用的应用");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty reply is ignored silently; only a reply whose picture cannot be
        // read gets a toast.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        Bitmap bitmap = null;
        // A camera reply without extras, an album reply without data, or an unknown request code
        // leaves bitmap null.
        if (requestCode == REQUEST_CAMERA && data.getExtras() != null) {
            // Without an output file the camera app returns the photo as the "data" extra.
            bitmap = (Bitmap) data.getExtras().get("data");
        } else if (requestCode == REQUEST_ALBUM && data.getData() != null) {
            bitmap = loadBitmap(this, data.getData());
        }
        if (bitmap == null) {
            ToastUtils.showShort("图片读取失败");
            return;
        }
        // decode runs on the main thread, so a large bitmap delays the screen while it is read.
        showResult(decode(bitmap));
    }

    private void showResult(String text) {
        if (text == null) {
            tv_result.setText("");
            ToastUtils.showShort("未识别到二维码");
        } else if (text.startsWith("http://") || text.startsWith("https://")) {
            tv_result.setText(text);
            // The result stays on this screen too, so it is still shown after coming back from
            // WebActivity.
            startActivity(new Intent(this, WebActivity.class).putExtra("title", "扫描结果").putExtra("url", text));
        } else {
            tv_result.setText(text);
        }
    }

    /**
     * The picture at uri, scaled down by a power of two so its longest side is near MAX_SIDE.
     */
    static Bitmap loadBitmap(Context context, Uri uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the width and height; no pixels are allocated.
            options.inJustDecodeBounds = true;
            InputStream in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            // If the content is not a decodable image, outWidth and outHeight stay -1, the loop
            // below keeps sample at 1, and the second decode returns null.
            BitmapFactory.decodeStream(in, null, options);
            in.close();
            int sample = 1;
            // Doubles the sample while halving once more still leaves at least MAX_SIDE. A 4000 x
            // 3000 photo gives 2000 at sample 2, then 1000 below 1280, so sample stays 2 and the
            // picture decodes at 2000 x 1500. The result's long side ends up below twice MAX_SIDE.
            while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= MAX_SIDE) {
                sample *= 2;
            }
            // New options so inJustDecodeBounds is off and this pass returns real pixels.
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
            return bitmap;
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    /**
     * The text of the QR code in the bitmap, or null when none is found.
     */
    static String decode(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // One ARGB int per pixel, e.g. 2000 x 1500 needs 3,000,000 ints (about 12 MB).
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // Restricting the reader to QR codes skips the other barcode formats.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        // TRY_HARDER spends more time searching the image, which helps with photos that are tilted
        // or that hold a small code.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        // Text bytes in the code are read as UTF-8 when the code itself does not name a character
        // set.
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        // HybridBinarizer turns the luminance into black and white using local thresholds, which
        // copes with uneven lighting in photos.
        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        try {
            // decode throws NotFoundException when no QR code is located, and that becomes null.
            return new MultiFormatReader().decode(binaryBitmap, hints).getText();
        } catch (NotFoundException e) {
            return null;
        }
    }

    @Override
    protected void onDestroy() {
        ActivityManager.removeActivity(this);
        super.onDestroy();
    }
}

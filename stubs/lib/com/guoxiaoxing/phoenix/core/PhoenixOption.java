// Stand-in for the Phoenix picker (com.guoxiaoxing.phoenix) PhoenixOption, which no registry serves.
package com.guoxiaoxing.phoenix.core;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.guoxiaoxing.phoenix.core.model.MediaEntity;
import com.guoxiaoxing.phoenix.core.model.MimeType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Options of one pick. {@link #start} opens the device's gallery (GET_CONTENT for images or
 * videos, several at once when more than one may be picked); its answer comes back to the
 * activity's onActivityResult with the request code, and Phoenix.result reads it. Settings that
 * only shape Phoenix's own grid screen (theme, columns, preview, camera button, sounds,
 * animation, filters) are accepted and have no effect on the system gallery.
 */
public class PhoenixOption {

    public static final int THEME_DEFAULT = 0;

    /** The application and options of the last start, used to read its result. */
    private static Context lastContext;
    private static PhoenixOption lastOption;

    private int fileType = MimeType.ofImage();
    private int maxPickNumber = 1;
    private boolean enableCompress;
    private int compressPictureFilterSize = 1024;

    public PhoenixOption theme(int theme) {
        return this;
    }

    public PhoenixOption fileType(int fileType) {
        this.fileType = fileType;
        return this;
    }

    public PhoenixOption maxPickNumber(int maxPickNumber) {
        this.maxPickNumber = maxPickNumber;
        return this;
    }

    public PhoenixOption minPickNumber(int minPickNumber) {
        return this;
    }

    public PhoenixOption spanCount(int spanCount) {
        return this;
    }

    public PhoenixOption enablePreview(boolean enablePreview) {
        return this;
    }

    public PhoenixOption enableCamera(boolean enableCamera) {
        return this;
    }

    public PhoenixOption enableCompress(boolean enableCompress) {
        this.enableCompress = enableCompress;
        return this;
    }

    /** Pictures up to this many KB are kept as they are; larger ones get a compressed copy. */
    public PhoenixOption compressPictureFilterSize(int kb) {
        this.compressPictureFilterSize = kb;
        return this;
    }

    public PhoenixOption compressVideoFilterSize(int kb) {
        return this;
    }

    public PhoenixOption enableAnimation(boolean enableAnimation) {
        return this;
    }

    public PhoenixOption enableClickSound(boolean enableClickSound) {
        return this;
    }

    public PhoenixOption mediaFilterSize(int kb) {
        return this;
    }

    public PhoenixOption videoFilterTime(int seconds) {
        return this;
    }

    /**
     * Unlike Phoenix, which opens its own picker screen, this stub hands the pick to any app that
     * answers GET_CONTENT. It keeps the options in static fields so that readResult can find them.
     * If start is called again before the first result comes back, that first result is read with
     * the second call's options.
     */
    public void start(Activity activity, int type, int requestCode) {
        lastContext = activity.getApplicationContext();
        lastOption = this;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(fileType == MimeType.ofVideo() ? "video/*" : "image/*");
        if (maxPickNumber > 1) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /** Reads the gallery's answer: the picked files as local paths, at most maxPickNumber. */
    public static List<MediaEntity> readResult(Intent data) {
        // Phoenix's result Intent carries the picked entities itself. This stub instead rebuilds
        // them from the gallery's ClipData (several picks) or data Uri (one pick). It enforces the
        // pick limit itself, because EXTRA_ALLOW_MULTIPLE sets no count. A maxPickNumber of 0 or
        // less still lets one file through.
        List<MediaEntity> result = new ArrayList<>();
        if (data == null) {
            return result;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                if (clip.getItemAt(i).getUri() != null) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        PhoenixOption option = lastOption != null ? lastOption : new PhoenixOption();
        for (Uri uri : uris) {
            if (result.size() >= Math.max(1, option.maxPickNumber)) {
                break;
            }
            String path = toPath(lastContext, uri);
            if (path == null) {
                continue;
            }
            String compressed = null;
            if (option.enableCompress && option.fileType != MimeType.ofVideo()) {
                compressed = compress(lastContext, path, option.compressPictureFilterSize);
            }
            result.add(new MediaEntity(path, compressed));
        }
        return result;
    }

    private static String toPath(Context context, Uri uri) {
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        if (context == null) {
            return null;
        }
        ContentResolver resolver = context.getContentResolver();
        try (Cursor cursor = resolver.query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                String path = index >= 0 ? cursor.getString(index) : null;
                if (path != null && new File(path).canRead()) {
                    return path;
                }
            }
        } catch (RuntimeException e) {
            // Not a media store row; the content is copied below.
        }
        File dir = new File(context.getCacheDir(), "phoenix");
        dir.mkdirs();
        String name = uri.getLastPathSegment() == null ? "media" : new File(uri.getLastPathSegment()).getName();
        File out = new File(dir, System.currentTimeMillis() + "_" + name);
        try (InputStream in = resolver.openInputStream(uri); OutputStream os = new FileOutputStream(out)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                os.write(buffer, 0, n);
            }
            return out.getAbsolutePath();
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /** A JPEG copy (longest side at most 1920 px) of a picture larger than filterKb, or null. */
    private static String compress(Context context, String path, int filterKb) {
        File source = new File(path);
        if (context == null || source.length() <= filterKb * 1024L) {
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / (options.inSampleSize * 2) >= 1920) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        File dir = new File(context.getCacheDir(), "phoenix");
        dir.mkdirs();
        File out = new File(dir, System.currentTimeMillis() + "_compressed.jpg");
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os);
        } catch (IOException e) {
            return null;
        } finally {
            bitmap.recycle();
        }
        if (out.length() == 0 || out.length() >= source.length()) {
            out.delete();
            return null;
        }
        return out.getAbsolutePath();
    }
}

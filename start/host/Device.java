package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.Service;
import android.content.ClipData;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.media.CamcorderProfile;
import android.media.MediaCodec;
import android.media.MediaCrypto;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaMuxer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.Html;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaMuxer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.BackendServer;

/**
 * The host's part, as a device plays it under Robolectric: starts the app from the manifest's
 * launcher (or, like `am start`, a named declared activity), starts each activity the app asks
 * for, hands results back, and lets a user tap, type, swipe and go back. Its camera records a
 * sample clip, its gallery hands back the files picked, its decoders read a clip's header, and it
 * has a shared storage volume. Used by StartApp and the tests.
 */
public class Device {

    /** The clip the device's camera records: a small sample kept with the stand-in's media. */
    public static final File CLIP = new File(System.getProperty("stub.dir", "stubs/server"), "media/clip.mp4");

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Integer> requestCodes = new ArrayList<>();
    private final List<ShadowActivity.PermissionsRequest> answeredPermissions = new ArrayList<>();
    private final Map<String, Intent> answers = new HashMap<>();
    private int toastsSeen;
    private final Map<Class<? extends Service>, ServiceController<? extends Service>> services = new HashMap<>();
    private int serviceStarts;

    public Device() {
        BackendServer.start();
        // The device's cameras (0 back, 1 front) list a recording profile, as a device does.
        for (int camera = 0; camera < 2; camera++) {
            ShadowCamcorderProfile.addProfile(camera, CamcorderProfile.QUALITY_HIGH, ShadowCamcorderProfile.createProfile(30, CamcorderProfile.QUALITY_HIGH,
                    MediaRecorder.OutputFormat.MPEG_4, MediaRecorder.VideoEncoder.H264, 8000000, 30, 1280, 720, MediaRecorder.AudioEncoder.AAC, 128000, 44100, 2));
        }
        ShadowEnvironment.addExternalDir("sdcard"); // the shared storage volume
        // Its audio codecs (the host plays no sound, as its frames are plain): an MP3 (layer III) frame decodes
        // to the count of silent 16-bit samples its header tells (MPEG-1 or 2), in its channels; AAC: Aac.
        ShadowMediaCodec.addDecoder(MediaFormat.MIMETYPE_AUDIO_MPEG, new ShadowMediaCodec.CodecConfig(8192, 8192, (in, out) -> {
            if (in.remaining() >= 4) {
                boolean mpeg1 = (in.get(in.position() + 1) >> 3 & 3) == 3;
                int channels = (in.get(in.position() + 3) >> 6 & 3) == 3 ? 1 : 2;
                out.put(new byte[(mpeg1 ? 1152 : 576) * channels * 2]);
            }
        }));
        ShadowMediaCodec.addDecoder(MediaFormat.MIMETYPE_AUDIO_AAC, new ShadowMediaCodec.CodecConfig(8192, 16384, new Aac(false)));
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_AUDIO_AAC, new ShadowMediaCodec.CodecConfig(2048, 8192, new Aac(true)));
    }

    /** The user taps the app's icon: screens still open are closed, as when the user left the app, and the launcher activity starts with the app's data kept. */
    public Device launch() throws InterruptedException {
        int last = stack.size() - 1;
        for (int i = last; i >= 0; i--) {
            boolean top = i == last;
            ActivityController<? extends Activity> screen = stack.remove(i);
            requestCodes.remove(i);
            if (!screen.get().isDestroyed()) {
                (top && !screen.get().isFinishing() ? screen.pause().stop() : screen).destroy();
            }
        }
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Starts a declared activity, as `am start` does. */
    public Device start(Intent intent) throws InterruptedException {
        open(intent, -1);
        settle(1000);
        return this;
    }

    /**
     * An intent for the declared activity with extras k=v,...: text, as am start's --es, or, with
     * am's type letter after the key, an int (k:i=v, --ei), a long (k:l=v, --el), a boolean (k:z=v, --ez)
     * or texts (k:sa=v,v,..., --esa: the words after it that hold no = are its further items).
     */
    public static Intent intent(String name, String extras) {
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), name);
        Map<String, List<String>> arrays = new HashMap<>();
        List<String> items = null;
        for (String pair : extras.split(",")) {
            if (!pair.contains("=")) {
                if (items != null) {
                    items.add(pair);
                }
                continue;
            }
            String[] key = pair.substring(0, pair.indexOf('=')).split(":");
            String value = pair.substring(pair.indexOf('=') + 1);
            String type = key.length > 1 ? key[1] : "s";
            items = null;
            if (type.equals("i")) {
                intent.putExtra(key[0], Integer.parseInt(value));
            } else if (type.equals("l")) {
                intent.putExtra(key[0], Long.parseLong(value));
            } else if (type.equals("z")) {
                intent.putExtra(key[0], Boolean.parseBoolean(value));
            } else if (type.equals("sa")) {
                items = new ArrayList<>();
                items.add(value);
                arrays.put(key[0], items);
            } else {
                intent.putExtra(key[0], value);
            }
        }
        for (Map.Entry<String, List<String>> array : arrays.entrySet()) {
            intent.putExtra(array.getKey(), array.getValue().toArray(new String[0]));
        }
        return intent;
    }

    /**
     * One step: tap ID | tap "TEXT" | type ID TEXT (sms:MOBILE: the code last sent to MOBILE) |
     * swipe up|down|left|right [ID] | swipe up|down wheel N (the N-th date or place wheel, which have no ids, from 1) |
     * back | wait MS | launch | start CLASS [k=v,...] | pick FILE[,FILE...]. A tap reaches only a view on the screen and
     * enabled; else the step does nothing and says why.
     */
    public void act(String line) throws Exception {
        String[] words = line.split("\\s+", 3);
        switch (words[0]) {
            case "tap":
                tap(line.substring(4).trim());
                settle(1000);
                break;
            case "type":
                String text = words.length > 2 ? words[2] : "";
                // The code the SMS stand-in sent, as the user reads it off the phone.
                ((EditText) find(words[1])).setText(text.startsWith("sms:") ? BackendServer.start().lastSmsCode(text.substring(4)) : text);
                settle(200);
                break;
            case "swipe":
                swipe(words.length < 3 ? scroller() : words[2].startsWith("wheel ") ? wheel(Integer.parseInt(words[2].substring(6).trim())) : find(words[2]), words[1]);
                settle(1000);
                break;
            case "back":
                View top = window();
                if (top != null && top != topActivity().getWindow().getDecorView()) {
                    dismissTopWindow();
                } else {
                    topActivity().onBackPressed();
                }
                settle(1000);
                break;
            case "wait":
                settle(Long.parseLong(words[1]));
                break;
            case "launch":
                launch();
                break;
            case "start":
                start(intent(words[1], words.length > 2 ? words[2] : ""));
                break;
            case "pick":
                pick(words[1].split(","));
                break;
            default:
                throw new IllegalArgumentException("unknown step: " + line);
        }
    }

    /** Runs the main looper while the app's background work answers, and the clock on by ms; the display's frames go on with it. */
    public void settle(long ms) throws InterruptedException {
        long slice = 100;
        for (long done = 0; done < ms; done += slice) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(slice));
            for (View each : window() == null ? new ArrayList<View>() : views(window(), true, new ArrayList<>())) {
                each.computeScroll(); // the display's frame: a pager's or page's scroll goes on with the clock
            }
            Thread.sleep(slice / 2);
            follow();
        }
    }

    /** Starts what the app asked for, drops what it finished, and hands results back. */
    private void follow() {
        Activity top = topActivity();
        ShadowActivity.PermissionsRequest asked = top == null ? null : shadowOf(top).getLastRequestedPermission();
        if (asked != null && !answeredPermissions.contains(asked)) {
            // The host's permission prompt, which the user allows (each request once: an activity's last request stays with it).
            answeredPermissions.add(asked);
            shadowOf(app).grantPermissions(asked.requestedPermissions);
            top.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        }
        ShadowActivity.IntentForResult next;
        while (top != null && (next = shadowOf(top).getNextStartedActivityForResult()) != null) {
            if (!"android.content.pm.action.REQUEST_PERMISSIONS".equals(next.intent.getAction())) {
                open(next.intent, next.requestCode);
            }
            top = topActivity();
        }
        Intent service;
        while ((service = shadowOf(app).getNextStartedService()) != null) {
            startService(service);
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity activity = stack.get(i).get();
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                continue;
            }
            ActivityController<? extends Activity> gone = stack.remove(i);
            int requestCode = requestCodes.remove(i);
            if (!activity.isDestroyed()) {
                (i == stack.size() ? gone.pause().stop() : gone).destroy();
            }
            if (i > 0 && i == stack.size()) {
                ActivityController<? extends Activity> below = stack.get(i - 1);
                if (requestCode >= 0) {
                    shadowOf(below.get()).receiveResult(activity.getIntent(), shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
                }
                below.restart().resume();
            }
        }
    }

    private void open(Intent intent, int requestCode) {
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        if (info == null || !info.activityInfo.packageName.equals(app.getPackageName())) {
            if (Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES.equals(intent.getAction())) {
                // The system's settings screen for installs from the app: the user allows them and comes back.
                shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
                answer(intent.getAction(), new Intent());
            } else if (Settings.ACTION_APPLICATION_DETAILS_SETTINGS.equals(intent.getAction())) {
                // The system's screen of the app's details and permissions: the user looks and comes back, and the app's screen resumes.
                System.out.println("host: the app's details settings screen, and back");
                stack.get(stack.size() - 1).pause().stop().restart().resume();
                if (requestCode < 0) {
                    return;
                }
                answer(intent.getAction(), new Intent());
            }
            Intent answer = requestCode < 0 ? null : answers.containsKey(intent.getAction()) ? answers.remove(intent.getAction()) : answers.remove(null);
            if (answer != null) {
                shadowOf(topActivity()).receiveResult(intent, Activity.RESULT_OK, answer);
                return;
            }
            System.out.println("host: nothing here answers " + intent);
            return;
        }
        try {
            Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
            intent.setClassName(app, info.activityInfo.name);
            if (!stack.isEmpty()) {
                stack.get(stack.size() - 1).pause().stop();
            }
            stack.add(Robolectric.buildActivity(type, intent));
            requestCodes.add(requestCode);
            ActivityController<? extends Activity> started = stack.get(stack.size() - 1).create();
            createSurfaces(started.get().getWindow().getDecorView());
            started.start().postCreate(null).resume().visible();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The system runs a service the app starts: created once, then each start handed to it. */
    private void startService(Intent intent) {
        ResolveInfo info = app.getPackageManager().resolveService(intent, 0);
        if (info == null) {
            System.out.println("host: no service declared for " + intent);
            return;
        }
        try {
            Class<? extends Service> type = Class.forName(info.serviceInfo.name).asSubclass(Service.class);
            if (!services.containsKey(type)) {
                services.put(type, Robolectric.buildService(type, intent).create());
            }
            services.get(type).withIntent(intent).startCommand(0, ++serviceStarts);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The host's display makes each surface view's surface as soon as its window's views exist (it draws nothing). */
    private void createSurfaces(View view) {
        if (view instanceof SurfaceView) {
            for (SurfaceHolder.Callback callback : new ArrayList<>(shadowOf((SurfaceView) view).getFakeSurfaceHolder().getCallbacks())) {
                callback.surfaceCreated(((SurfaceView) view).getHolder());
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            createSurfaces(((ViewGroup) view).getChildAt(i));
        }
    }

    /** The outside app (gallery, camera) answers the next request with this action with this result. */
    public void answer(String action, Intent result) {
        answers.put(action, result);
    }

    /** What the next outside activity the app starts for a result hands back, whatever its action. */
    public void answer(Intent data) {
        answers.put(null, data);
    }

    /** The gallery or camera answers the app's next outside pick with these files (a photo taken also as its picture); the decoders read the clips among them. */
    public void pick(String... files) throws IOException {
        ClipData picked = null;
        for (String name : files) {
            File file = new File(name).getAbsoluteFile();
            decode(file);
            if (picked == null) {
                picked = ClipData.newRawUri("", Uri.fromFile(file));
            } else {
                picked.addItem(new ClipData.Item(Uri.fromFile(file)));
            }
        }
        Intent result = new Intent().setData(picked.getItemAt(0).getUri());
        result.setClipData(picked);
        try (FileInputStream in = new FileInputStream(files[0])) {
            result.putExtra("data", BitmapFactory.decodeStream(in));
        }
        answer(result);
    }

    /** The camera's recording: the sample clip written to the path, where the decoders read it. */
    private static void record(String path) {
        try {
            Files.copy(CLIP.toPath(), Paths.get(path), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        decode(new File(path));
    }

    /** The device's camera recorder: when it stops, its clip is in the output file. */
    @Implements(MediaRecorder.class)
    public static class Recorder extends ShadowMediaRecorder {
        @Override
        @Implementation
        protected void stop() {
            super.stop();
            record(getOutputPath());
        }
    }

    /** The device's media retriever: it reads the header of any clip it is given, as the app's own edits. */
    @Implements(MediaMetadataRetriever.class)
    public static class Retriever extends ShadowMediaMetadataRetriever {
        @Override
        @Implementation
        protected void setDataSource(String path) {
            decode(new File(path));
            super.setDataSource(path);
        }

        /** A frame near the time (the one at the start of its second), fit within the size with its shape kept, as ThumbnailUtils asks. */
        @Implementation
        protected Bitmap getScaledFrameAtTime(long timeUs, int option, int dstWidth, int dstHeight, MediaMetadataRetriever.BitmapParams params) {
            Bitmap frame = getFrameAtTime(Math.max(1, timeUs / 1000000 * 1000000), option);
            if (frame == null) {
                return null;
            }
            float scale = Math.min((float) dstWidth / frame.getWidth(), (float) dstHeight / frame.getHeight());
            return Bitmap.createScaledBitmap(frame, Math.max(1, Math.round(frame.getWidth() * scale)), Math.max(1, Math.round(frame.getHeight() * scale)), true);
        }
    }

    /**
     * The device's media extractor: the tracks of an MP4 (a clip, or what the muxer wrote), each sample's
     * place, size, decoding time and sync flag from the track's sample tables (stsz, stco, stsc, stts, stss), or the
     * frames of an MP3 (a song), from a file or a URL. Samples are read from the track the app selects.
     */
    @Implements(MediaExtractor.class)
    public static class Extractor {
        private byte[] data;
        private final List<MediaFormat> formats = new ArrayList<>();
        private final List<List<long[]>> tracks = new ArrayList<>(); // each sample: offset, size, time (us), flags
        private List<long[]> samples = new ArrayList<>();
        private int next;

        @Implementation
        protected void setDataSource(String path) throws IOException {
            try (InputStream in = path.contains("://") ? new URL(path).openStream() : new FileInputStream(path)) {
                data = in.readAllBytes();
            }
            ByteBuffer file = ByteBuffer.wrap(data);
            if (data.length > 8 && type(file, 4).equals("ftyp")) {
                walk(file, 0, data.length, null);
            } else {
                frames(file);
            }
            if (formats.isEmpty()) {
                throw new IOException("Failed to instantiate extractor.");
            }
        }

        @Implementation
        protected int getTrackCount() {
            return formats.size();
        }

        @Implementation
        protected MediaFormat getTrackFormat(int index) {
            return new MediaFormat(formats.get(index));
        }

        @Implementation
        protected void selectTrack(int index) {
            samples = tracks.get(index);
            next = 0;
        }

        /** To the last sync sample at or before the time (SEEK_TO_PREVIOUS_SYNC, the mode the app asks for). */
        @Implementation
        protected void seekTo(long timeUs, int mode) {
            next = 0;
            for (int i = 0; i < samples.size() && samples.get(i)[2] <= timeUs; i++) {
                next = samples.get(i)[3] != 0 ? i : next;
            }
        }

        @Implementation
        protected int readSampleData(ByteBuffer buffer, int offset) {
            if (next >= samples.size()) {
                return -1;
            }
            int size = (int) samples.get(next)[1];
            buffer.limit(offset + size);
            buffer.position(offset);
            buffer.put(data, (int) samples.get(next)[0], size);
            buffer.position(offset);
            return size;
        }

        @Implementation
        protected long getSampleTime() {
            return next < samples.size() ? samples.get(next)[2] : -1;
        }

        @Implementation
        protected int getSampleFlags() {
            return next < samples.size() ? (int) samples.get(next)[3] : -1;
        }

        @Implementation
        protected boolean advance() {
            next = Math.min(next + 1, samples.size());
            return next < samples.size();
        }

        private static String type(ByteBuffer file, int at) {
            return new String(data(file, at, 4), StandardCharsets.ISO_8859_1);
        }

        private static byte[] data(ByteBuffer file, int at, int length) {
            return Arrays.copyOfRange(file.array(), at, at + length);
        }

        /** Walks the boxes from start to end into the containers that lead to a track's tables, noting where each box of a track is. */
        private void walk(ByteBuffer mp4, int start, int end, Map<String, Integer> trak) {
            for (int at = start; at + 8 <= end; ) {
                String type = type(mp4, at + 4);
                long size = mp4.getInt(at) & 0xffffffffL;
                size = size == 1 ? mp4.getLong(at + 8) : size == 0 ? end - at : size; // 64-bit, or to the end
                int body = type.matches("moov|trak|mdia|minf|stbl") ? 8 : type.equals("stsd") ? 16 : type.equals("avc1") ? 86 : type.equals("mp4a") ? 36 : 0;
                Map<String, Integer> boxes = type.equals("trak") ? new HashMap<>() : trak;
                if (trak != null) {
                    trak.put(type, at);
                }
                if (body > 0) {
                    walk(mp4, at + body, (int) (at + size), boxes);
                }
                if (type.equals("trak")) {
                    track(mp4, boxes);
                }
                at = (int) (at + size);
            }
        }

        /** A track of H.264 video (avc1: size, SPS and PPS) or of AAC or MP3 sound (mp4a: channels, rate, esds), with its samples. */
        private void track(ByteBuffer mp4, Map<String, Integer> box) {
            MediaFormat format;
            if (box.containsKey("avcC")) {
                int entry = box.get("avc1");
                int avcc = box.get("avcC");
                int sps = mp4.getShort(avcc + 14);
                int pps = mp4.getShort(avcc + 17 + sps);
                format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, mp4.getShort(entry + 32) & 0xffff, mp4.getShort(entry + 34) & 0xffff);
                format.setByteBuffer("csd-0", ByteBuffer.wrap(startCode(data(mp4, avcc + 16, sps))));
                format.setByteBuffer("csd-1", ByteBuffer.wrap(startCode(data(mp4, avcc + 19 + sps, pps))));
            } else if (box.containsKey("esds")) {
                // The esds's descriptors: ES (3), decoder config (4: the object type first), decoder specific info (5: csd-0).
                int entry = box.get("mp4a");
                int objectType = 0x40;
                byte[] config = null;
                for (int at = box.get("esds") + 12, end = box.get("esds") + mp4.getInt(box.get("esds")); at < end; ) {
                    int tag = mp4.get(at++);
                    int length = 0;
                    for (int b = 0x80; (b & 0x80) != 0; length = length << 7 | b & 0x7f) {
                        b = mp4.get(at++);
                    }
                    if (tag == 3) {
                        int flags = mp4.get(at + 2);
                        at += 3 + (flags >> 7 & 1) * 2 + (flags >> 5 & 1) * 2;
                    } else if (tag == 4) {
                        objectType = mp4.get(at) & 0xff;
                        at += 13;
                    } else {
                        config = tag == 5 ? data(mp4, at, length) : config;
                        at += length;
                    }
                }
                format = MediaFormat.createAudioFormat(objectType == 0x69 || objectType == 0x6b ? MediaFormat.MIMETYPE_AUDIO_MPEG : MediaFormat.MIMETYPE_AUDIO_AAC,
                        mp4.getInt(entry + 32) >>> 16, mp4.getShort(entry + 24));
                if (config != null && config.length > 1) {
                    // AAC's AudioSpecificConfig tells the rate (its index) and the channels, over the entry's.
                    int index = (config[0] & 7) << 1 | (config[1] & 0xff) >> 7;
                    int channels = config[1] >> 3 & 15;
                    format.setInteger(MediaFormat.KEY_SAMPLE_RATE, index < Aac.RATES.size() ? Aac.RATES.get(index) : format.getInteger(MediaFormat.KEY_SAMPLE_RATE));
                    format.setInteger(MediaFormat.KEY_CHANNEL_COUNT, channels > 0 && channels < 7 ? channels : format.getInteger(MediaFormat.KEY_CHANNEL_COUNT));
                    format.setByteBuffer("csd-0", ByteBuffer.wrap(config));
                }
            } else {
                return; // no other kind of track is read here
            }
            int mdhd = box.get("mdhd");
            long scale = mp4.getInt(mdhd + (mp4.get(mdhd + 8) == 1 ? 28 : 20));
            int stts = box.get("stts");
            int stsz = box.get("stsz");
            List<long[]> list = new ArrayList<>();
            long time = 0;
            for (int run = 0; run < mp4.getInt(stts + 12); run++) {
                for (int n = mp4.getInt(stts + 16 + 8 * run); n > 0; n--) {
                    int size = mp4.getInt(stsz + 12) != 0 ? mp4.getInt(stsz + 12) : mp4.getInt(stsz + 20 + 4 * list.size());
                    list.add(new long[] {0, size, time * 1000000 / scale, box.containsKey("stss") ? 0 : MediaExtractor.SAMPLE_FLAG_SYNC});
                    time += mp4.getInt(stts + 20 + 8 * run);
                }
            }
            for (int i = 0; box.containsKey("stss") && i < mp4.getInt(box.get("stss") + 12); i++) {
                list.get(mp4.getInt(box.get("stss") + 16 + 4 * i) - 1)[3] = MediaExtractor.SAMPLE_FLAG_SYNC;
            }
            // Each chunk's samples (stsc: from a first chunk on, so many a chunk) lie one after another from the chunk's offset.
            boolean wide = box.containsKey("co64");
            int stco = box.get(wide ? "co64" : "stco");
            int stsc = box.get("stsc");
            int sample = 0;
            for (int chunk = 1, entry = 0; chunk <= mp4.getInt(stco + 12); chunk++) {
                if (entry + 1 < mp4.getInt(stsc + 12) && mp4.getInt(stsc + 16 + 12 * (entry + 1)) == chunk) {
                    entry++;
                }
                long offset = wide ? mp4.getLong(stco + 8 + 8 * chunk) : mp4.getInt(stco + 12 + 4 * chunk) & 0xffffffffL;
                for (int n = mp4.getInt(stsc + 20 + 12 * entry); n > 0 && sample < list.size(); n--, sample++) {
                    list.get(sample)[0] = offset;
                    offset += list.get(sample)[1];
                }
            }
            format.setLong(MediaFormat.KEY_DURATION, time * 1000000 / scale);
            formats.add(format);
            tracks.add(list);
        }

        /** A parameter set as the device's extractor gives it: after a start code. */
        private static byte[] startCode(byte[] nal) {
            byte[] coded = Arrays.copyOf(new byte[] {0, 0, 0, 1}, 4 + nal.length);
            System.arraycopy(nal, 0, coded, 4, nal.length);
            return coded;
        }

        /** The frames of an MP3 (MPEG-1, 2 or 2.5 audio layer III) after its ID3 tag, each a sample that stands on its own. */
        private void frames(ByteBuffer mp3) {
            int at = type(mp3, 0).startsWith("ID3") ? 10 + ((mp3.get(5) & 0x10) != 0 ? 10 : 0) + (mp3.get(6) << 21 | mp3.get(7) << 14 | mp3.get(8) << 7 | mp3.get(9)) : 0;
            List<long[]> list = new ArrayList<>();
            int rate = 0;
            int channels = 0;
            long done = 0;
            while (at + 4 <= data.length) {
                int header = mp3.getInt(at);
                int version = header >> 19 & 3; // 3: MPEG-1, 2: MPEG-2, 0: MPEG-2.5
                int bitrate = header >> 12 & 15;
                int index = header >> 10 & 3;
                if ((header & 0xffe60000) != 0xffe20000 || version == 1 || bitrate == 0 || bitrate == 15 || index == 3) {
                    at++; // not the header of a layer III frame: on to the next byte
                    continue;
                }
                int frameRate = new int[] {44100, 48000, 32000}[index] >> (version == 0 ? 2 : 3 - version);
                int perFrame = version == 3 ? 1152 : 576;
                int kbps = (version == 3 ? new int[] {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320}
                        : new int[] {0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160})[bitrate];
                int length = perFrame / 8 * kbps * 1000 / frameRate + (header >> 9 & 1);
                rate = rate == 0 ? frameRate : rate;
                channels = channels == 0 ? ((header >> 6 & 3) == 3 ? 1 : 2) : channels;
                list.add(new long[] {at, Math.min(length, data.length - at), done * 1000000 / rate, MediaExtractor.SAMPLE_FLAG_SYNC});
                done += perFrame;
                at += length;
            }
            if (!list.isEmpty()) {
                MediaFormat format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_MPEG, rate, channels);
                format.setLong(MediaFormat.KEY_DURATION, done * 1000000 / rate);
                formats.add(format);
                tracks.add(list);
            }
        }
    }

    /**
     * The device's AAC codec (the host plays no sound, as its frames are plain). Decoding, a frame gives 1024
     * silent 16-bit samples a channel. Encoding, it gives a frame for each 1024 samples a channel it takes (the
     * rest at the end of the stream, its empty input): AAC-LC whose channels hold no spectral lines, after
     * reporting the stream's AudioSpecificConfig as csd-0.
     */
    private static class Aac implements ShadowMediaCodec.CodecConfig.Codec {
        private static final byte[] MONO = {0x00, (byte) 0xc8, 0x00, 0x07}; // SCE: gain 100, long window, max_sfb 0, no tools; END
        private static final byte[] STEREO = {0x20, 0x64, 0x00, 0x01, (byte) 0x90, 0x00, 0x0e}; // CPE of two such channels; END
        static final List<Integer> RATES = Arrays.asList(96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050, 16000, 12000, 11025, 8000, 7350);
        private final boolean encoder;
        private int channels;
        private int pending;

        Aac(boolean encoder) {
            this.encoder = encoder;
        }

        @Override
        public void onConfigured(MediaFormat format, Surface surface, MediaCrypto crypto, int flags) {
            channels = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
            pending = 0;
            if (encoder) {
                int rate = RATES.indexOf(format.getInteger(MediaFormat.KEY_SAMPLE_RATE));
                format.setByteBuffer("csd-0", ByteBuffer.wrap(new byte[] {(byte) (2 << 3 | rate >> 1), (byte) (rate << 7 | channels << 3)}));
            }
        }

        @Override
        public void process(ByteBuffer in, ByteBuffer out) {
            int frame = 1024 * channels * 2;
            if (!encoder) {
                out.put(in.hasRemaining() ? new byte[frame] : new byte[0]);
                return;
            }
            boolean end = !in.hasRemaining();
            pending += in.remaining();
            in.position(in.limit());
            if (pending >= frame || end && pending > 0) {
                pending = Math.max(0, pending - frame);
                out.put(channels == 1 ? MONO : STEREO);
            }
        }
    }

    /**
     * The device's media muxer: Robolectric's opens the file and numbers the tracks; this one keeps each
     * track's format and samples, and when stopped writes them as an MP4 (ftyp, the samples in mdat, moov
     * with each track's sample tables, one sample a chunk, video turned as hinted), which the decoders read.
     */
    @Implements(MediaMuxer.class)
    public static class Muxer extends ShadowMediaMuxer {
        private static final Map<Long, Movie> movies = new ConcurrentHashMap<>();
        @RealObject
        private MediaMuxer muxer;

        /** What a muxer was given: its file, turn, and each track's format and samples (data; time in us and flags). */
        private static class Movie {
            final String path;
            int degrees;
            final List<Map<String, Object>> formats = new ArrayList<>();
            final List<List<byte[]>> data = new ArrayList<>();
            final List<List<long[]>> times = new ArrayList<>();

            Movie(String path) {
                this.path = path;
            }
        }

        @Override
        @Implementation
        protected void __constructor__(String path, int format) throws IOException {
            super.__constructor__(path, format);
            movies.put(ReflectionHelpers.getField(muxer, "mNativeObject"), new Movie(path));
        }

        @Implementation
        protected static void nativeSetOrientationHint(long id, int degrees) {
            movies.get(id).degrees = degrees;
        }

        @Implementation
        protected static int nativeAddTrack(long id, String[] keys, Object[] values) {
            Map<String, Object> format = new HashMap<>();
            for (int i = 0; i < keys.length; i++) {
                format.put(keys[i], values[i]);
            }
            Movie movie = movies.get(id);
            movie.formats.add(format);
            movie.data.add(new ArrayList<>());
            movie.times.add(new ArrayList<>());
            return ShadowMediaMuxer.nativeAddTrack(id, keys, values);
        }

        @Implementation
        protected static void nativeWriteSampleData(long id, int track, ByteBuffer buffer, int offset, int size, long timeUs, int flags) {
            ByteBuffer from = buffer.duplicate();
            from.clear();
            from.position(offset);
            byte[] sample = new byte[size];
            from.get(sample);
            movies.get(id).data.get(track).add(sample);
            movies.get(id).times.get(track).add(new long[] {timeUs, flags});
        }

        @Implementation
        protected static void nativeStop(long id) {
            ShadowMediaMuxer.nativeStop(id);
            Movie movie = movies.remove(id);
            try {
                Files.write(Paths.get(movie.path), mp4(movie));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            decode(new File(movie.path));
        }

        private static byte[] mp4(Movie movie) {
            byte[] ftyp = box("ftyp", "mp42".getBytes(StandardCharsets.ISO_8859_1), ints(0), "isommp42".getBytes(StandardCharsets.ISO_8859_1));
            ByteArrayOutputStream mdat = new ByteArrayOutputStream();
            List<byte[]> traks = new ArrayList<>();
            long movieMs = 0;
            for (int t = 0; t < movie.formats.size(); t++) {
                Map<String, Object> format = movie.formats.get(t);
                boolean video = format.get(MediaFormat.KEY_MIME).equals(MediaFormat.MIMETYPE_VIDEO_AVC);
                int scale = video ? 90000 : (Integer) format.get(MediaFormat.KEY_SAMPLE_RATE);
                List<long[]> times = movie.times.get(t);
                int n = times.size();
                int[] stts = new int[2 + 2 * n];
                int[] stss = new int[2 + n];
                int[] stsz = new int[3 + n];
                int[] stco = new int[2 + n];
                stsz[2] = n;
                stco[1] = n;
                long ticks = 0;
                for (int i = 0; i < n; i++) {
                    long at = tick(times, i, scale);
                    int delta = (int) (i + 1 < n ? tick(times, i + 1, scale) - at : i > 0 ? at - tick(times, i - 1, scale) : 0);
                    ticks += delta;
                    if (stts[1] > 0 && stts[1 + 2 * stts[1]] == delta) {
                        stts[2 * stts[1]]++;
                    } else {
                        stts[2 + 2 * stts[1]] = 1;
                        stts[3 + 2 * stts[1]++] = delta;
                    }
                    if ((times.get(i)[1] & MediaCodec.BUFFER_FLAG_KEY_FRAME) != 0) {
                        stss[2 + stss[1]++] = i + 1;
                    }
                    byte[] sample = movie.data.get(t).get(i);
                    stsz[3 + i] = sample.length;
                    stco[2 + i] = ftyp.length + 8 + mdat.size();
                    mdat.write(sample, 0, sample.length);
                }
                long ms = ticks * 1000 / scale;
                movieMs = Math.max(movieMs, ms);
                byte[] entry;
                if (video) {
                    byte[] sps = nal((ByteBuffer) format.get("csd-0"));
                    byte[] pps = nal((ByteBuffer) format.get("csd-1"));
                    entry = box("avc1", new byte[6], shorts(1, 0, 0), ints(0, 0, 0), shorts((Integer) format.get(MediaFormat.KEY_WIDTH), (Integer) format.get(MediaFormat.KEY_HEIGHT)),
                            ints(0x480000, 0x480000, 0), shorts(1), new byte[32], shorts(0x18, -1),
                            box("avcC", new byte[] {1, sps[1], sps[2], sps[3], (byte) 0xff, (byte) 0xe1}, shorts(sps.length), sps, new byte[] {1}, shorts(pps.length), pps));
                } else if (format.get(MediaFormat.KEY_MIME).equals(MediaFormat.MIMETYPE_AUDIO_AAC)) {
                    byte[] config = nal((ByteBuffer) format.get("csd-0"));
                    entry = box("mp4a", new byte[6], shorts(1), ints(0, 0), shorts((Integer) format.get(MediaFormat.KEY_CHANNEL_COUNT), 16, 0, 0), ints(scale << 16),
                            box("esds", ints(0), new byte[] {3, (byte) (23 + config.length), 0, 0, 0, 4, (byte) (15 + config.length), 0x40, 0x15, 0, 0, 0}, ints(0, 0),
                                    new byte[] {5, (byte) config.length}, config, new byte[] {6, 1, 2}));
                } else {
                    throw new IllegalStateException("the host's muxer writes H.264 and AAC, not " + format.get(MediaFormat.KEY_MIME));
                }
                byte[] stbl = box("stbl", box("stsd", ints(0, 1), entry), box("stts", ints(Arrays.copyOf(stts, 2 + 2 * stts[1]))),
                        video ? box("stss", ints(Arrays.copyOf(stss, 2 + stss[1]))) : new byte[0], box("stsz", ints(stsz)), box("stsc", ints(0, 1, 1, 1, 1)), box("stco", ints(stco)));
                byte[] minf = box("minf", video ? box("vmhd", ints(1, 0, 0)) : box("smhd", ints(0, 0)), box("dinf", box("dref", ints(0, 1), box("url ", ints(1)))), stbl);
                traks.add(box("trak", box("tkhd", ints(3, 0, 0, t + 1, 0, (int) ms, 0, 0), shorts(0, 0, video ? 0 : 0x100, 0), matrix(video ? movie.degrees : 0),
                                ints(video ? (Integer) format.get(MediaFormat.KEY_WIDTH) << 16 : 0, video ? (Integer) format.get(MediaFormat.KEY_HEIGHT) << 16 : 0)),
                        box("mdia", box("mdhd", ints(0, 0, 0, scale, (int) ticks), shorts(0x55c4, 0)),
                                box("hdlr", ints(0, 0), (video ? "vide" : "soun").getBytes(StandardCharsets.ISO_8859_1), ints(0, 0, 0), new byte[1]), minf)));
            }
            byte[] mvhd = box("mvhd", ints(0, 0, 0, 1000, (int) movieMs, 0x10000), shorts(0x100, 0), ints(0, 0), matrix(0), ints(0, 0, 0, 0, 0, 0, movie.formats.size() + 1));
            traks.add(0, mvhd);
            return concat(ftyp, box("mdat", mdat.toByteArray()), box("moov", traks.toArray(new byte[0][])));
        }

        /** The sample's time in the track's units, from the track's first. */
        private static long tick(List<long[]> times, int i, int scale) {
            return Math.round((times.get(i)[0] - times.get(0)[0]) * (double) scale / 1000000);
        }

        /** A parameter set or config without the start code before it, if any. */
        private static byte[] nal(ByteBuffer csd) {
            ByteBuffer from = csd.duplicate();
            from.rewind();
            byte[] all = new byte[from.remaining()];
            from.get(all);
            int start = all.length > 3 && all[0] == 0 && all[1] == 0 ? (all[2] == 1 ? 3 : 4) : 0;
            return Arrays.copyOfRange(all, start, all.length);
        }

        /** The transformation matrix of a turn clockwise by the degrees (a, b, u, c, d, v, x, y, w), as a device's muxer writes it. */
        private static byte[] matrix(int degrees) {
            int cos = new int[] {1, 0, -1, 0}[degrees / 90 & 3] << 16;
            int sin = new int[] {0, 1, 0, -1}[degrees / 90 & 3] << 16;
            return ints(cos, sin, 0, -sin, cos, 0, 0, 0, 0x40000000);
        }

        private static byte[] box(String type, byte[]... parts) {
            byte[] body = concat(parts);
            return concat(ints(8 + body.length), type.getBytes(StandardCharsets.ISO_8859_1), body);
        }

        private static byte[] concat(byte[]... parts) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (byte[] part : parts) {
                out.write(part, 0, part.length);
            }
            return out.toByteArray();
        }

        private static byte[] ints(int... values) {
            ByteBuffer out = ByteBuffer.allocate(4 * values.length);
            for (int value : values) {
                out.putInt(value);
            }
            return out.array();
        }

        private static byte[] shorts(int... values) {
            ByteBuffer out = ByteBuffer.allocate(2 * values.length);
            for (int value : values) {
                out.putShort((short) value);
            }
            return out.array();
        }
    }

    /**
     * The device's download manager: it fetches a request's URL over the network to its destination,
     * the bytes counted as they come, then reports the download done (or failed) and sends the app
     * ACTION_DOWNLOAD_COMPLETE.
     */
    @Implements(DownloadManager.class)
    public static class Downloads extends ShadowDownloadManager {
        @Override
        @Implementation
        protected long enqueue(DownloadManager.Request request) {
            long id = super.enqueue(request);
            ShadowDownloadManager.ShadowRequest download = Shadow.extract(request);
            download.setStatus(DownloadManager.STATUS_RUNNING);
            Handler main = new Handler(Looper.getMainLooper());
            Thread fetch = new Thread(() -> {
                int status = DownloadManager.STATUS_FAILED;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(download.getUri().toString()).openConnection();
                    download.setTotalSize(connection.getContentLengthLong());
                    File file = new File(download.getDestination().getPath());
                    file.getParentFile().mkdirs();
                    try (InputStream in = connection.getInputStream(); FileOutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            out.write(buffer, 0, n);
                            download.setBytesSoFar(download.getBytesSoFar() + n);
                        }
                    }
                    status = DownloadManager.STATUS_SUCCESSFUL;
                } catch (IOException e) {
                    System.out.println("host: download of " + download.getUri() + " failed: " + e);
                }
                int done = status;
                main.post(() -> {
                    download.setStatus(done);
                    Application app = RuntimeEnvironment.getApplication();
                    app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).setPackage(app.getPackageName()).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
                });
            });
            fetch.setDaemon(true);
            fetch.start();
            return id;
        }
    }

    /** The device's web view: it fetches a page it loads over the network and keeps its text (the tags left out), which texts() shows, and tells the app its title. */
    @Implements(WebView.class)
    public static class Web extends ShadowWebView {
        private String text;

        @Override
        @Implementation
        protected void loadUrl(String url) {
            super.loadUrl(url);
            if (!url.startsWith("http")) {
                return;
            }
            Handler main = new Handler(Looper.getMainLooper());
            Thread fetch = new Thread(() -> {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    try (InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream()) {
                        String page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                        main.post(() -> show(page));
                    }
                } catch (IOException e) {
                    System.out.println("host: page " + url + " not loaded: " + e);
                }
            });
            fetch.setDaemon(true);
            fetch.start();
        }

        private void show(String page) {
            text = Html.fromHtml(page.replaceAll("(?is)<(head|script|style)\\b.*?</\\1>", ""), Html.FROM_HTML_MODE_LEGACY).toString().replaceAll("\\s+", " ").trim();
            Matcher title = Pattern.compile("(?is)<title>(.*?)</title>").matcher(page);
            if (title.find() && getWebChromeClient() != null) {
                getWebChromeClient().onReceivedTitle((WebView) realView, Html.fromHtml(title.group(1), Html.FROM_HTML_MODE_LEGACY).toString());
            }
        }
    }

    /**
     * The decoders (retriever and player) read a clip's size, turn and length from its MP4 header,
     * and give a frame of its size at its start and each second (they draw nothing). Other files are left.
     */
    private static void decode(File file) {
        int[] clip = new int[4];
        try {
            ByteBuffer mp4 = ByteBuffer.wrap(Files.readAllBytes(file.toPath()));
            boxes(mp4, mp4.limit(), clip);
        } catch (IOException | RuntimeException notAClip) {
            return;
        }
        if (clip[0] > 0) {
            String path = file.getPath();
            int[] keys = {MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT,
                    MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, MediaMetadataRetriever.METADATA_KEY_DURATION};
            for (int i = 0; i < 4; i++) {
                ShadowMediaMetadataRetriever.addMetadata(path, keys[i], String.valueOf(clip[i]));
            }
            boolean turned = clip[2] % 180 != 0;
            for (long ms = 0; ms <= clip[3]; ms += 1000) {
                ShadowMediaMetadataRetriever.addFrame(path, Math.max(1, ms * 1000), Bitmap.createBitmap(clip[turned ? 1 : 0], clip[turned ? 0 : 1], Bitmap.Config.ARGB_8888));
            }
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(clip[3], 0));
        }
    }

    /** Reads the boxes up to end into clip: the first video track's width, height and turn (tkhd, as Android reads its matrix), and the length in ms (mvhd). */
    private static void boxes(ByteBuffer mp4, int end, int[] clip) {
        while (mp4.position() + 8 <= end) {
            int start = mp4.position();
            int size = mp4.getInt();
            String type = new String(new byte[] {mp4.get(), mp4.get(), mp4.get(), mp4.get()}, StandardCharsets.ISO_8859_1);
            boolean wide = mp4.get(start + 8) == 1; // version 1: 64-bit times
            if (type.equals("moov") || type.equals("trak")) {
                boxes(mp4, start + size, clip);
            } else if (type.equals("mvhd")) {
                mp4.position(start + (wide ? 28 : 20));
                long scale = mp4.getInt();
                clip[3] = (int) ((wide ? mp4.getLong() : mp4.getInt() & 0xffffffffL) * 1000 / scale);
            } else if (type.equals("tkhd") && clip[0] == 0) {
                int a = mp4.getInt(start + (wide ? 60 : 48));
                int b = mp4.getInt(start + (wide ? 64 : 52));
                clip[0] = mp4.getInt(start + (wide ? 96 : 84)) >>> 16;
                clip[1] = mp4.getInt(start + (wide ? 100 : 88)) >>> 16;
                clip[2] = a == 0 ? (b > 0 ? 90 : 270) : a < 0 ? 180 : 0;
            }
            if (size < 8) {
                return; // the rest of the file (0) or a 64-bit size (1): media data
            }
            mp4.position(start + size);
        }
    }

    public Activity topActivity() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** The window a user sees on top: the pop-up window or dialog shown last that is still showing, else the activity. */
    public View window() {
        Object top = topWindow();
        if (top != null) {
            return root(top);
        }
        return topActivity() == null ? null : topActivity().getWindow().getDecorView();
    }

    private void dismissTopWindow() {
        Object top = topWindow();
        if (top instanceof PopupWindow) {
            ((PopupWindow) top).dismiss();
        } else {
            ((Dialog) top).dismiss();
        }
    }

    /**
     * The showing pop-up window or dialog of the activity on top that the display's windows added last, else null (an
     * activity's windows are hidden while another is over it, and go when it finishes).
     */
    private Object topWindow() {
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        int above = -1;
        Object top = null;
        List<Object> shown = new ArrayList<>(ShadowDialog.getShownDialogs());
        shown.add(shadowOf(app).getLatestPopupWindow());
        for (Object window : shown) {
            boolean showing = window instanceof Dialog ? ((Dialog) window).isShowing() : window != null && ((PopupWindow) window).isShowing();
            Context context = showing ? root(window).getContext() : null;
            while (context instanceof ContextWrapper && !(context instanceof Activity)) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            int at = context != null && context == topActivity() ? windows.indexOf(root(window)) : -1;
            if (at > above) {
                top = window;
                above = at;
            }
        }
        return top;
    }

    /** A dialog's or pop-up window's outermost view. */
    private static View root(Object window) {
        return window instanceof Dialog ? ((Dialog) window).getWindow().getDecorView() : ((PopupWindow) window).getContentView().getRootView();
    }

    /** The shown view with the id, or the TextView with the "text": the one on the screen (inside the window on top), else the first. */
    public View find(String what) {
        View found = shown(what);
        if (found == null) {
            throw new IllegalArgumentException("no view " + what + " shown on " + topActivity().getClass().getSimpleName());
        }
        return found;
    }

    /** The view find gives, or null when none is shown. */
    private View shown(String what) {
        int id = what.startsWith("\"") ? 0 : app.getResources().getIdentifier(what, "id", app.getPackageName());
        View found = null;
        for (View view : views(window(), true, new ArrayList<>())) {
            if (id != 0 ? view.getId() == id : view instanceof TextView && what.replace("\"", "").equals(((TextView) view).getText().toString())) {
                if (view.getGlobalVisibleRect(new Rect())) {
                    return view; // not on a tab or page out of sight
                }
                found = found == null ? view : found;
            }
        }
        return found;
    }

    /** The view and those inside it, outermost first (only those shown, if asked). */
    private static List<View> views(View view, boolean shown, List<View> into) {
        if (!shown || view.isShown()) {
            into.add(view);
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                views(((ViewGroup) view).getChildAt(i), shown, into);
            }
        }
        return into;
    }

    /** The innermost pager, list or scrolling page the user sees in the middle of the window on top. */
    private View scroller() {
        View root = window();
        View found = null;
        for (View view : views(root, true, new ArrayList<>())) {
            Rect seen = new Rect();
            if ((view instanceof ViewPager || view instanceof RecyclerView || view instanceof AbsListView || view instanceof ScrollView || view instanceof NestedScrollView)
                    && view.getGlobalVisibleRect(seen) && seen.contains(root.getWidth() / 2, root.getHeight() / 2)) {
                found = view;
            }
        }
        if (found == null) {
            throw new IllegalArgumentException("no pager or list on " + topActivity().getClass().getSimpleName());
        }
        return found;
    }

    /** The n-th wheel (a NumberPicker: date and place wheels have no ids) shown in the window on top, from 1 in layout order. */
    private View wheel(int n) {
        List<View> wheels = new ArrayList<>();
        for (View view : views(window(), true, new ArrayList<>())) {
            if (view instanceof NumberPicker) {
                wheels.add(view);
            }
        }
        if (n < 1 || n > wheels.size()) {
            throw new IllegalArgumentException("no wheel " + n + " on " + topActivity().getClass().getSimpleName());
        }
        return wheels.get(n - 1);
    }

    /**
     * A fling on the view, as a finger makes it: down, a quick move over most of it the given way, up; on a scrolling
     * page (a ScrollView) the finger drags it over a second, so the page moves about that far, as a reading user scrolls.
     */
    public void swipe(View view, String direction) {
        int dx = direction.equals("left") ? -1 : direction.equals("right") ? 1 : 0;
        int dy = direction.equals("up") ? -1 : direction.equals("down") ? 1 : 0;
        if (dx == dy) {
            throw new IllegalArgumentException("swipe up, down, left or right, not " + direction);
        }
        float x = view.getWidth() * (0.5f - 0.3f * dx);
        float y = view.getHeight() * (0.5f - 0.3f * dy);
        long time = SystemClock.uptimeMillis();
        long step = view instanceof ScrollView || view instanceof NestedScrollView ? 100 : 10;
        for (int i = 0; i <= 10; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(time, time + step * i, action, x + 0.06f * i * dx * view.getWidth(), y + 0.06f * i * dy * view.getHeight(), 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
        for (int frame = 0; frame < 40; frame++) {
            // The display's frames while the fling settles: each view's scroll goes on with the clock.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            for (View each : views(view.getRootView(), false, new ArrayList<>())) {
                each.computeScroll();
            }
        }
    }

    /**
     * A tap as a finger gives it on the view on the screen: it reaches the view's own listener, the list's item listener
     * for a row, or the nearest clickable parent's listener; on a view not on the screen, or not enabled, the step does
     * nothing and says why.
     */
    private void tap(String what) {
        View view = shown(what);
        if (view == null || !view.getGlobalVisibleRect(new Rect())) {
            System.out.println("host: tap " + what + ": not on the screen");
            return;
        }
        for (View child = view; child.getParent() instanceof View; child = (View) child.getParent()) {
            if (child.getParent() instanceof AdapterView && !view.hasOnClickListeners()) {
                AdapterView<?> list = (AdapterView<?>) child.getParent();
                int position = list.getPositionForView(child);
                list.performItemClick(child, position, list.getItemIdAtPosition(position));
                return;
            }
        }
        View target = view;
        while (!target.isClickable() && !target.hasOnClickListeners() && target.getParent() instanceof View) {
            target = (View) target.getParent(); // a touch goes on to the first clickable parent
        }
        target = target.isClickable() || target.hasOnClickListeners() ? target : view;
        if (!target.isEnabled()) {
            System.out.println("host: tap " + what + ": not enabled");
            return;
        }
        target.performClick();
    }

    /** The latest toast's text as the user reads it (one with its own view shows that view's texts), or null. */
    public String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        List<String> texts = new ArrayList<>();
        for (View view : views(toast.getView(), false, new ArrayList<>())) {
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                texts.add(((TextView) view).getText().toString());
            }
        }
        return String.join(" ", texts);
    }

    /** The latest toast, if one was shown since the last call; else null. */
    public String newToast() {
        int shown = ShadowToast.shownToastCount();
        String text = shown > toastsSeen ? toast() : null;
        toastsSeen = shown;
        return text;
    }

    /** The visible texts of the window on top, each as "id: text". */
    public List<String> texts() {
        List<String> texts = new ArrayList<>();
        for (View view : window() == null ? new ArrayList<View>() : views(window(), true, new ArrayList<>())) {
            if (view instanceof TextView) {
                CharSequence text = ((TextView) view).getText();
                if (text.length() == 0 && view instanceof EditText && ((EditText) view).getHint() != null) {
                    text = "(" + ((EditText) view).getHint() + ")";
                }
                if (text.length() > 0) {
                    texts.add(idName(view) + text);
                }
            } else if (view instanceof WebView && ((Web) Shadow.extract(view)).text != null) {
                texts.add(idName(view) + ((Web) Shadow.extract(view)).text); // the page's text
            }
        }
        return texts;
    }

    /** Saves a PNG of the window on top. */
    public void shot(File file) throws Exception {
        View root = window();
        if (root != null && root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }

    private String idName(View view) {
        try {
            return view.getId() > 0 ? app.getResources().getResourceEntryName(view.getId()) + ": " : "";
        } catch (RuntimeException notAResource) {
            return "";
        }
    }
}

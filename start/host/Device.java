package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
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
import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
    }

    /** The user taps the app's icon: screens still open are closed, as when the user left the app, and the launcher activity starts with the app's data kept. */
    public Device launch() throws InterruptedException {
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> screen = stack.remove(i);
            requestCodes.remove(i);
            if (!screen.get().isDestroyed()) {
                (i == stack.size() && !screen.get().isFinishing() ? screen.pause().stop() : screen).destroy();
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

    /** Runs the main looper while the app's background work answers, and the clock on by ms. */
    public void settle(long ms) throws InterruptedException {
        long slice = 100;
        for (long done = 0; done <= ms; done += slice) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(slice));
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
            stack.remove(i);
            int requestCode = requestCodes.remove(i);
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

    /** The innermost pager or list the user sees in the middle of the window on top. */
    private View scroller() {
        View root = window();
        View found = null;
        for (View view : views(root, true, new ArrayList<>())) {
            Rect seen = new Rect();
            if ((view instanceof ViewPager || view instanceof RecyclerView || view instanceof AbsListView)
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

    /** A fling on the view, as a finger makes it: down, a quick move over most of it the given way, up. */
    public void swipe(View view, String direction) {
        int dx = direction.equals("left") ? -1 : direction.equals("right") ? 1 : 0;
        int dy = direction.equals("up") ? -1 : direction.equals("down") ? 1 : 0;
        if (dx == dy) {
            throw new IllegalArgumentException("swipe up, down, left or right, not " + direction);
        }
        float x = view.getWidth() * (0.5f - 0.3f * dx);
        float y = view.getHeight() * (0.5f - 0.3f * dy);
        long time = SystemClock.uptimeMillis();
        for (int i = 0; i <= 10; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(time, time + 10 * i, action, x + 0.06f * i * dx * view.getWidth(), y + 0.06f * i * dy * view.getHeight(), 0);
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

package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.BackendServer;

/**
 * The host's part, as a device plays it under Robolectric: starts the app from the manifest's
 * launcher (or, like `am start`, a named declared activity), starts each activity the app asks
 * for, hands results back, and lets a user tap, type and go back. Used by StartApp and the tests.
 */
public class Device {

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Integer> requestCodes = new ArrayList<>();
    private ShadowActivity.PermissionsRequest answeredPermissions;
    private final Map<String, Intent> answers = new HashMap<>();

    public Device() {
        BackendServer.start();
        // The device's cameras (0 back, 1 front) list a recording profile, as a device does.
        for (int camera = 0; camera < 2; camera++) {
            ShadowCamcorderProfile.addProfile(camera, CamcorderProfile.QUALITY_HIGH, ShadowCamcorderProfile.createProfile(30, CamcorderProfile.QUALITY_HIGH,
                    MediaRecorder.OutputFormat.MPEG_4, MediaRecorder.VideoEncoder.H264, 8000000, 30, 1280, 720, MediaRecorder.AudioEncoder.AAC, 128000, 44100, 2));
        }
    }

    /** Starts the manifest's launcher activity. */
    public Device launch() throws InterruptedException {
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Starts a declared activity, as `am start` does. */
    public Device start(Intent intent) throws InterruptedException {
        open(intent, -1);
        settle(1000);
        return this;
    }

    /** One step: tap ID | tap "TEXT" | type ID TEXT | back | wait MS. */
    public void act(String line) throws Exception {
        String[] words = line.split("\\s+", 3);
        switch (words[0]) {
            case "tap":
                tap(find(line.substring(4).trim()));
                settle(1000);
                break;
            case "type":
                ((EditText) find(words[1])).setText(words.length > 2 ? words[2] : "");
                settle(200);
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
        if (asked != null && asked != answeredPermissions) {
            // The host's permission prompt, which the user allows.
            answeredPermissions = asked;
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
            Intent answer = answers.containsKey(intent.getAction()) ? answers.remove(intent.getAction()) : answers.remove(null);
            if (answer != null && requestCode >= 0) {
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

    public Activity topActivity() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** The window a user sees on top: a showing pop-up window or dialog, else the activity. */
    public View window() {
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) {
            return popup.getContentView().getRootView();
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            return dialog.getWindow().getDecorView();
        }
        return topActivity() == null ? null : topActivity().getWindow().getDecorView();
    }

    private void dismissTopWindow() {
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        } else {
            ShadowDialog.getLatestDialog().dismiss();
        }
    }

    public View find(String what) {
        View root = window();
        View found;
        if (what.startsWith("\"")) {
            found = withText(root, what.replace("\"", ""));
        } else {
            int id = app.getResources().getIdentifier(what, "id", app.getPackageName());
            found = id == 0 ? null : root.findViewById(id);
        }
        if (found == null) {
            throw new IllegalArgumentException("no view " + what + " on " + topActivity().getClass().getSimpleName());
        }
        return found;
    }

    private View withText(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A tap reaches the view's own listener, the list's item listener for a row, or the nearest parent's listener. */
    private void tap(View view) {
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
        (target.isClickable() || target.hasOnClickListeners() ? target : view).performClick();
    }

    /** The visible texts of the window on top, each as "id: text". */
    public List<String> texts() {
        List<String> texts = new ArrayList<>();
        if (window() != null) {
            collect(window(), texts);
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

    private void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() == 0 && view instanceof EditText && ((EditText) view).getHint() != null) {
                text = "(" + ((EditText) view).getHint() + ")";
            }
            if (text.length() > 0) {
                texts.add(idName(view) + text);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}

package com.quavivia.ucarmall.run;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowUiAutomation;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of running the app the way a phone would: it starts the server stand-in, starts the
 * Application and the manifest's launcher activity under Robolectric on a 1080×1920 px xxhdpi screen, then
 * each activity the app starts, and takes a user's input on standard input, one line each:
 * tap ID|TEXT, type ID|TEXT WORDS, swipe up|down [ID|TEXT], allow, deny (answers a permission prompt),
 * pick FILE (answers an outside app's request), open URI, back, wait, show, quit.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class PhoneRunner {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /** The request code each screen was started with, for the result it hands back. */
    private final Map<Activity, Integer> requestCodes = new HashMap<>();
    /** The results of screens that ended, each kept for the screen that asked for it until that one is on top again. */
    private final Map<Activity, List<Runnable>> results = new HashMap<>();
    /** The latest request for a result that an outside app (gallery, camera, crop) got, and who asked. */
    private ShadowActivity.IntentForResult outside;
    private Activity outsideFrom;
    private int screens;
    private int toastsShown;

    /** Set once the input has ended: any exit before it is the app closing (its last screen ended, or it exited). */
    private static volatile boolean inputEnded;

    public static void main(String[] args) throws Exception {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        System.setProperty("ucarmall.base_url", "http://localhost:" + StubServer.start(0));
        // Any exit before input ends comes from the app closing, either settle finding no screen
        // left or the app exiting.
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            if (!inputEnded) {
                System.out.println("(the app has closed)");
            }
        }));
        Result result = JUnitCore.runClasses(PhoneRunner.class);
        // Set before the exit below so the hook stays quiet.
        inputEnded = true;
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        StubServer.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Request code -1 marks a screen nobody waits on; keepResult hands back nothing for it.
        start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), -1, null);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            // The limit of 2 keeps spaces in the rest, e.g. "type name Ann Lee" gives "type" and
            // "name Ann Lee".
            String[] words = line.trim().split("\\s+", 2);
            try {
                // An empty line gives "" as the command, which prints the help.
                command(words[0], words.length > 1 ? words[1] : "");
            } catch (RuntimeException e) {
                System.out.println("! " + e);
            }
            settle(300);
        }
    }

    private void command(String command, String rest) throws Exception {
        Activity activity = top();
        switch (command) {
            case "tap":
                tap(find(rest));
                break;
            case "type":
                String[] field = rest.split("\\s+", 2);
                ((EditText) find(field[0])).setText(field.length > 1 ? field[1] : "");
                break;
            case "swipe":
                String[] where = rest.split("\\s+", 2);
                if (!where[0].matches("up|down")) {
                    throw new IllegalArgumentException("swipe up|down [ID|TEXT]");
                }
                swipe(where[0].equals("up"), where.length > 1 ? find(where[1]) : windows().get(0));
                break;
            case "allow":
            case "deny":
                // With no prompt asked for, request is null and the command fails with that
                // printed.
                ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
                // Zeros mean granted; -1 is PERMISSION_DENIED. Allow also grants the permissions
                // so later checks agree.
                int[] results = new int[request.requestedPermissions.length];
                if (command.equals("allow")) {
                    shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
                } else {
                    java.util.Arrays.fill(results, -1);
                }
                activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
                break;
            case "pick":
                pick(new File(rest));
                break;
            case "open":
                start(new Intent(Intent.ACTION_VIEW, Uri.parse(rest)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), -1, null);
                break;
            case "back":
                back();
                break;
            case "wait":
                settle(3000);
                break;
            case "show":
                show(activity);
                break;
            default:
                System.out.println("? tap ID|TEXT, type ID|TEXT WORDS, swipe up|down [ID|TEXT], allow, deny, "
                        + "pick FILE, open URI, back, wait, show, quit");
        }
    }

    private Activity top() {
        return stack.peek().get();
    }

    /** The top activity's window and the dialogs and popups above it, topmost first. */
    private List<View> windows() {
        List<View> all = WindowManagerGlobal.getInstance().getWindowViews();
        List<View> windows = new ArrayList<>();
        // Windows are listed bottom to top; starting at the top activity's decor view drops
        // windows of covered screens.
        for (View root : all.subList(all.indexOf(top().getWindow().getDecorView()), all.size())) {
            if (root.getVisibility() == View.VISIBLE && root.isAttachedToWindow()) {
                windows.add(root);
            }
        }
        Collections.reverse(windows);
        return windows;
    }

    /** Starts what the intent names: a screen of this app (onto the stack, or a singleTask one brought back), else an outside app. */
    private void start(Intent intent, int requestCode, Activity from) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The prompt is recorded by the activity itself; allow or deny answers the latest one.
        if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
            return; // the permission prompt: allow or deny answers it
        }
        ResolveInfo resolved = app.getPackageManager().resolveActivity(intent, 0);
        if (resolved == null || !app.getPackageName().equals(resolved.activityInfo.packageName)) {
            System.out.println("outside app: " + intent.getAction() + " " + (intent.getData() != null ? intent.getData() : ""));
            // Only requests for a result are kept, and a newer one replaces the older, so pick
            // answers just the latest.
            if (requestCode >= 0) {
                outside = new ShadowActivity.IntentForResult(intent, requestCode, null);
                outsideFrom = from;
            }
            return;
        }
        // Null only for the first launch.
        ActivityController<? extends Activity> covered = stack.peek();
        // A singleTask screen already on the stack is brought back with the new intent, and every
        // screen above it is destroyed without handing back a result.
        if (resolved.activityInfo.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK) {
            for (ActivityController<? extends Activity> screen : stack) {
                if (screen.get().getClass().getName().equals(resolved.activityInfo.name)) {
                    covered.pause();
                    screen.newIntent(intent);
                    (screen == covered ? screen : screen.restart()).resume();
                    while (stack.peek() != screen) {
                        ActivityController<? extends Activity> above = stack.pop();
                        requestCodes.remove(above.get());
                        (above == covered ? above.stop() : above).destroy();
                    }
                    return;
                }
            }
        }
        if (covered != null) {
            covered.pause();
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(resolved.activityInfo.name);
        // The copy names the class explicitly so getIntent() carries the component. The new screen
        // resumes before the covered one stops, as on a device.
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(type,
                new Intent(intent).setClassName(app.getPackageName(), resolved.activityInfo.name)).setup();
        stack.push(screen);
        requestCodes.put(screen.get(), requestCode);
        if (covered != null) {
            covered.stop();
        }
    }

    /** Runs the main looper for a while, lets background work land, starts and ends activities as the app asks. */
    private void settle(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        do {
            // Advances the main looper's clock by 20 ms, then sleeps 20 ms of real time so
            // background threads can post their work; a 300 ms settle runs about 7 to 15 rounds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
            // Repeats until a pass changes nothing, since starting or ending one screen can start
            // or end another.
            for (boolean changed = true; changed && !stack.isEmpty(); ) {
                ActivityController<? extends Activity> current = stack.peek();
                ShadowActivity.IntentForResult next = shadowOf(current.get()).getNextStartedActivityForResult();
                changed = next != null || current.get().isFinishing();
                if (next != null) {
                    start(next.intent, next.requestCode, current.get());
                } else if (current.get().isFinishing()) {
                    stack.pop();
                    // Order follows the system's: the ended screen pauses, its result reaches the
                    // screen beneath before that one restarts and resumes, and only then does the
                    // ended one stop and get destroyed.
                    current.pause();
                    if (!stack.isEmpty()) {
                        keepResult(current.get(), top());
                        results.getOrDefault(top(), Collections.emptyList()).forEach(Runnable::run);
                        results.remove(top());
                        stack.peek().restart().resume();
                    }
                    current.stop().destroy();
                }
                // Screens below the top that called finish() leave too; open is topmost first, so
                // open.get(i + 1) is the one beneath, which gets the result. They were already
                // stopped, so destroy alone ends them.
                List<ActivityController<? extends Activity>> open = new ArrayList<>(stack);
                for (int i = 1; i < open.size(); i++) {
                    ActivityController<? extends Activity> below = open.get(i);
                    if (below.get().isFinishing()) {
                        stack.remove(below);
                        keepResult(below.get(), i + 1 < open.size() ? open.get(i + 1).get() : null);
                        below.destroy();
                    }
                }
            }
            // No screen left means the app closed: the last toast is printed and the exit runs the
            // shutdown hook while inputEnded is still false.
            if (stack.isEmpty()) {
                printToast();
                System.exit(0);
            }
        } while (System.currentTimeMillis() < end);
    }

    /** Keeps the result of a screen that ended for the screen beneath it, which asked for it, as the system does. */
    private void keepResult(Activity ended, Activity requester) {
        // Every screen pushed by start has an entry, so the unboxing finds one.
        int requestCode = requestCodes.remove(ended);
        // The bottom screen has no requester and gets nothing.
        if (requestCode >= 0 && requester != null) {
            ShadowActivity shadow = shadowOf(ended);
            int resultCode = shadow.getResultCode();
            Intent data = shadow.getResultIntent();
            results.computeIfAbsent(requester, screen -> new ArrayList<>())
                    .add(() -> shadowOf(requester).callOnActivityResult(requestCode, resultCode, data));
        }
    }

    /** The view with that id name or text, topmost window first; one on the screen before one off it. */
    private View find(String key) {
        List<View> found = new ArrayList<>();
        for (View root : windows()) {
            collect(root, key, found);
        }
        for (View view : found) {
            // The first match, topmost window first, with some part on the screen wins; failing
            // that, the first match at all, which tap then refuses with a prompt to swipe.
            if (view.getGlobalVisibleRect(new Rect())) {
                return view;
            }
        }
        if (found.isEmpty()) {
            throw new IllegalArgumentException("no view " + key);
        }
        return found.get(0);
    }

    private void collect(View view, String key, List<View> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A match is on an exact id name or exact text; views without an id, whose id is -1, only
        // match by text.
        if (view.getId() > 0 && key.equals(idName(view))
                || view instanceof TextView && key.contentEquals(((TextView) view).getText())) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), key, found);
            }
        }
    }

    private static String idName(View view) {
        try {
            // Ids not defined in resources throw, and such views then match by text only.
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The part of the view on the screen, in screen pixels. */
    private static Rect onScreen(View view) {
        Rect rect = new Rect();
        // The rect is in the window's coordinates; adding the window's place gives screen pixels,
        // e.g. (20, 300) in a dialog at (90, 600) is (110, 900).
        if (!view.getGlobalVisibleRect(rect)) {
            throw new IllegalStateException("not on the screen: swipe to it");
        }
        int[] window = new int[2];
        view.getRootView().getLocationOnScreen(window);
        rect.offset(window[0], window[1]);
        return rect;
    }

    /** A finger's touch down and up at the centre of the view: the window there hands it to the view under it. */
    private void tap(View view) {
        Rect rect = onScreen(view);
        long down = SystemClock.uptimeMillis();
        touch(down, MotionEvent.ACTION_DOWN, rect.exactCenterX(), rect.exactCenterY());
        touch(down, MotionEvent.ACTION_UP, rect.exactCenterX(), rect.exactCenterY());
    }

    /** A drag through the middle fifths of the view: up moves the finger towards the top, down towards the bottom. */
    private void swipe(boolean up, View view) {
        Rect rect = onScreen(view);
        // For a view from 200 px with height 1000, up goes from 1000 to 400 in ten moves of 60 px.
        float from = rect.top + rect.height() * (up ? 0.8f : 0.2f);
        float to = rect.top + rect.height() * (up ? 0.2f : 0.8f);
        long down = SystemClock.uptimeMillis();
        touch(down, MotionEvent.ACTION_DOWN, rect.exactCenterX(), from);
        for (int step = 1; step <= 10; step++) {
            touch(down, MotionEvent.ACTION_MOVE, rect.exactCenterX(), from + (to - from) * step / 10);
        }
        touch(down, MotionEvent.ACTION_UP, rect.exactCenterX(), to);
    }

    private static void touch(long down, int action, float x, float y) {
        // Advances the clock 16 ms, about a frame, before each event, so events carry rising times
        // and a swipe's 12 events span about 190 ms, enough for velocity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        event.setSource(InputDevice.SOURCE_TOUCHSCREEN);
        ShadowUiAutomation.injectInputEvent(event);
        event.recycle();
    }

    /** The back key goes to the topmost window that takes keys: a dialog or popup closes, else the activity goes back. */
    private void back() {
        for (View root : windows()) {
            // Windows that take no keys are skipped; with none left, back does nothing.
            if ((((WindowManager.LayoutParams) root.getLayoutParams()).flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0) {
                root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                return;
            }
        }
    }

    /**
     * Answers the latest outside request for a result with the image file as the gallery (its uri), the
     * camera (the photo written where the app asked) or the crop (a square of the asked size written there) would.
     */
    private void pick(File file) throws Exception {
        if (outside == null) {
            throw new IllegalStateException("no outside app waits for a result");
        }
        Intent data = new Intent();
        // An output uri means camera or crop, which write there; without one, the gallery hands
        // back the file's uri.
        Uri output = outside.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        if (output == null) {
            data.setData(Uri.fromFile(file));
        } else {
            Bitmap image = BitmapFactory.decodeFile(file.getPath());
            // A crop takes the centred square, e.g. 4000×3000 gives 3000×3000 from x 500, scaled
            // to outputX; without outputX the whole image is written.
            int side = Math.min(image.getWidth(), image.getHeight());
            int size = outside.intent.getIntExtra("outputX", 0);
            if (size > 0) {
                image = Bitmap.createScaledBitmap(Bitmap.createBitmap(image, (image.getWidth() - side) / 2,
                        (image.getHeight() - side) / 2, side, side), size, size, true);
            }
            try (OutputStream out = RuntimeEnvironment.getApplication().getContentResolver().openOutputStream(output)) {
                image.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        // Cleared before the callback so a request the app makes in onActivityResult is kept.
        ShadowActivity.IntentForResult answered = outside;
        outside = null;
        shadowOf(outsideFrom).callOnActivityResult(answered.requestCode, Activity.RESULT_OK, data);
    }

    private void show(Activity activity) throws Exception {
        System.out.println("== " + activity.getClass().getSimpleName());
        List<View> windows = windows();
        for (View root : windows) {
            // Labels appear only when a dialog or popup is open; a window of TYPE_APPLICATION
            // counts as a dialog, any other type as a popup.
            if (windows.size() > 1) {
                int type = ((WindowManager.LayoutParams) root.getLayoutParams()).type;
                System.out.println(root == activity.getWindow().getDecorView() ? "-- screen"
                        : type == WindowManager.LayoutParams.TYPE_APPLICATION ? "-- dialog" : "-- popup");
            }
            printTexts(root);
        }
        printToast();
        // The screen size in pixels, 1080×1920 under this config.
        Bitmap bitmap = Bitmap.createBitmap(activity.getResources().getDisplayMetrics().widthPixels,
                activity.getResources().getDisplayMetrics().heightPixels, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Painted bottom up; a dimming window first darkens what lies below, e.g. dimAmount 0.6
        // gives alpha 153.
        for (int i = windows.size() - 1; i >= 0; i--) {
            View root = windows.get(i);
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) root.getLayoutParams();
            if ((params.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawColor(Color.argb((int) (params.dimAmount * 255), 0, 0, 0));
            }
            int[] at = new int[2];
            root.getLocationOnScreen(at);
            canvas.save();
            canvas.translate(at[0], at[1]);
            root.draw(canvas);
            canvas.restore();
        }
        // Numbered from 1 each run, into a target directory that must already exist.
        File file = new File("target/screen-" + (++screens) + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file);
    }

    /** The latest toast, if one was shown since the last one printed. */
    private void printToast() {
        // Only the latest of the toasts shown since the last print is printed.
        if (ShadowToast.shownToastCount() > toastsShown) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        toastsShown = ShadowToast.shownToastCount();
    }

    private void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String id = view.getId() > 0 ? idName(view) : null;
            System.out.println((id != null ? id + ": " : "") + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

package com.quavivia.ucarmall;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import android.widget.EditText;

import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;

import com.quavivia.ucarmall.framework.network.ApiConfig;
import com.quavivia.ucarmall.framework.network.imitateasynchttp.RequestOptions;
import com.quavivia.ucarmall.framework.network.imitateasynchttp.RequestParams;
import com.quavivia.ucarmall.framework.network.ucarmallhttp.HttpRxCallback;
import com.quavivia.ucarmall.framework.network.ucarmallhttp.RequestCallback;
import com.quavivia.ucarmall.framework.network.ucarmallhttp.UcarHttpClient;
import butterknife.internal.DebouncingOnClickListener;

import com.quavivia.ucarmall.main.MainActivity;


import com.quavivia.ucarmall.user.UserManager;
import com.quavivia.ucarmall.user.activity.UserLoginActivity;
import com.quavivia.ucarmall.user.model.UserInfoModel;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.RuntimeEnvironment;


import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.net.URI;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;


import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the job tests share: waiting for the app's requests to the server stand-in, and logging in. */
public final class AppTestSupport {
    static {
        // The app's requests run where they are subscribed and its countdowns stay put, so no request or
        // timer of one test posts to the main looper after that test has ended (the next one would run it).
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> new TestScheduler());
    }

    private AppTestSupport() {
    }

    /** Runs the main looper (and its clock) until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60000; // generous: the machine may be busy
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Logs in through the login screen, reading the SMS code the server stand-in prints on its log. */
    public static UserLoginActivity login(String phone) {
        UserLoginActivity activity = screen(UserLoginActivity.class, null);
        text(activity, R.id.edt_login_phone).setText(phone);
        PrintStream console = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true));
        Matcher code;
        try {
            click(activity, R.id.tv_login_get_check_code);
            // phone goes into the pattern as it is, so it should hold digits only. The code is
            // exactly six digits.
            Pattern sms = Pattern.compile(phone + ": your code is (\\d{6})");
            waitFor(() -> sms.matcher(log.toString()).find());
            // The matcher inside waitFor is not kept, so the log is matched again to read the
            // group. The log holds only this call's output.
            code = sms.matcher(log.toString());
            code.find();
        } finally {
            System.setOut(console);
        }
        text(activity, R.id.edt_login_check_code).setText(code.group(1));
        click(activity, R.id.btn_user_login);
        // The login screen finishing is the sign that the login succeeded.
        waitFor(activity::isFinishing);
        return activity;
    }

    public static TextView text(Activity activity, int id) {
        // Typed as TextView so it serves EditText fields too. A wrong id gives null.
        return activity.findViewById(id);
    }

    /** Clicks the view and runs what the click posts (ButterKnife's debounced clicks re-enable themselves so). */
    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        // performClick returns true only if a click listener ran, so an unbound view fails here.
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Calls the server stand-in through the app's client as the logged-in user; returns the answer's result. */
    public static JSONObject call(String path, Object... keyValues) {
        RequestParams params = new RequestParams();
        params.put("token", UserManager.getInstance().getToken());
        // keyValues alternate key and value, so keys must be Strings and the count must be even.
        for (int k = 0; k < keyValues.length; k += 2) {
            params.put((String) keyValues[k], keyValues[k + 1]);
        }
        AtomicReference<Object> answer = new AtomicReference<>();
        RequestOptions options = new RequestOptions();
        new UcarHttpClient(options).get(ApiConfig.BASE_URL + path, params.getSignParams(), new HttpRxCallback(options) {
            @Override
            public void onError(int code, String msg) {
                // Errors are stored as an AssertionError and thrown below on the test's thread,
                // not inside the callback.
                answer.set(new AssertionError(path + ": " + code + " " + msg));
            }

            @Override
            public void onSuccess(Object... t) {
                answer.set(t[0]);
            }
        });
        // A success with a null first value leaves the answer unset, and this wait then times out.
        waitFor(() -> answer.get() != null);
        if (answer.get() instanceof AssertionError) {
            throw (AssertionError) answer.get();
        }
        return JSON.parseObject((String) answer.get());
    }

    /** The buyer logs in and orders the first car of the seeded seller 13900000001; returns the order id. */
    public static String orderSellersCar(String buyerPhone) {
        login(buyerPhone);
        // The buyer's phone serves as both the login and the order's contact phone.
        return call("/order/create", "car_id", 1001, "quantity", 1, "contacts", "买家", "phone", buyerPhone)
                .getString("order_id");
    }

    /** The logged-in user's profile as the app fetches it (UserManager.fetchUserInfo). */
    public static UserInfoModel fetchProfile() {
        AtomicReference<UserInfoModel> profile = new AtomicReference<>();
        UserManager.getInstance().fetchUserInfo(new RequestOptions(), new RequestCallback<UserInfoModel>() {
            @Override
            public void onSuccess(UserInfoModel data) {
                profile.set(data);
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                throw new AssertionError(code + " " + errorMsg);
            }
        });
        waitFor(() -> profile.get() != null);
        return profile.get();
    }

    /** The main screen as the launcher opens it, switched to the tab. */
    public static MainActivity mainOnTab(int tab) {
        // This screen is not added to screens, so closeScreens does not close it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(tab);
        // Idling runs the fragment switch that the tab selection posted.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** The unread badge on the message tab. */
    public static TextView unreadBadge(MainActivity main) {
        ViewGroup tabs = main.findViewById(R.id.bottom_navigation_bar_item_container);
        // The message tab is the third child, at index 2; reordering the tabs changes this index.
        return tabs.getChildAt(2).findViewById(R.id.fixed_bottom_navigation_badge);
    }

    /** Stops the server stand-in that surefire started (the sandbox has its own copy of the class, so reflection). */
    public static void stopServer() throws ReflectiveOperationException {
        // The sandbox's copy of StubServer has its own static state, so the class is loaded
        // through the system class loader.
        ClassLoader.getSystemClassLoader().loadClass("stubserver.StubServer").getMethod("stop").invoke(null);
    }

    /** A fresh server stand-in (seed state only) on the same port: every token the app holds is unknown. */
    public static void restartServer() throws ReflectiveOperationException {
        // The port comes from the ucarmall.base_url property, so the app's configured URL reaches
        // the new server.
        ClassLoader.getSystemClassLoader().loadClass("stubserver.StubServer").getMethod("start", int.class)
                .invoke(null, URI.create(System.getProperty("ucarmall.base_url")).getPort());
    }

    /**
     * Picks a photo for the view as a user does: the album in the picker dialog, then the crop screen,
     * whose output file gets a small JPEG; waits for the upload.
     */
    public static void pickPhoto(Activity activity, int viewId) throws IOException {
        click(activity, viewId);
        uploadFromAlbum(activity);
    }

    /** The text of the view with this id in each row the list shows, top to bottom. */
    public static List<String> rowTexts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only rows attached to the list are seen, that is, the ones laid out. Rows without
            // the id are skipped.
            TextView text = list.getChildAt(i).findViewById(id);
            if (text != null) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    /** Taps the row of the list whose view with this id shows the text. */
    public static void tapRow(RecyclerView list, int id, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(id);
            // contentEquals compares characters only, so styled text matches too.
            if (view != null && text.contentEquals(view.getText())) {
                assertTrue(list.getChildAt(i).performClick());
                return;
            }
        }
        throw new AssertionError("no row shows " + text + ": " + rowTexts(list, id));
    }

    /** Switches the main screen to the car-source tab (SearchFragment) and returns the tab's view. */
    public static View searchTab(MainActivity main) {
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(1);
        shadowOf(Looper.getMainLooper()).idle();
        // The tag must match the one MainActivity uses to add the fragment. getView is null until
        // the fragment's view exists.
        return main.getSupportFragmentManager().findFragmentByTag("mSearchFragment").getView();
    }

    /**
     * Each search test starts from the stand-in's seed state, logged out, with taps working: ButterKnife
     * re-enables clicks by a posted runnable, which Robolectric drops when a test ends right after a tap.
     */
    public static void seedStateLoggedOut() throws ReflectiveOperationException {
        restartServer();
        UserManager.getInstance().logout(RuntimeEnvironment.getApplication());
        // enabled is one static flag shared by every debounced listener, so a single dropped
        // re-enable would block all later taps.
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.setBoolean(null, true);
    }

    /**
     * Taps the view and lets the main looper run: ButterKnife's click guard is only lifted by a
     * message it posts, and until then every other bound click is ignored.
     */
    public static void tap(Activity activity, int id) {
        click(activity, id);
        // The second idle runs whatever the first round of handling posted in turn.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types the keys one by one at the end of the field, as the keyboard does: each passes the filters and watchers. */
    public static void type(Activity activity, int id, String keys) {
        EditText field = activity.findViewById(id);
        // Stepping by code points keeps a surrogate pair, such as an emoji, within one append.
        for (int i = 0; i < keys.length(); i = keys.offsetByCodePoints(i, 1)) {
            field.getText().append(keys, i, keys.offsetByCodePoints(i, 1));
        }
    }

    /**
     * Shared by all tests; closeScreens empties it.
     */
    private static final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

    /** Creates, starts and shows the screen as the system does; closeScreens ends it. */
    public static <T extends Activity> T screen(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    /**
     * Closes the screens opened so far, last first, and runs what is left on the main looper. Their
     * requests and image loads end with them: left running, their answers would reach the next
     * test's setup, which runs the main looper before the app exists.
     */
    public static void closeScreens() {
        for (int i = screens.size() - 1; i >= 0; i--) {
            try {
                // Screens are closed newest first, in reverse order of opening.
                screens.get(i).pause().stop().destroy();
            } catch (RuntimeException closedAlready) {
                // a screen of an earlier test, or one the system would not close twice
            }
        }
        screens.clear();
        // One second of looper time lets delayed messages of the closed screens run now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The screen the activity has just started, built from the intent it was started with. */
    public static <T extends Activity> T openStarted(Activity from, Class<T> type) {
        // Takes the intent off the started-activity queue, so a second call sees the next one. If
        // nothing was started, the intent is null and this fails.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return screen(type, intent);
    }

    /** Hands the result of a screen that finished back to the screen that started it, as the system does. */
    public static void handBack(Activity from, Activity finished) {
        assertTrue(finished.isFinishing());
        // The finished screen's own intent is passed as the request, so the result is matched to
        // the start that opened it.
        shadowOf(from).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
    }

    /** Waits until a row of the list shows the text, and taps that row. */
    public static void tapRowShowing(RecyclerView list, String text) {
        View[] row = new View[1];
        // Rows may appear only after a request finishes, hence the wait. The row found by the
        // passing check is the one tapped.
        waitFor(() -> (row[0] = rowShowing(list, text)) != null);
        assertTrue(row[0].performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View rowShowing(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            ArrayList<View> found = new ArrayList<>();
            // findViewsWithText matches substrings regardless of case, so the exact text is
            // checked below.
            row.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            for (View view : found) {
                if (text.contentEquals(((TextView) view).getText())) {
                    return row;
                }
            }
        }
        return null;
    }

    /**
     * From the photo picker dialog on: the album, then the crop screen, whose output file gets a
     * small JPEG; waits for the upload.
     */
    public static void uploadFromAlbum(Activity activity) throws IOException {
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_select_user_head_from_photo_album)
                .performClick());
        ShadowActivity shadow = shadowOf(activity);
        // The first started activity is the album. It is answered with a content Uri for an image.
        shadow.receiveResult(shadow.getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        Intent crop = shadow.getNextStartedActivity();
        // The crop screen names its output file in EXTRA_OUTPUT, and an 8 by 8 JPEG is written
        // there as the crop result.
        File out = new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        out.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", out);
        // Counting toasts from here keeps an earlier toast from passing for this upload's.
        int toasts = ShadowToast.shownToastCount();
        shadow.receiveResult(crop, Activity.RESULT_OK, new Intent());
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("图片上传成功", ShadowToast.getTextOfLatestToast());
    }
}

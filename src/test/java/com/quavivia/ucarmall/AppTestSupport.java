package com.quavivia.ucarmall;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.quavivia.ucarmall.main.MainActivity;
import com.quavivia.ucarmall.user.UserManager;
import com.quavivia.ucarmall.user.activity.UserLoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the job tests share: waiting for the app's requests to the server stand-in, and logging in. */
public final class AppTestSupport {
    private AppTestSupport() {
    }

    /** Runs the main looper (and its clock) until the condition holds; requests run on real threads meanwhile. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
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
        UserLoginActivity activity = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        text(activity, R.id.edt_login_phone).setText(phone);
        PrintStream console = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true));
        Matcher code;
        try {
            click(activity, R.id.tv_login_get_check_code);
            Pattern sms = Pattern.compile(phone + ": your code is (\\d{6})");
            waitFor(() -> sms.matcher(log.toString()).find());
            code = sms.matcher(log.toString());
            code.find();
        } finally {
            System.setOut(console);
        }
        text(activity, R.id.edt_login_check_code).setText(code.group(1));
        click(activity, R.id.btn_user_login);
        waitFor(activity::isFinishing);
        return activity;
    }

    public static TextView text(Activity activity, int id) {
        return activity.findViewById(id);
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertTrue(view.performClick());
        // runs what the tap posted, among it ButterKnife's re-enabling of clicks
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the view with this id in each row the list shows, top to bottom. */
    public static List<String> rowTexts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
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
            if (view != null && text.contentEquals(view.getText())) {
                assertTrue(list.getChildAt(i).performClick());
                return;
            }
        }
        throw new AssertionError("no row shows " + text + ": " + rowTexts(list, id));
    }

    /** Stops the server stand-in that surefire started (the sandbox has its own copy of the class, so reflection). */
    public static void stopServer() throws ReflectiveOperationException {
        ClassLoader.getSystemClassLoader().loadClass("stubserver.StubServer").getMethod("stop").invoke(null);
    }

    /** A fresh server stand-in (seed state only) on the same port: every token the app holds is unknown. */
    public static void restartServer() throws ReflectiveOperationException {
        ClassLoader.getSystemClassLoader().loadClass("stubserver.StubServer").getMethod("start", int.class)
                .invoke(null, URI.create(System.getProperty("ucarmall.base_url")).getPort());
    }

    /** Switches the main screen to the car-source tab (SearchFragment) and returns the tab's view. */
    public static View searchTab(MainActivity main) {
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(1);
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentByTag("mSearchFragment").getView();
    }

    /**
     * Each search test starts from the stand-in's seed state, logged out, with taps working: ButterKnife
     * re-enables clicks by a posted runnable, which Robolectric drops when a test ends right after a tap.
     */
    public static void seedStateLoggedOut() throws ReflectiveOperationException {
        restartServer();
        UserManager.getInstance().logout(RuntimeEnvironment.getApplication());
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.setBoolean(null, true);
    }
}

package at.lanmelor.bipaapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.j256.ormlite.android.apptools.OpenHelperManager;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import javax.inject.Provider;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import at.lanmelor.bipaapp.application.BipaApplication_;

import shopserver.ShopServer;

/**
 * Base of the app's tests: the shop stand-in runs on 127.0.0.1 and the app's shop URL points at it.
 * The app starts as Android starts it, from the manifest's application and launcher activity.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static ShopServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ShopServer.start(0);
        System.setProperty("bipa.shop.url", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Android gives each start a new process; this JVM keeps OrmLite's process-wide helper unless dropped. */
    @After
    public void endProcess() {
        OpenHelperManager.setHelper(null);
    }

    /** The app's own instance of a type its Dagger graph binds for the screens. */
    @SuppressWarnings("unchecked")
    protected static <T> T graph(Class<T> type) {
        Object component = BipaApplication_.getInstance().appComponent;
        for (Field field : component.getClass().getDeclaredFields()) {
            if (field.getGenericType().getTypeName().equals(Provider.class.getName() + "<" + type.getName() + ">")) {
                try {
                    field.setAccessible(true);
                    return ((Provider<T>) field.get(component)).get();
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            }
        }
        throw new AssertionError("the app binds no " + type.getName());
    }

    /** Runs the main looper, letting background work finish, until the condition holds. */
    protected static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("condition not reached in time");
                }
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
        } catch (AssertionError | RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Starts the activity the given one started last. */
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getName() + " to start, got " + intent);
        }
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Launches the app from its launcher activity and returns the screen the splash opens. */
    protected static Activity launch() throws ClassNotFoundException {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("at.lanmelor.bipaapp");
        String name = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launcher, 0).get(0).activityInfo.name;
        ActivityController<? extends Activity> splash =
                Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), launcher).setup();
        idleFor(500);
        return next(splash.get(), at.lanmelor.bipaapp.presentation.screens.MainActivity_.class);
    }

    /** The texts of all visible TextViews under the view, in layout order. */
    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}

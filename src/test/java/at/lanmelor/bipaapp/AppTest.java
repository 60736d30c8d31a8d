package at.lanmelor.bipaapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Looper;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.barcode.Barcode;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.Predicate;

import javax.inject.Provider;

import org.androidannotations.api.BackgroundExecutor;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import at.lanmelor.bipaapp.application.BipaApplication_;
import at.lanmelor.bipaapp.presentation.components.dialogs.MessageDialogFragment;
import at.lanmelor.bipaapp.presentation.screens.MainActivity_;
import at.lanmelor.bipaapp.presentation.screens.login.LoginActivity_;
import at.lanmelor.bipaapp.presentation.widgets.navigationview.CustomNavigationView;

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

    /**
     * Android gives each start a new process. This JVM keeps OrmLite's process-wide helper unless
     * it is dropped, and background work still running would deliver its results into the next
     * test's start.
     */
    @After
    public void endProcess() {
        try {
            waitFor(() -> idle(BackgroundExecutor.DEFAULT_EXECUTOR) && idle(AsyncTask.THREAD_POOL_EXECUTOR));
        } finally {
            OpenHelperManager.setHelper(null);
        }
    }

    private static boolean idle(Executor executor) {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) executor;
        return pool.getActiveCount() == 0 && pool.getQueue().isEmpty();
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

    /** Runs the main looper while background work goes on, for the given time. */
    protected static void runFor(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            idleFor(20);
            Thread.sleep(20);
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

    /** Launches the app and shows the screen of the menu item, as the app's menu controller shows it. */
    protected static MainActivity_ launchAndShowMenuItem(int menuItemId) throws ClassNotFoundException {
        MainActivity_ main = (MainActivity_) launch();
        showMenuItem(main, menuItemId);
        return main;
    }

    /** Shows the screen of the menu item, as the app's menu controller shows it. */
    protected static void showMenuItem(MainActivity_ main, int menuItemId) {
        main.showMenuItem(menuItemId);
        idleFor(100);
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

    /** The first shown view under the view (itself included) that matches. */
    protected static View findShown(View view, Predicate<View> match) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (match.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findShown(((ViewGroup) view).getChildAt(i), match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first shown TextView under the view whose text is exactly the text. */
    protected static View find(View view, String text) {
        return findShown(view, v -> showsText(v, text));
    }

    private static boolean showsText(View view, String text) {
        return view instanceof TextView && text.contentEquals(((TextView) view).getText());
    }

    /** Visible texts of the screen and of the dialog shown last, while it shows. */
    protected static String shownTexts(Activity activity) {
        idleFor(10);
        Dialog dialog = ShadowDialog.getLatestDialog();
        return texts(activity.getWindow().getDecorView())
                + (dialog != null && dialog.isShowing() ? texts(dialog.getWindow().getDecorView()) : "");
    }

    /** Clicks the first shown clickable view with the text, on the screen or else in the dialog shown last. */
    protected static void clickShownText(Activity activity, String text) {
        idleFor(10);
        Dialog dialog = ShadowDialog.getLatestDialog();
        View found = findShown(activity.getWindow().getDecorView(), v -> v.isClickable() && showsText(v, text));
        if (found == null && dialog != null && dialog.isShowing()) {
            found = findShown(dialog.getWindow().getDecorView(), v -> v.isClickable() && showsText(v, text));
        }
        if (found == null) {
            throw new AssertionError("no view shows " + text + " in " + shownTexts(activity));
        }
        found.performClick();
        idleFor(100);
    }

    /** The app's message dialog the activity shows, or null. */
    protected static MessageDialogFragment messageDialog(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MessageDialogFragment && f.getView() != null) {
                return (MessageDialogFragment) f;
            }
        }
        return null;
    }

    /** The texts of the app's message dialog, or "" while none shows. */
    protected static String messageDialogTexts(FragmentActivity activity) {
        MessageDialogFragment dialog = messageDialog(activity);
        return dialog == null ? "" : texts(dialog.getView());
    }

    /** Clicks the message dialog's button with the text. */
    protected static void clickMessageDialogButton(FragmentActivity activity, String text) {
        View button = findShown(messageDialog(activity).getView(), v -> v instanceof Button && showsText(v, text));
        if (button == null) {
            throw new AssertionError("no button " + text + " in " + messageDialogTexts(activity));
        }
        button.performClick();
        idleFor(500);
    }

    /** The screen the activity shows in its content frame. */
    protected static Fragment content(Activity activity) {
        return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("content");
    }

    protected static boolean drawerItemVisible(MainActivity_ main, int id) {
        return ((CustomNavigationView) main.findViewById(R.id.navigation)).getMenu().findItem(id).isVisible();
    }

    /** Fills in the login form under the view and sends it. */
    protected static void submitLogin(View form, String email, String password) {
        ((EditText) form.findViewById(R.id.txt_email)).setText(email);
        ((EditText) form.findViewById(R.id.txt_password)).setText(password);
        form.findViewById(R.id.btn_login).performClick();
    }

    /** Logs in through the login screen, started as the settings screen and the login prompts start it. */
    protected static void loginOnLoginScreen(String email, String password) {
        LoginActivity_ login = Robolectric.buildActivity(LoginActivity_.class,
                LoginActivity_.intent(RuntimeEnvironment.getApplication()).get()).setup().get();
        submitLogin(login.findViewById(android.R.id.content), email, password);
        waitFor(login::isFinishing);
    }

    protected static boolean hasBitmap(ImageView image) {
        return image.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) image.getDrawable()).getBitmap() != null;
    }

    /** The value of the named field of the owner, declared in its class or a superclass. */
    protected static Object fieldValue(Object owner, String name) throws Exception {
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(owner);
            } catch (NoSuchFieldException e) {
                // look further up
            }
        }
        throw new NoSuchFieldException(name);
    }

    /** Hands an EAN-13 detection to the processor the scanner fragment registered with its detector, as the camera would. */
    protected static void detectBarcode(Fragment scanner, String ean) throws Exception {
        detectBarcode(scanner, Barcode.EAN_13, ean);
    }

    /** Hands a detection of the barcode format to the scanner fragment's detector processor. */
    @SuppressWarnings("unchecked")
    protected static void detectBarcode(Fragment scanner, int format, String value) throws Exception {
        Object detector = fieldValue(fieldValue(scanner, "mCameraSource"), "mDetector");
        Detector.Processor<Barcode> processor = null;
        for (Class<?> c = detector.getClass(); c != null; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getType() == Detector.Processor.class) {
                    f.setAccessible(true);
                    processor = (Detector.Processor<Barcode>) f.get(detector);
                }
            }
        }
        Barcode barcode = new Barcode();
        barcode.format = format;
        barcode.rawValue = value;
        barcode.displayValue = value;
        SparseArray<Barcode> items = new SparseArray<>();
        items.put(0, barcode);
        processor.receiveDetections(new Detector.Detections<>(items, new Frame.Metadata(), true));
    }
}

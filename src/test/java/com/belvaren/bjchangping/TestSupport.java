package com.belvaren.bjchangping;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvaren.bjchangping.services.InitService;
import com.belvaren.bjchangping.utils.SPUtil;

import cn.smssdk.SMSSDK;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** What every screen test does the same way: the backend, the host's loopers and services, the screen's texts. */
public final class TestSupport {

    private TestSupport() {
    }

    /**
     * Before each test: the backend replacement (back to its seed) and the proxy, a fresh start of the
     * app's process-wide state, the system's sticky connectivity broadcast (which a device always holds,
     * and which the screens' network receiver reads on registering), and ButterKnife's click debounce reset.
     */
    public static void setUp() {
        TestBackend.reset();
        // Robolectric keeps the app's classes, and so their statics, from one test to the next; a new
        // process starts without them: SPUtil's store (the logged-in user, night mode, settings in an
        // earlier test's cache folder), EventBus's subscribers and the SMS service's listeners of
        // screens earlier tests left open.
        setStatic(SPUtil.class, "mSPutil", null);
        setStatic(SPUtil.class, "sp", null);
        setStatic(EventBus.class, "defaultInstance", null);
        SMSSDK.unregisterAllEventHandler();
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // DebouncingOnClickListener's static flag is set back by a posted Runnable that a test
        // ending without idling drops: later clicks would be ignored.
        setStatic(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
    }

    private static void setStatic(Class<?> c, String name, Object value) {
        try {
            Field f = c.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Runs the main looper, its clock moving on with the real one, until the condition holds (requests
     * answer on worker threads; screens post delayed work), at most 10 s.
     */
    public static void idleUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10_000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("condition not met within 10 s");
                }
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Lets the screen settle: runs the looper until what it shows stays the same for a second, at most 15 s. */
    public static void settle(Activity activity) {
        long end = System.currentTimeMillis() + 15_000;
        List<String> last = null;
        int same = 0;
        while (same < 25 && System.currentTimeMillis() < end) {
            idleUntil(() -> true);
            List<String> now = texts(activity);
            same = now.equals(last) ? same + 1 : 0;
            last = now;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Scrolls the list to its end while the requests holding uriPart fail, then, with them answered
     * again, scrolls to the end until done holds: the failed page is asked for again.
     */
    public static void retryAFailedPage(Activity activity, RecyclerView list, String uriPart, Callable<Boolean> done) {
        TestBackend.fail(uriPart);
        list.scrollBy(0, 100000);
        settle(activity);
        TestBackend.heal(uriPart);
        idleUntil(() -> {
            list.scrollBy(0, -1);
            list.scrollBy(0, 100000);
            return done.call();
        });
    }

    /** Runs the services the app started, as the host does (IntentService work on its own thread, then its end). */
    public static void runStartedServices() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (InitService.class.getName().equals(intent.getComponent().getClassName())) {
                ServiceController<InitService> service = Robolectric.buildService(InitService.class, intent).create().startCommand(0, 1);
                // The host destroys an IntentService that has stopped itself, which ends its worker thread.
                idleUntil(() -> shadowOf(service.get()).isStoppedBySelf());
                service.destroy();
            }
        }
    }

    /** The texts of the shown TextViews under a view, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** Taps what shows the text, as a user does: the nearest clickable view holding it. */
    public static void clickText(Activity activity, String text) {
        View v = find(activity.getWindow().getDecorView(), text);
        if (v == null) {
            throw new AssertionError("no view shows " + text + " in " + texts(activity));
        }
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list row (a RecyclerView's child) under root that shows the text, to tap its parts by id. */
    public static View rowOf(View root, String text) {
        View v = find(root, text);
        if (v == null) {
            throw new AssertionError("no row shows " + text + " in " + texts(root));
        }
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    private static View find(View v, String text) {
        if (!v.isShown()) {
            return null;
        }
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = find(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void collect(View v, List<String> out) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }
}

package au.com.garnolia.libizone;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays the React Native host once per test run, as the app's process would: one React context
 * and the package's modules and view managers (the app keeps process-wide shared instances).
 */
final class ReactHost {
    private static ReactApplicationContext context;
    private static List<NativeModule> modules;
    private static List<ViewManager> managers;

    private ReactHost() {
    }

    /**
     * Builds the context and the package's modules and view managers once; later calls return the
     * same instances, so events and module state carry over between tests.
     */
    static synchronized ReactApplicationContext context() {
        if (context == null) {
            context = new ReactApplicationContext(RuntimeEnvironment.getApplication());
            ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();
            // The context is resumed with a set-up activity so that getCurrentActivity() is not
            // null when themed() uses it.
            context.onHostResume(activity.get());
            LibIzonePackage reactPackage = new LibIzonePackage();
            modules = reactPackage.createNativeModules(context);
            managers = reactPackage.createViewManagers(context);
        }
        return context;
    }

    @SuppressWarnings("unchecked")
    static <T extends NativeModule> T module(String name) {
        context();
        // Throws NoSuchElementException when no module has this name.
        return (T) modules.stream().filter(m -> m.getName().equals(name)).findFirst().get();
    }

    static ViewManager manager(String name) {
        context();
        return managers.stream().filter(m -> m.getName().equals(name)).findFirst().get();
    }

    static ThemedReactContext themed() {
        return new ThemedReactContext(context(), context().getCurrentActivity());
    }

    /** The events sent to JavaScript so far, as {name, payload}. */
    static List<Object[]> events() {
        List<Object[]> events = new ArrayList<>();
        for (Object[] call : context().getJSCalls()) {
            // Only "emit" calls are kept; index 2 is taken as the event name and index 3 as its
            // payload.
            if ("emit".equals(call[1])) {
                events.add(new Object[]{call[2], call[3]});
            }
        }
        return events;
    }

    static boolean sent(String name, Object payload) {
        // A null payload matches any payload sent under that name.
        return events().stream().anyMatch(e -> name.equals(e[0]) && (payload == null || payload.equals(e[1])));
    }

    /**
     * The next activity that the host's context started, or null. Its application may be an
     * earlier test's, whose starts Robolectric records apart from the current one's.
     */
    static Intent nextStartedActivity() {
        // Two context layers are unwrapped to reach the one holding mMainThread, whose
        // instrumentation shadow holds the recorded activity starts.
        Object thread = ReflectionHelpers.getField(((ContextWrapper) context().getBaseContext()).getBaseContext(), "mMainThread");
        ShadowInstrumentation starts = Shadow.extract(ReflectionHelpers.callInstanceMethod(thread, "getInstrumentation"));
        return ReflectionHelpers.callInstanceMethod(starts, "getNextStartedActivity");
    }
}

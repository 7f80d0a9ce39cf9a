/*
 * Stand-in for React Native Android (com.facebook.react), the host that loads this project's
 * modules; it is not served here and needs native libraries. Only the members that the project
 * calls, plus what a host needs to load a package.
 */
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app context of the React instance. Calls to JavaScript modules are kept, in order, as
 * {module simple name, method name, args...}, so that a run can read what was sent to JS.
 */
public class ReactContext extends ContextWrapper {
    private final ExecutorService nativeModulesQueue = Executors.newSingleThreadExecutor();
    private final List<Object[]> jsCalls = Collections.synchronizedList(new ArrayList<>());
    private Activity currentActivity;

    public ReactContext(Context base) {
        super(base);
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    /** The host calls this when its Activity comes to the front. */
    public void onHostResume(Activity activity) {
        currentActivity = activity;
    }

    public <T extends JavaScriptModule> T getJSModule(Class<T> moduleInterface) {
        return moduleInterface.cast(Proxy.newProxyInstance(moduleInterface.getClassLoader(), new Class<?>[]{moduleInterface},
                (proxy, method, args) -> {
                    Object[] call = new Object[2 + (args == null ? 0 : args.length)];
                    call[0] = moduleInterface.getSimpleName();
                    call[1] = method.getName();
                    if (args != null) {
                        System.arraycopy(args, 0, call, 2, args.length);
                    }
                    // Only recorded here, unlike React Native, which sends the call on to
                    // JavaScript.
                    jsCalls.add(call);
                    return null;
                }));
    }

    /** The calls made to JavaScript modules so far. */
    public List<Object[]> getJSCalls() {
        synchronized (jsCalls) {
            return new ArrayList<>(jsCalls);
        }
    }

    public void runOnNativeModulesQueueThread(Runnable runnable) {
        nativeModulesQueue.execute(runnable);
    }
}

// Stand-in for DRouter (com.didi.drouter:drouter-api, not served here): carries out a request: interceptors,
// then the route by its type (activity, fragment, handler), then the caller's callback, on the main thread.
package com.didi.drouter.router;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import com.didi.drouter.store.RouterMeta;
import com.didi.drouter.store.RouterStore;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

final class RouterDispatcher {
    private static final String TAG = "DRouter";
    private static final AtomicInteger RESULT_KEYS = new AtomicInteger();
    private static final ExecutorService WORKER = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "drouter-worker");
        t.setDaemon(true);
        return t;
    });
    private static Handler mainHandler;

    private RouterDispatcher() {
    }

    static void start(Request request, Context context, RouterCallback callback) {
        RouterStore.ensureLoaded(context);
        request.context = context != null ? context : RouterStore.getApplication();
        request.callback = callback;
        request.result = new Result(request);
        RouterMeta meta = RouterStore.find(request.uri);
        if (meta == null) {
            Log.w(TAG, "no route for " + request.uri);
            fail(request, Result.STATE_NOT_FOUND);
            return;
        }
        List<IRouterInterceptor> interceptors = new ArrayList<>();
        if (meta.getInterceptors() != null) {
            for (Class<?> c : meta.getInterceptors()) {
                try {
                    interceptors.add((IRouterInterceptor) c.getDeclaredConstructor().newInstance());
                } catch (ReflectiveOperationException | RuntimeException e) {
                    Log.e(TAG, "cannot create interceptor " + c, e);
                    fail(request, Result.STATE_ERROR);
                    return;
                }
            }
        }
        intercept(request, meta, interceptors, 0);
    }

    /** Runs interceptor i; it lets the route on (to the next one, then the target) or stops it. */
    private static void intercept(Request request, RouterMeta meta, List<IRouterInterceptor> interceptors, int i) {
        if (i >= interceptors.size()) {
            request.interceptor = null;
            route(request, meta);
            return;
        }
        final boolean[] answered = {false};
        request.interceptor = new IRouterInterceptor.IInterceptor() {
            @Override
            public void onContinue() {
                if (answered[0]) return;
                answered[0] = true;
                intercept(request, meta, interceptors, i + 1);
            }

            @Override
            public void onInterrupt() {
                if (answered[0]) return;
                answered[0] = true;
                Log.d(TAG, "route " + request.uri + " stopped by " + interceptors.get(i));
                fail(request, Result.STATE_INTERRUPT);
            }
        };
        interceptors.get(i).handle(request);
    }

    private static void route(Request request, RouterMeta meta) {
        Result result = request.result;
        try {
            Class<?> target = meta.getTargetClass();
            result.routerClass = target;
            Log.d(TAG, "route " + request.uri + " -> " + target.getName());
            switch (meta.getRouterType()) {
                case RouterMeta.ACTIVITY:
                    startActivity(request, target);
                    complete(request);
                    break;
                case RouterMeta.FRAGMENT:
                    Object fragment = newInstance(request, meta, target);
                    if (fragment instanceof Fragment) {
                        ((Fragment) fragment).setArguments(new Bundle(request.extras));
                        result.fragment = (Fragment) fragment;
                    }
                    complete(request);
                    break;
                case RouterMeta.HANDLER:
                    // Unlike the library, this stub has no hold timeout, so a held route stays
                    // open until it is released.
                    Runnable run = () -> {
                        try {
                            IRouterHandler handler = (IRouterHandler) newInstance(request, meta, target);
                            handler.handle(request, result);
                        } catch (ReflectiveOperationException | RuntimeException e) {
                            Log.e(TAG, "handler of " + request.uri + " failed", e);
                            result.statusCode = Result.STATE_ERROR;
                            complete(request);
                            return;
                        }
                        // a held route ends when the handler calls RouterHelper.release(request)
                        if (!meta.isHold()) {
                            complete(request);
                        }
                    };
                    if (meta.getThread() == RouterMeta.THREAD_MAIN) {
                        runOnMain(run);
                    } else if (meta.getThread() == RouterMeta.THREAD_WORKER) {
                        WORKER.execute(run);
                    } else {
                        run.run();
                    }
                    break;
                default:
                    Log.w(TAG, "route type " + meta.getRouterType() + " not supported: " + request.uri);
                    fail(request, Result.STATE_ERROR);
            }
        } catch (ReflectiveOperationException | RuntimeException e) {
            Log.e(TAG, "route " + request.uri + " failed", e);
            fail(request, Result.STATE_ERROR);
        }
    }

    private static Object newInstance(Request request, RouterMeta meta, Class<?> target) throws ReflectiveOperationException {
        if (meta.getProxy() != null) {
            return meta.getProxy().newInstance(request.context);
        }
        return target.getDeclaredConstructor().newInstance();
    }

    private static void startActivity(Request request, Class<?> target) {
        Context context = request.context;
        Intent intent = new Intent(context, target);
        intent.putExtras(request.extras);
        Activity activity = findActivity(context);
        RouterCallback callback = request.callback;
        if (callback instanceof RouterCallback.ActivityCallback && activity instanceof ComponentActivity) {
            RouterCallback.ActivityCallback activityCallback = (RouterCallback.ActivityCallback) callback;
            ActivityResultRegistry registry = ((ComponentActivity) activity).getActivityResultRegistry();
            @SuppressWarnings("unchecked")
            ActivityResultLauncher<Intent>[] launcher = new ActivityResultLauncher[1];
            launcher[0] = registry.register("drouter_result_" + RESULT_KEYS.incrementAndGet(),
                    new ActivityResultContracts.StartActivityForResult(), answer -> {
                        launcher[0].unregister();
                        activityCallback.onActivityResult(answer.getResultCode(), answer.getData());
                    });
            launcher[0].launch(intent);
        } else if (activity != null) {
            if (callback instanceof RouterCallback.ActivityCallback) {
                Log.w(TAG, activity + " cannot deliver a result; started " + target.getName() + " without one");
            }
            activity.startActivity(intent);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        request.result.activityStarted = true;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private static void fail(Request request, int status) {
        request.result.statusCode = status;
        complete(request);
    }

    /** Ends the request once: its callback gets the result on the main thread. */
    static void complete(Request request) {
        synchronized (request) {
            if (request.completed || request.result == null) {
                return;
            }
            request.completed = true;
        }
        RouterCallback callback = request.callback;
        if (callback != null) {
            runOnMain(() -> callback.onResult(request.result));
        }
    }

    private static void runOnMain(Runnable run) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            run.run();
            return;
        }
        synchronized (RouterDispatcher.class) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
        }
        mainHandler.post(run);
    }
}

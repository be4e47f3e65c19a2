// Stand-in for the RxBus library (com.hwangjr.rxbus): a small working event bus written for this app.
package com.hwangjr.rxbus;

import android.os.Handler;
import android.os.Looper;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Tag-based event bus. {@link #register(Object)} collects the object's {@link Subscribe}
 * methods (its class and superclasses); {@link #post(String, Object)} calls every registered
 * method listening to that tag whose parameter type accepts the event, on the thread the
 * annotation asks for. Registering an object without such methods is allowed and does nothing.
 */
public class Bus {

    private final Map<Object, List<EventHandler>> handlers = new IdentityHashMap<>();
    private final ExecutorService background = Executors.newCachedThreadPool();
    private Handler mainHandler;

    public void register(Object object) {
        if (object == null) {
            throw new NullPointerException("Object to register must not be null.");
        }
        List<EventHandler> found = findHandlers(object);
        synchronized (handlers) {
            if (!handlers.containsKey(object)) {
                handlers.put(object, found);
            }
        }
    }

    public void unregister(Object object) {
        if (object == null) {
            throw new NullPointerException("Object to unregister must not be null.");
        }
        synchronized (handlers) {
            handlers.remove(object);
        }
    }

    /** Posts under {@link Tag#DEFAULT}. */
    public void post(Object event) {
        post(Tag.DEFAULT, event);
    }

    public void post(String tag, Object event) {
        if (event == null) {
            throw new NullPointerException("Event to post must not be null.");
        }
        List<EventHandler> targets = new ArrayList<>();
        synchronized (handlers) {
            for (List<EventHandler> list : handlers.values()) {
                for (EventHandler h : list) {
                    if (h.accepts(tag, event)) {
                        targets.add(h);
                    }
                }
            }
        }
        for (EventHandler h : targets) {
            dispatch(h, event);
        }
    }

    private boolean isRegistered(EventHandler h) {
        synchronized (handlers) {
            return handlers.get(h.target) != null && handlers.get(h.target).contains(h);
        }
    }

    private void dispatch(final EventHandler h, final Object event) {
        Runnable call = new Runnable() {
            @Override
            public void run() {
                // Skip deliveries whose target was unregistered while the event was queued.
                if (isRegistered(h)) {
                    h.invoke(event);
                }
            }
        };
        switch (h.thread) {
            case MAIN_THREAD:
                // Posting from the main thread calls the handler at once, inside post; RxBus
                // delivers MAIN_THREAD events through an RxAndroid main-thread scheduler, which
                // posts them to the Looper first.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    h.invoke(event);
                } else {
                    mainHandler().post(call);
                }
                break;
            case NEW_THREAD:
                new Thread(call, "RxBus-new-thread").start();
                break;
            // IO and COMPUTATION share one unbounded cached pool here, while RxJava's computation
            // scheduler is bounded to the processor count.
            case IO:
            case COMPUTATION:
                background.execute(call);
                break;
            default:
                h.invoke(event);
                break;
        }
    }

    private synchronized Handler mainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    private static List<EventHandler> findHandlers(Object target) {
        List<EventHandler> result = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                Subscribe sub = m.getAnnotation(Subscribe.class);
                if (sub == null || m.isBridge() || Modifier.isStatic(m.getModifiers())) {
                    continue;
                }
                Class<?>[] params = m.getParameterTypes();
                if (params.length != 1) {
                    throw new IllegalArgumentException("Method " + m + " has @Subscribe but takes "
                            + params.length + " arguments; it must take exactly one.");
                }
                // An overriding method wins over the one it overrides.
                if (!seen.add(m.getName() + "(" + params[0].getName() + ")")) {
                    continue;
                }
                m.setAccessible(true);
                Tag[] tags = sub.tags();
                if (tags.length == 0) {
                    result.add(new EventHandler(target, m, Tag.DEFAULT, wrap(params[0]), sub.thread()));
                } else {
                    for (Tag t : tags) {
                        result.add(new EventHandler(target, m, t.value(), wrap(params[0]), sub.thread()));
                    }
                }
            }
        }
        return result;
    }

    private static Class<?> wrap(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == int.class) {
            return Integer.class;
        } else if (type == long.class) {
            return Long.class;
        } else if (type == boolean.class) {
            return Boolean.class;
        } else if (type == double.class) {
            return Double.class;
        } else if (type == float.class) {
            return Float.class;
        } else if (type == short.class) {
            return Short.class;
        } else if (type == byte.class) {
            return Byte.class;
        }
        return Character.class;
    }

    /** One subscriber method listening to one tag. */
    private static final class EventHandler {
        final Object target;
        final Method method;
        final String tag;
        final Class<?> type;
        final EventThread thread;

        EventHandler(Object target, Method method, String tag, Class<?> type, EventThread thread) {
            this.target = target;
            this.method = method;
            this.tag = tag;
            this.type = type;
            this.thread = thread;
        }

        boolean accepts(String postedTag, Object event) {
            return tag.equals(postedTag) && type.isInstance(event);
        }

        void invoke(Object event) {
            try {
                method.invoke(target, event);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException("Cannot call " + method, e);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                if (cause instanceof Error) {
                    throw (Error) cause;
                }
                throw new RuntimeException("Subscriber " + method + " failed", cause);
            }
        }
    }
}

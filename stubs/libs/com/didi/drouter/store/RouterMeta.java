// Stand-in for DRouter (com.didi.drouter:drouter-api, not served here): one entry of the route table.
package com.didi.drouter.store;

public class RouterMeta {
    public static final int ACTIVITY = 1;
    public static final int FRAGMENT = 2;
    public static final int VIEW = 3;
    public static final int HANDLER = 4;

    /** Handler threads: run where start() is called, on the main thread, or on a worker. */
    public static final int THREAD_POSTING = 0;
    public static final int THREAD_MAIN = 1;
    public static final int THREAD_WORKER = 2;

    private final int type;
    private String scheme = "";
    private String host = "";
    private String path = "";
    /** A class name (activities) or a Class. */
    private Object target;
    private IRouterProxy proxy;
    private Class<?>[] interceptors;
    private String[] interceptorNames;
    private int thread;
    private int priority;
    private boolean hold;

    private RouterMeta(int type) {
        this.type = type;
    }

    public static RouterMeta build(int type) {
        return new RouterMeta(type);
    }

    public RouterMeta assembleRouter(String scheme, String host, String path, Object target, IRouterProxy proxy,
                                     Class<?>[] interceptors, String[] interceptorNames,
                                     int thread, int priority, boolean hold) {
        this.scheme = scheme == null ? "" : scheme;
        this.host = host == null ? "" : host;
        this.path = path == null ? "" : path;
        this.target = target;
        this.proxy = proxy;
        this.interceptors = interceptors;
        this.interceptorNames = interceptorNames;
        this.thread = thread;
        this.priority = priority;
        this.hold = hold;
        return this;
    }

    /** The table key of a scheme, host and path. */
    public static String key(String scheme, String host, String path) {
        return (scheme == null ? "" : scheme) + "@@" + (host == null ? "" : host) + "$$" + (path == null ? "" : path);
    }

    public int getRouterType() { return type; }
    public String getScheme() { return scheme; }
    public String getHost() { return host; }
    public String getPath() { return path; }
    public Object getTarget() { return target; }
    public IRouterProxy getProxy() { return proxy; }
    public Class<?>[] getInterceptors() { return interceptors; }
    public String[] getInterceptorNames() { return interceptorNames; }
    public int getThread() { return thread; }
    public int getPriority() { return priority; }
    public boolean isHold() { return hold; }

    /** The target class, loading it by name for activity routes. */
    public Class<?> getTargetClass() throws ClassNotFoundException {
        if (target instanceof Class) {
            return (Class<?>) target;
        }
        return Class.forName(String.valueOf(target));
    }

    @Override
    public String toString() {
        return "RouterMeta{type=" + type + ", path=" + key(scheme, host, path) + ", target=" + target + "}";
    }
}

/*
 * Holds the debug flag, channel and version under one class-wide lock, and passes each new channel
 * on to URLConfig.
 */
package com.alvito.maxstore.lib.under.config;

public class EnvConfig {
    private static String channel = "release";
    private static String version = "";
    private static boolean debug;
    public static synchronized boolean isDebug() {
        return debug;
    }
    public static synchronized String getChannel() {
        return channel;
    }

    public static synchronized void setEnv(boolean debug, String channel, String version) {
        EnvConfig.debug = debug;
        EnvConfig.channel = channel;
        EnvConfig.version = version;
        // Runs inside the lock, so getChannel callers wait until URLConfig is updated too.
        URLConfig.INSTANCE.setUrls(channel);

    }

}

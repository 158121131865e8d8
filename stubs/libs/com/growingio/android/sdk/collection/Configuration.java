// Stand-in for GrowingIO's Android SDK 2.x (com.growingio.android:vds-android-agent, not served here):
// the start-up settings handed to GrowingIO.startWithConfiguration.
package com.growingio.android.sdk.collection;

/**
 * Only stores the values handed in. Nothing in this stub reads them, whereas the real GrowingIO
 * SDK uses its start-up settings to decide how it collects and sends data.
 */
public class Configuration {
  private boolean uploadExceptionEnable = true;
  private String trackerHost;
  private boolean debugMode;
  private boolean testMode;
  private String channel;
  private long flushInterval = 15_000L;
  private boolean trackWebView = true;

  public Configuration() {}

  public Configuration setUploadExceptionEnable(boolean enable) {
    this.uploadExceptionEnable = enable;
    return this;
  }

  public Configuration setTrackerHost(String host) {
    this.trackerHost = host;
    return this;
  }

  public Configuration setDebugMode(boolean debugMode) {
    this.debugMode = debugMode;
    return this;
  }

  public Configuration setTestMode(boolean testMode) {
    this.testMode = testMode;
    return this;
  }

  public Configuration setChannel(String channel) {
    this.channel = channel;
    return this;
  }

  /** Milliseconds between uploads. */
  public Configuration setFlushInterval(long flushInterval) {
    this.flushInterval = flushInterval;
    return this;
  }

  public Configuration setTrackWebView(boolean trackWebView) {
    this.trackWebView = trackWebView;
    return this;
  }

  public boolean isUploadExceptionEnable() {
    return uploadExceptionEnable;
  }

  public String getTrackerHost() {
    return trackerHost;
  }

  public boolean isDebugMode() {
    return debugMode;
  }

  public boolean isTestMode() {
    return testMode;
  }

  public String getChannel() {
    return channel;
  }

  public long getFlushInterval() {
    return flushInterval;
  }

  public boolean isTrackWebView() {
    return trackWebView;
  }
}

// Stand-in for GrowingIO's Android SDK 2.x (com.growingio.android:vds-android-agent, not served here):
// keeps the tracked events and the user id in memory instead of uploading them.
package com.growingio.android.sdk.collection;

import android.app.Application;
import android.os.SystemClock;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Unlike the real GrowingIO SDK, which sends tracked events and the user id to GrowingIO's
 * servers, this stub keeps everything in process memory. It holds at most 1000 events, dropping
 * the oldest first, and getEvents and clearEvents let a run read and reset what was tracked.
 */
public class GrowingIO {
  /** One recorded event: its name, its payload (a copy, may be null) and when it was recorded. */
  public static final class Event {
    public final String name;
    public final JSONObject payload;
    public final String userId;
    public final long uptimeMillis;

    Event(String name, JSONObject payload, String userId) {
      this.name = name;
      this.payload = payload;
      this.userId = userId;
      this.uptimeMillis = SystemClock.uptimeMillis();
    }

    @Override
    public String toString() {
      return name + (payload == null ? "" : " " + payload);
    }
  }

  private static final int MAX_EVENTS = 1000;
  private static volatile GrowingIO instance;

  private final Application application;
  private final Configuration configuration;
  private final List<Event> events = new ArrayList<>();
  private String userId;

  private GrowingIO(Application application, Configuration configuration) {
    this.application = application;
    this.configuration = configuration;
  }

  public static synchronized GrowingIO startWithConfiguration(Application application, Configuration configuration) {
    if (instance == null || instance.application != application) {
      instance = new GrowingIO(application, configuration == null ? new Configuration() : configuration);
    }
    return instance;
  }

  /** The started instance; before start an instance without application that still records. */
  public static GrowingIO getInstance() {
    GrowingIO current = instance;
    if (current == null) {
      synchronized (GrowingIO.class) {
        if (instance == null) {
          instance = new GrowingIO(null, new Configuration());
        }
        current = instance;
      }
    }
    return current;
  }

  public GrowingIO track(String eventName) {
    return track(eventName, null);
  }

  public GrowingIO track(String eventName, JSONObject payload) {
    JSONObject copy = null;
    if (payload != null) {
      try {
        copy = new JSONObject(payload.toString());
      } catch (org.json.JSONException e) {
        copy = payload;
      }
    }
    synchronized (events) {
      if (events.size() >= MAX_EVENTS) {
        events.remove(0);
      }
      events.add(new Event(eventName, copy, userId));
    }
    return this;
  }

  public GrowingIO setUserId(String userId) {
    synchronized (events) {
      this.userId = userId;
    }
    return this;
  }

  public GrowingIO clearUserId() {
    synchronized (events) {
      this.userId = null;
    }
    return this;
  }

  public String getUserId() {
    synchronized (events) {
      return userId;
    }
  }

  public Configuration getConfiguration() {
    return configuration;
  }

  /** The recorded events, oldest first. */
  public List<Event> getEvents() {
    synchronized (events) {
      return Collections.unmodifiableList(new ArrayList<>(events));
    }
  }

  public void clearEvents() {
    synchronized (events) {
      events.clear();
    }
  }
}

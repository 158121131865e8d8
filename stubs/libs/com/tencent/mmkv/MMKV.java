// Stand-in for MMKV (com.tencent:mmkv; its native code can't load here): a key-value store kept in memory and
// written through to a properties file under the app's files dir (files/mmkv/<id>), each value with its type.
package com.tencent.mmkv;

import android.content.Context;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class MMKV {
  private static File rootDir;
  private static final Map<String, MMKV> instances = new HashMap<>();

  private final File file;
  private final Properties values = new Properties();

  private MMKV(File file) {
    this.file = file;
    if (file.exists()) {
      try (InputStream in = new FileInputStream(file)) {
        values.load(in);
      } catch (IOException e) {
        throw new IllegalStateException("cannot read " + file, e);
      }
    }
  }

  /** Sets the store's folder (files/mmkv) and returns its path. */
  public static synchronized String initialize(Context context) {
    File dir = new File(context.getFilesDir(), "mmkv");
    if (!dir.equals(rootDir)) {
      instances.clear();
    }
    rootDir = dir;
    dir.mkdirs();
    return dir.getAbsolutePath();
  }

  public static MMKV defaultMMKV() { return mmkvWithID("mmkv.default"); }

  public static synchronized MMKV mmkvWithID(String id) {
    if (rootDir == null) {
      throw new IllegalStateException("You should Call MMKV.initialize() first.");
    }
    MMKV kv = instances.get(id);
    if (kv == null) {
      kv = new MMKV(new File(rootDir, id));
      instances.put(id, kv);
    }
    return kv;
  }

  private synchronized boolean put(String key, String typed) {
    if (key == null) return false;
    values.setProperty(key, typed);
    return save();
  }

  private synchronized String get(String key, char type) {
    if (key == null) return null;
    String v = values.getProperty(key);
    return v != null && v.length() >= 2 && v.charAt(0) == type ? v.substring(2) : null;
  }

  private boolean save() {
    // Every encode or remove rewrites the whole properties file before returning, unlike MMKV,
    // which appends each change to a memory-mapped file.
    try (OutputStream out = new FileOutputStream(file)) {
      values.store(out, null);
      return true;
    } catch (IOException e) {
      return false;
    }
  }

  public boolean encode(String key, boolean value) { return put(key, "b:" + value); }

  public boolean encode(String key, int value) { return put(key, "i:" + value); }

  public boolean encode(String key, long value) { return put(key, "l:" + value); }

  public boolean encode(String key, float value) { return put(key, "f:" + value); }

  public boolean encode(String key, double value) { return put(key, "d:" + value); }

  public boolean encode(String key, String value) {
    if (value == null) {
      removeValueForKey(key);
      return true;
    }
    return put(key, "s:" + value);
  }

  public boolean decodeBool(String key, boolean defaultValue) {
    String v = get(key, 'b');
    return v == null ? defaultValue : Boolean.parseBoolean(v);
  }

  public int decodeInt(String key, int defaultValue) {
    String v = get(key, 'i');
    return v == null ? defaultValue : Integer.parseInt(v);
  }

  public long decodeLong(String key, long defaultValue) {
    String v = get(key, 'l');
    if (v == null) v = get(key, 'i');
    return v == null ? defaultValue : Long.parseLong(v);
  }

  public float decodeFloat(String key, float defaultValue) {
    String v = get(key, 'f');
    return v == null ? defaultValue : Float.parseFloat(v);
  }

  public double decodeDouble(String key, double defaultValue) {
    String v = get(key, 'd');
    return v == null ? defaultValue : Double.parseDouble(v);
  }

  public String decodeString(String key) { return decodeString(key, null); }

  public String decodeString(String key, String defaultValue) {
    String v = get(key, 's');
    return v == null ? defaultValue : v;
  }

  public boolean containsKey(String key) { return key != null && values.containsKey(key); }

  public synchronized void removeValueForKey(String key) {
    if (key == null) return;
    values.remove(key);
    save();
  }

  public void remove(String key) { removeValueForKey(key); }

  public synchronized void clearAll() {
    values.clear();
    save();
  }
}

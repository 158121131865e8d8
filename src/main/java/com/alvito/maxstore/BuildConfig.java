package com.alvito.maxstore;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.alvito.maxstore";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "2.7.11";
  public static final int VERSION_CODE = 85;
  public static final String CHANNEL = "release";
  public static final Boolean DEV_MODE = false;
}

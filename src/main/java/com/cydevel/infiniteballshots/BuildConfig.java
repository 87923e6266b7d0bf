package com.cydevel.infiniteballshots;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.cydevel.infiniteballshots";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "gplay";
  public static final int VERSION_CODE = 11;
  public static final String VERSION_NAME = "1.1g";
  // Fields from product flavor: gplay
  public static final boolean IS_GPLAY = true;
}

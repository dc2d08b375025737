package com.zalsanix.ppltutor;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.zalsanix.ppltutor";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "2.7.0";
  public static final int VERSION_CODE = 27000;
}

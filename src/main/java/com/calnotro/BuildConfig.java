package com.calnotro;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.calnotro.want_to_want_me";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "want_to_want_me";
  public static final int VERSION_CODE = 1002;
  public static final String VERSION_NAME = "10.0.1";
}

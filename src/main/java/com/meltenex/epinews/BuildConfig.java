package com.meltenex.epinews;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.epi.superdeporte";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "spd";
  public static final int VERSION_CODE = 119;
  public static final String VERSION_NAME = "3.40.0";
}

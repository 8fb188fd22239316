package com.ralrarel.scaan;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "int.who.scaan";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "whoRelease";
  public static final int VERSION_CODE = 79;
  public static final String VERSION_NAME = "3.11.1";
  public static final String BUILDTYPE = "RELEASE";
  public static final String BUILD_ORG = "WHO";
}

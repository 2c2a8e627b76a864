package com.dalsano.remotecontrol;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.dalsano.remotecontrolv2";

  public static final String BUILD_TYPE = "release";

  public static final int VERSION_CODE = 34;

  public static final String VERSION_NAME = "1.28.2230";

  public static final String AMPLITUDE_API_KEY = "YOUR_AMPLITUDE_API_KEY";

  public static final Long SCANNING_TIME = 1000L;
}

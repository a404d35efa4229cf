package com.velterio.attendance;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");

  public static final String APPLICATION_ID = "com.velterio.attendance";

  public static final String BUILD_TYPE = "debug";

  public static final int VERSION_CODE = 16;

  public static final String VERSION_NAME = "1.7.4-log-monitor-live";

  public static final String API_BASE_URL = "https://api.example/";

  public static final String ROOTLENCE_SITE_KEY = "YOUR_SITE_KEY";

}

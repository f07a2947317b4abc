package com.cc.mystery.onepiece.wikia;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.mystery.onepiece.wikia";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 5;
  public static final String VERSION_NAME = "1.0.5";

  public static final String PROJECT_KEY = "example_project";
  // A run or a test points the app at another file host with -Ddownload.url.prefix=...
  public static final String DOWNLOAD_URL_PREFIX = System.getProperty("download.url.prefix", "https://onedrive.live.com/download?cid=");
}

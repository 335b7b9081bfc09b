package kr.co.dalvatix.paepsdk;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "kr.co.dalvatix.paepsdk";
  public static final String BUILD_TYPE = "release";
}

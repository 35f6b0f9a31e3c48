package com.cynorel.dianzan;

public final class BuildConfig {
  public static final boolean DEBUG = false; //是否开发者模式
  public static final String APPLICATION_ID = "com.cynorel.dianzan";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = ""; //渠道类型
  public static final int VERSION_CODE = 30; //版本号
  public static final String VERSION_NAME = "1.3.0"; //版本描述
  public static final boolean ENABLE_LOGGING = false; //是否展示日志
}

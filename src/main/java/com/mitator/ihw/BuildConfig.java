package com.mitator.ihw;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.mitator.ifl";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "IFL";
  public static final int VERSION_CODE = 2025041620;
  public static final String VERSION_NAME = "1.0.52";
}

package com.zenvimex.customlocale;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("true");
    public static final String VERSION_NAME = "";
    public static final String PACKAGE_NAME = "com.zenvimex.customlocale";
    public static final int VERSION_CODE = 30;
    public static final String BUILD_TYPE = "debug";
    public static final String FLAVOR = "";
}

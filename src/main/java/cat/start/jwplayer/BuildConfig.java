package cat.start.jwplayer;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "cat.start.jwplayer";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = -1;
    public static final String VERSION_NAME = "3.0.2";
    // Fields from default config.
    public static final String TI_MODULE_AUTHOR = "Alex Example";
    public static final String TI_MODULE_COPYRIGHT = "Copyright (c) 2020 by Example Media";
    public static final String TI_MODULE_DESCRIPTION = "JWPlayer";
    public static final String TI_MODULE_ID = "cat.start.jwplayer";
    public static final String TI_MODULE_LICENSE = "Specify your license";
    public static final String TI_MODULE_NAME = "JWPlayer";
    public static final String TI_MODULE_VERSION = "3.0.2";
}

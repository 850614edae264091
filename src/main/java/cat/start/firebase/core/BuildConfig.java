package cat.start.firebase.core;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "cat.start.firebase.core";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = -1;
    public static final String VERSION_NAME = "1.0.0";
    public static final String TI_MODULE_AUTHOR = "Alex Example";
    public static final String TI_MODULE_DESCRIPTION = "Firebase.Core";
    public static final String TI_MODULE_LICENSE = "Specify your license";
    public static final String TI_MODULE_COPYRIGHT = "Copyright (c) 2020 by Example Studio";
    public static final String TI_MODULE_VERSION = "1.0.0";
    public static final String TI_MODULE_NAME = "Firebase.Core";
    public static final String TI_MODULE_ID = "cat.start.firebase.core";
}

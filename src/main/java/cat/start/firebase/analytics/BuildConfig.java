package cat.start.firebase.analytics;

/**
 * The Class BuildConfig.
 */
public final class BuildConfig {

    /** The Constant DEBUG. */
    public static final boolean DEBUG = false;

    /** The Constant APPLICATION_ID. */
    public static final String APPLICATION_ID = "cat.start.firebase.analytics";

    /** The Constant TI_MODULE_NAME. */
    public static final String TI_MODULE_NAME = "Firebase.Analytics";

    /** The Constant TI_MODULE_ID. */
    public static final String TI_MODULE_ID = "cat.start.firebase.analytics";

    /** The Constant TI_MODULE_VERSION. */
    public static final String TI_MODULE_VERSION = "1.0.0";

    /** The Constant TI_MODULE_AUTHOR. */
    public static final String TI_MODULE_AUTHOR = "Jane Doe";

    /** The Constant TI_MODULE_LICENSE. */
    public static final String TI_MODULE_LICENSE = "Specify your license";

    /** The Constant TI_MODULE_COPYRIGHT. */
    public static final String TI_MODULE_COPYRIGHT = "Copyright (c) 2020 by Example Corp";

    /** The Constant TI_MODULE_DESCRIPTION. */
    public static final String TI_MODULE_DESCRIPTION = "Firebase.Analytics";

    /** The Constant BUILD_TYPE. */
    public static final String BUILD_TYPE = "release";

    /** The Constant VERSION_CODE. */
    public static final int VERSION_CODE = -1;

    /** The Constant VERSION_NAME. */
    public static final String VERSION_NAME = "1.0.0";

    /** The Constant FLAVOR. */
    public static final String FLAVOR = "";
}

package cat.start.firebase.analytics;

import org.appcelerator.kroll.KrollExternalModule;

/**
 * The Class TiModuleBootstrap.
 */
public class TiModuleBootstrap implements KrollExternalModule {

    /* (non-Javadoc)
     * @see org.appcelerator.kroll.KrollExternalModule#bootstrap()
     */
    public void bootstrap() {
        // Its native library must already be loaded, or this throws UnsatisfiedLinkError.
        nativeBootstrap();
    }

    /**
     * Native bootstrap.
     */
    private native void nativeBootstrap();
}

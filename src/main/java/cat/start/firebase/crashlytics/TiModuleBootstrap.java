/*
 * Forwards the runtime's bootstrap call for this module to a native method.
 */
package cat.start.firebase.crashlytics;

import org.appcelerator.kroll.KrollExternalModule;

public class TiModuleBootstrap implements KrollExternalModule {
    @Override
    public void bootstrap() {
        nativeBootstrap();
    }

    private native void nativeBootstrap();
}

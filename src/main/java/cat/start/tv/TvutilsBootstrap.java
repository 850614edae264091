package cat.start.tv;

import org.appcelerator.kroll.KrollExternalModule;

// This is an API module bootstrapper.
public class TvutilsBootstrap implements KrollExternalModule {

	/**
	 * All bootstrapping is handed to the native method below.
	 */
	public void bootstrap() {
		nativeBootstrap();
	}

	private native void nativeBootstrap();
}

/*
 * Supplies the module's bundled JavaScript to Titanium by reading asset files under
 * Resources/<module id>/.
 */
package cat.start.firebase.analytics;

import org.appcelerator.kroll.common.KrollSourceCodeProvider;
import org.appcelerator.kroll.util.KrollAssetHelper;

/**
 * The Class CommonJsSourceProvider.
 */
public class CommonJsSourceProvider implements KrollSourceCodeProvider {

	/* (non-Javadoc)
	 * @see org.appcelerator.kroll.common.KrollSourceCodeProvider#getSourceCode()
	 */
	public String getSourceCode() {
        // With no name, it loads the main script named after the module id.
        return getSourceCode(BuildConfig.TI_MODULE_ID);
	}

	/* (non-Javadoc)
	 * @see org.appcelerator.kroll.common.KrollSourceCodeProvider#getSourceCode(java.lang.String)
	 */
	public String getSourceCode(String name) {
        // The placeholder form "${moduleid}/cat.start.firebase.analytics" is reduced to the bare
        // id, so it reads Resources/cat.start.firebase.analytics/cat.start.firebase.analytics.js.
        if(name.equals("${moduleid}/" + BuildConfig.TI_MODULE_ID)) {
			name = BuildConfig.TI_MODULE_ID;
        }

        return KrollAssetHelper.readAsset("Resources/" + BuildConfig.TI_MODULE_ID + "/" + name + ".js");
	}
}

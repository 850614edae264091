/*
 * Reads the module's bundled JavaScript source for the Kroll runtime from the
 * Resources/cat.start.jwplayer/ assets.
 */
package cat.start.jwplayer;

import org.appcelerator.kroll.common.KrollSourceCodeProvider;
import org.appcelerator.kroll.util.KrollAssetHelper;

public class CommonJsSourceProvider implements KrollSourceCodeProvider {

    public CommonJsSourceProvider() {
    }

    public String getSourceCode() {
        return getSourceCode(BuildConfig.TI_MODULE_ID);
    }

    public String getSourceCode(String moduleId) {
        // "${moduleid}/cat.start.jwplayer" maps to cat.start.jwplayer.js, and any other id x maps
        // to x.js.
        return KrollAssetHelper.readAsset("Resources/" + BuildConfig.TI_MODULE_ID + "/" + (moduleId.equals("${moduleid}/" + BuildConfig.TI_MODULE_ID) ? BuildConfig.TI_MODULE_ID : moduleId) + ".js");
    }
}

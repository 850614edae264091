package cat.start.firebase.performance;

import org.appcelerator.kroll.common.KrollSourceCodeProvider;
import org.appcelerator.kroll.util.KrollAssetHelper;

/**
 * Serves the module's bundled CommonJS source from the app's assets.
 */
public class CommonJsSourceProvider implements KrollSourceCodeProvider
{
    @Override
    public String getSourceCode()
    {
        return getSourceCode("cat.start.firebase.performance");
    }

    @Override
    public String getSourceCode(String assetKey)
    {
        // assetKey must not be null. The "${moduleid}" form maps to the module id, so both read
        // "Resources/cat.start.firebase.performance/cat.start.firebase.performance.js".
        if (assetKey.equals("${moduleid}/cat.start.firebase.performance"))
        {
            assetKey = "cat.start.firebase.performance";
        }
        assetKey = "Resources/cat.start.firebase.performance/" + assetKey + ".js";
        return KrollAssetHelper.readAsset(assetKey);
    }
}

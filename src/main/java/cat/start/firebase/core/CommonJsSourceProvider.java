package cat.start.firebase.core;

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
        return getSourceCode("cat.start.firebase.core");
    }

    @Override
    public String getSourceCode(String assetKey)
    {
        // assetKey must not be null. The "${moduleid}" form maps to the module id, so both read
        // "Resources/cat.start.firebase.core/cat.start.firebase.core.js".
        if (assetKey.equals("${moduleid}/cat.start.firebase.core"))
        {
            assetKey = "cat.start.firebase.core";
        }
        assetKey = "Resources/cat.start.firebase.core/" + assetKey + ".js";
        return KrollAssetHelper.readAsset(assetKey);
    }
}

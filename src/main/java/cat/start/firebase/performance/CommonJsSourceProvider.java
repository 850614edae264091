/*
 * Maps a source key to Resources/cat.start.firebase.performance/<key>.js and reads that asset. A
 * key equal to the literal "${moduleid}/" plus the module id is first reduced to the module id, so
 * it loads the main file.
 */
package cat.start.firebase.performance;

import org.appcelerator.kroll.common.KrollSourceCodeProvider;
import org.appcelerator.kroll.util.KrollAssetHelper;

public class CommonJsSourceProvider implements KrollSourceCodeProvider
{
    @Override
    public String getSourceCode()
    {
        return getSourceCode(BuildConfig.TI_MODULE_ID);
    }

    @Override
    public String getSourceCode(String assetKey)
    {
        if (assetKey.equals("${moduleid}/" + BuildConfig.TI_MODULE_ID))
        {
            assetKey = BuildConfig.TI_MODULE_ID;
        }
        assetKey = "Resources/" + BuildConfig.TI_MODULE_ID + "/" + assetKey + ".js";
        return KrollAssetHelper.readAsset(assetKey);
    }
}

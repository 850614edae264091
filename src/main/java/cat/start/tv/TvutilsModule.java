/*
 * Exposes TV helpers to JavaScript as a Titanium module. At app creation, and again on each
 * getIsTypeTelevision call, it asks the system UiModeManager whether the current UI mode type is
 * television. The focus helpers take an options dict whose "view" entry must be a TiViewProxy.
 * They act on that proxy's native Android view only when it already exists. closeApp ends the
 * app's activity stack.
 */
package cat.start.tv;

import android.app.UiModeManager;
import android.content.res.Configuration;
import android.view.View;
import android.widget.ScrollView;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.annotations.Kroll;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.common.TiConfig;
import org.appcelerator.titanium.TiApplication;
import org.appcelerator.titanium.proxy.TiViewProxy;
import org.appcelerator.titanium.view.TiUIView;

@Kroll.module
public class TvutilsModule extends KrollModule
{
	
	// Standard Debugging variables
	private static final String LCAT = "TvutilsModule";
	private static final boolean DBG = TiConfig.LOGD;
	
	public TvutilsModule()
	{
		super();
	}

	@Kroll.onAppCreate
	public static void onAppCreate(TiApplication app)
	{
		Log.d(LCAT, "inside onAppCreate");
		// This result is only logged and never stored, so getIsTypeTelevision queries the service
		// anew on every call.
		UiModeManager uiModeManager = (UiModeManager) app.getSystemService (app.UI_MODE_SERVICE);
		if(uiModeManager.getCurrentModeType ()==Configuration.UI_MODE_TYPE_TELEVISION) {
	        Log.d(LCAT, "Running on a TV Device");
	    } else {
	        Log.d(LCAT, "Running on a non-TV Device");
	    }
	}

	@Kroll.method
	public boolean getIsTypeTelevision() {
		Log.d(LCAT, "getIsTypeTelevision");
		// Gives true only for UI_MODE_TYPE_TELEVISION; any other mode type, such as normal or
		// watch, gives false.
		return ((UiModeManager) TiApplication.getInstance().getSystemService (TiApplication.UI_MODE_SERVICE)).getCurrentModeType ()==Configuration.UI_MODE_TYPE_TELEVISION;
	}

	@Kroll.method
	public void requestFocus(KrollDict options) {
		Log.d(LCAT, "requestFocus");
		// A dict without "view" is ignored silently, while a "view" that is null or of another
		// type is logged as an error.
		if (options.containsKey("view")) {
			Object viewProxy = options.get("view");
			if (viewProxy != null && viewProxy instanceof TiViewProxy) {
				TiViewProxy viewVP = (TiViewProxy) viewProxy;
				// peekView returns the view only if it was already created, so a proxy not yet
				// rendered gets no focus and no error.
				TiUIView ui = viewVP != null ? viewVP.peekView() : null;
				View nativeView = ui != null ? ui.getNativeView() : null;
				if (nativeView != null)
					nativeView.requestFocus();
			} else {
				Log.d(LCAT, "[ERROR] Invalid type for view");
			}
		}
	}

	@Kroll.method
	public void avoidScrollFocus(KrollDict options) {
		Log.d(LCAT, "avoidScrollFocus");
		if (options.containsKey("view")) {
			Object viewProxy = options.get("view");
			if (viewProxy != null && viewProxy instanceof TiViewProxy) {
				TiViewProxy viewVP = (TiViewProxy) viewProxy;
				TiUIView ui = viewVP != null ? viewVP.peekView() : null;
				ScrollView sv = ui != null && ui.getNativeView() instanceof ScrollView ? (ScrollView) ui.getNativeView() : null;
			} else {
				Log.d(LCAT, "[ERROR] Invalid type for view");
			}
		}
	}

	@Kroll.method
	public void avoidFocusable(KrollDict options) {
		Log.d(LCAT, "avoidFocusable");
		if (options.containsKey("view")) {
			Object viewProxy = options.get("view");
			if (viewProxy != null && viewProxy instanceof TiViewProxy) {
				TiViewProxy viewVP = (TiViewProxy) viewProxy;
				TiUIView ui = viewVP != null ? viewVP.peekView() : null;
				View nativeView = ui != null ? ui.getNativeView() : null;
				if (nativeView != null){
					// Clearing both flags keeps the view from taking focus by key navigation and
					// by touch.
					nativeView.setFocusable(false);
					nativeView.setFocusableInTouchMode(false);
				}
			} else {
				Log.d(LCAT, "[ERROR] Invalid type for view");
			}
		}
	}

	@Kroll.method
	public void closeApp() {
		// Finishes every activity Titanium tracks, which closes the app's interface.
		TiApplication.terminateActivityStack();
	}

}

/*
 * Declares a Titanium view proxy that JavaScript can create through TvutilsModule. Creation
 * options go to the superclass, and a "message" option is only logged. createView builds an inner
 * view whose native widget is a composite layout that fills its parent. The arrangement comes from
 * the proxy's "layout" property at view construction, so that property must be set before the view
 * is first built.
 */
package cat.start.tv;

import android.app.Activity;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.annotations.Kroll;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.common.TiConfig;
import org.appcelerator.titanium.proxy.TiViewProxy;
import org.appcelerator.titanium.util.TiConvert;
import org.appcelerator.titanium.view.TiCompositeLayout;
import org.appcelerator.titanium.view.TiCompositeLayout.LayoutArrangement;
import org.appcelerator.titanium.view.TiUIView;

@Kroll.proxy(creatableInModule=TvutilsModule.class)
public class ExampleProxy extends TiViewProxy {

	// Standard Debugging variables
	private static final String LCAT = "ExampleProxy";
	private static final boolean DBG = TiConfig.LOGD;

	// Constructor
	public ExampleProxy() {
		super();
	}

	// Handle creation options
	@Override
	public void handleCreationDict(KrollDict options) {
		// The superclass handles the options first; the check below only logs and changes no
		// state.
		super.handleCreationDict(options);

		if (options.containsKey("message")) {
			Log.d(LCAT, "example created with message: " + options.get("message"));
		}
	}

	@Override
	public TiUIView createView(Activity activity) {
		TiUIView view = new ExampleView(this);
		// Setting both flags makes the view stretch to its parent's width and height when no size
		// is given.
		view.getLayoutParams().autoFillsHeight = true;
		view.getLayoutParams().autoFillsWidth = true;
		return view;
	}

	// Methods
	@Kroll.method
	public void printMessage(String msg)
	{
		Log.d(LCAT, "printing message: " + msg);
	}

	// Properties
	@Kroll.setProperty @Kroll.method
	public void setMessage(String message) {
		Log.d(LCAT, "Tried setting module message to: " + message);
	}

	@Kroll.getProperty @Kroll.method
	public String getMessage() {
		// Values passed to setMessage are logged and dropped, so the getter always returns this
		// literal.
		return "Hello World from my module";
	}

	private class ExampleView extends TiUIView
	{
		public ExampleView(TiViewProxy proxy) {
			super(proxy);

			// Layout Options for this view
			LayoutArrangement arrangement = LayoutArrangement.DEFAULT;
			if (proxy.hasProperty("layout")) {
				String layoutProperty = TiConvert.toString(proxy.getProperty("layout"));

				// Matching is case-sensitive; any other value, such as "Horizontal", keeps
				// DEFAULT.
				if (layoutProperty.equals("horizontal")) {
					arrangement = LayoutArrangement.HORIZONTAL;
				} else if (layoutProperty.equals("vertical")) {
					arrangement = LayoutArrangement.VERTICAL;
				}
			}
			setNativeView(new TiCompositeLayout(proxy.getActivity(), arrangement));
		}

		@Override
		public void processProperties(KrollDict d)
		{
			super.processProperties(d);
		}
	}

}

// Stand-in for the Titanium runtime's TiUIView: holds a proxy's native view and its layout.
package org.appcelerator.titanium.view;

import android.view.View;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.titanium.proxy.TiViewProxy;

public class TiUIView {
    protected TiViewProxy proxy;
    private final TiCompositeLayout.LayoutParams layoutParams = new TiCompositeLayout.LayoutParams();
    private View nativeView;

    public TiUIView(TiViewProxy proxy) {
        this.proxy = proxy;
    }

    public TiCompositeLayout.LayoutParams getLayoutParams() {
        return layoutParams;
    }

    public void setNativeView(View view) {
        nativeView = view;
        nativeView.setLayoutParams(layoutParams);
    }

    public View getNativeView() {
        return nativeView;
    }

    /** The native view: this stand-in has no border wrapper around it. */
    public View getOuterView() {
        return nativeView;
    }

    public void processProperties(KrollDict d) {
    }
}

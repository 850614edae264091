/*
 * Reports the outcome of a Glide image load to a Titanium view proxy by firing its "load" or
 * "error" event, and hides an optional progress bar either way. Both the proxy and the bar are
 * held through weak references, so a pending load does not keep them reachable; each callback
 * checks that the referent still exists first.
 */
package av.imageview.utils;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;

import java.lang.ref.WeakReference;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.titanium.proxy.TiViewProxy;

public class RequestListener implements com.bumptech.glide.request.RequestListener {
    private WeakReference<TiViewProxy> proxy;
    private WeakReference<ProgressBar> progressBar;

    /**
     * Leaves the progress-bar reference null, which both callbacks check before touching the bar.
     */
    public RequestListener(TiViewProxy proxy){
        this.proxy = new WeakReference<>(proxy);
        this.progressBar = null;
    }

    public RequestListener(TiViewProxy proxy, ProgressBar progressBar){
        this.proxy = new WeakReference<>(proxy);
        this.progressBar = new WeakReference<>(progressBar);
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
        // Null once the proxy has been collected while the load was pending: no event is fired then.
        TiViewProxy viewProxy = proxy.get();
        if (viewProxy != null && viewProxy.hasListeners("error")) {
            KrollDict properties = viewProxy.getProperties();
            KrollDict error = new KrollDict();
            // The payload uses the proxy's current "image" property, not the model Glide actually
            // loaded.
            error.put("image", properties.getString("image"));
            error.put("reason", e.getMessage());
            viewProxy.fireEvent("error", error);
        }
        // Two checks are needed: the field is null when the one-argument constructor was used, and
        // its referent is null once the bar has been collected.
        if (progressBar != null){
            if (progressBar.get() != null) {
                progressBar.get().setVisibility(View.INVISIBLE);
            }
        }
        // Returning false lets Glide carry on with its normal failure handling on the target
        // instead of treating the failure as consumed.
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        TiViewProxy viewProxy = proxy.get();
        if (viewProxy != null && viewProxy.hasListeners("load")) {
            KrollDict properties = viewProxy.getProperties();
            KrollDict load = new KrollDict();
            load.put("image", properties.getString("image"));
            viewProxy.fireEvent("load", load);
        }
        if (progressBar != null){
            if (progressBar.get() != null) {
                progressBar.get().setVisibility(View.INVISIBLE);
            }
        }
        // False lets Glide go on to deliver the resource to the target as usual.
        return false;
    }
}

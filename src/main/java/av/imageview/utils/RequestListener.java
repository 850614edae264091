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

/**
 * Glide listener that turns load results into "load" and "error" events on a Titanium proxy.
 */
public class RequestListener implements com.bumptech.glide.request.RequestListener {
    /**
     * Weak references keep a pending request from holding the proxy or view in memory.
     */
    private WeakReference<TiViewProxy> proxy;
    private WeakReference<ProgressBar> progressBar;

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
        KrollDict properties = proxy.get().getProperties();
        if (proxy.get().hasListeners("error")) {
            KrollDict error = new KrollDict();
            error.put("image", properties.getString("image"));
            error.put("reason", e.getMessage());
            proxy.get().fireEvent("error", error);
        }
        // Null when built without a spinner; its referent may also have been cleared.
        if (progressBar != null){
            if (progressBar.get() != null) {
                progressBar.get().setVisibility(View.INVISIBLE);
            }
        }
        // Returning false leaves the failure to Glide's normal target handling.
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        KrollDict properties = proxy.get().getProperties();
        if (proxy.get().hasListeners("load")) {
            KrollDict load = new KrollDict();
            load.put("image", properties.getString("image"));
            proxy.get().fireEvent("load", load);
        }
        if (progressBar != null){
            if (progressBar.get() != null) {
                progressBar.get().setVisibility(View.INVISIBLE);
            }
        }
        // Returning false lets Glide still deliver the resource to the target.
        return false;
    }
}

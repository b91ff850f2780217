/*
 * A data binding for a layout with a FrameLayout root and a WebView, driven by one WebContent
 * model variable. setVariable and model field changes set dirty bits and request a rebind.
 * executeBindings later takes and clears the bits under the lock. If either of the low two bits is
 * set, it loads the model's url into the WebView, enables JavaScript, registers a JsBridge as
 * "Android" and sets a plain WebViewClient.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;

import androidx.databinding.ViewDataBinding;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;


public final class WebViewBinding extends ViewDataBinding {
    /**
     * Bit 0 (value 1) marks a model change and bit 1 (value 2) a full invalidation; starting at -1
     * leaves every bit set until the first binding pass.
     */
    public long dirtyFlags = -1L;
    private Object model;
    public final WebView webView;

    public WebViewBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 1);
        // mapBindings returns the two bound views in order, the FrameLayout at 0 and the WebView
        // at 1, and their tags are cleared after mapping.
        Object[] views = ViewDataBinding.mapBindings(bindingComponent, view, 2, null, null);
        FrameLayout frameLayout = (FrameLayout) views[0];
        frameLayout.setTag(null);
        WebView webView = (WebView) views[1];
        this.webView = webView;
        webView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            // The flags are read and cleared in one synchronized step, so changes that arrive
            // during binding set new bits for the next pass.
            this.dirtyFlags = 0;
        }
        WebContent webViewContent = (WebContent) this.model;
        // The mask 3 covers both bits, so flags 2 after invalidateAll and flags 1 after
        // setVariable both cause a reload.
        long maskedFlags = 3 & flags;
        String url;
        if (maskedFlags != 0 && webViewContent != null) {
            url = webViewContent.url;
        } else {
            url = null;
        }
        if (maskedFlags != 0) {
            WebView webView = this.webView;
            Intrinsics.checkNotNullParameter(webView, "webView");
            Intrinsics.checkNotNullParameter(url, "url");
            webView.loadUrl(url);
            webView.getSettings().setJavaScriptEnabled(true);
            Context context = webView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            webView.addJavascriptInterface(new JsBridge(context), "Android");
            webView.setWebViewClient(new WebViewClient());
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, so a pending model bit is dropped, but bit 1 alone still
            // passes the mask of 3.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object prevModel, int prevModeldHashCode) {
        // Only local field 0, which setVariable registers as the model, is tracked.
        if (localFieldId != 0) {
            return false;
        }
        WebContent content = (WebContent) prevModel;
        // Only a prevModeldHashCode of 0 marks the model dirty; any other value is ignored and
        // returns false.
        if (prevModeldHashCode != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public final boolean setVariable(int variableId, Object variableValue) {
        // Variable id 14 is the only one accepted; any other id returns false and changes nothing.
        if (14 != variableId) {
            return false;
        }
        WebContent webViewContent = (WebContent) variableValue;
        // updateRegistration links the model's change notifications to local field 0, which
        // onFieldChange checks.
        updateRegistration(0, webViewContent);
        this.model = webViewContent;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(14);
        requestRebind();
        return true;
    }
}

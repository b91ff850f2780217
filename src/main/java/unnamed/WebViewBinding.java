package unnamed;

import androidx.databinding.DataBindingComponent;

import androidx.databinding.ViewDataBinding;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public final class WebViewBinding extends DataBindingBase {
    public long dirtyFlags = -1L;
    public final WebView webView;

    public WebViewBinding(DataBindingComponent bindingComponent, View view) {
        Object[] views = ViewDataBinding.mapBindings(bindingComponent, view, 2, null, null);
        super(1, view, bindingComponent);
        FrameLayout frameLayout = (FrameLayout) views[0];
        frameLayout.setTag((Object) null);
        WebView webView = (WebView) views[1];
        this.webView = webView;
        webView.setTag((Object) null);
        attachRoot(view);
        markAllDirty();
    }

    @Override
    public final void runBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        WebContent webViewContent = (WebContent) this.model;
        long maskedFlags = 3 & flags;
        String url;
        if (maskedFlags != 0 && webViewContent != null) {
            url = webViewContent.url;
        } else {
            url = null;
        }
        if (maskedFlags != 0) {
            WebView webView = this.webView;
            WeakHashMap<RecyclerView, WeakReference<androidx.recyclerview.widget.j0>> adapterRefs = BindingAdapters.recyclerViewRefs;
            Intrinsics.checkNotNullParameter(webView, "webView");
            Intrinsics.checkNotNullParameter(url, "url");
            webView.loadUrl(url);
            webView.getSettings().setJavaScriptEnabled(true);
            Context context = webView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            webView.addJavascriptInterface(new JsBridge(context), "Android");
            webView.setWebViewClient(new AppWebViewClient());
        }
    }

    @Override
    public final boolean hasPendingChanges() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void markAllDirty() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        scheduleRebind();
    }

    @Override
    public final boolean onFieldChanged(int localFieldId, int prevModeldHashCode, Object prevModel) {
        if (localFieldId != 0) {
            return false;
        }
        WebContent content = (WebContent) prevModel;
        if (prevModeldHashCode != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public final boolean setVariableValue(int variableId, Object variableValue) {
        if (14 != variableId) {
            return false;
        }
        WebContent webViewContent = (WebContent) variableValue;
        registerObservable(0, webViewContent);
        this.model = webViewContent;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyChanged(14);
        scheduleRebind();
        return true;
    }
}

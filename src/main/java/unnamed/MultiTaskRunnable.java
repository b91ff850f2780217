/*
 * One Runnable class runs one of three jobs chosen by kind, and casts arg to whatever that job
 * needs. Kind 0 works on app locales through a Context. Kind 1 hands a Context, a new executor and
 * a shared callback to the profile installer package. Any other kind calls
 * onFrameAvailableForRendering on a VideoSink listener. If the arg type does not match the kind, a
 * ClassCastException is thrown when run is called.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.LocaleList;

import androidx.media3.exoplayer.video.VideoSink;

import java.lang.ref.WeakReference;

public final class MultiTaskRunnable implements Runnable {
    public final int kind;
    public final Object arg;

    public MultiTaskRunnable(int i, Object obj) {
        this.kind = i;
        this.arg = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (kind) {
            case 0:
                // On API 33+, hands the stored app locales to the platform once and enables the holder service
                if (Build.VERSION.SDK_INT >= 33) {
                    Context context;
                    // The holder service's enabled state works as a done marker. Everything below
                    // runs only while the setting is not 1 (enabled), and the component is set to
                    // 1 at the end, so later runs skip the work.
                    ComponentName name = new ComponentName(context = (Context) this.arg,
                            "androidx.appcompat.app.AppLocalesMetadataHolderService");
                    if (context.getPackageManager().getComponentEnabledSetting(name) != 1) {
                        LocaleListHolder locales;
                        resolved: {
                            // On supporting SDKs the locales come from a live delegate's locale
                            // service. Otherwise the stored static value is used, falling back to
                            // DEFAULT when it is null.
                            if (SdkChecks.isSupported()) {
                                CompactSet<WeakReference<androidx.appcompat.app.c>> delegates = androidx.appcompat.app.c.g;
                                IndexBasedIterator iterator = delegates.new ElementIterator();
                                // Cleared weak references and delegates without a context are
                                // skipped. The first delegate that has a context decides the
                                // result: a non-null locale service is used, and a null one ends
                                // the search with DEFAULT. Running out of delegates also gives
                                // DEFAULT.
                                while (true) {
                                    Object systemService;
                                    if (iterator.hasNext()) {
                                        androidx.appcompat.app.c delegate = (androidx.appcompat.app.c) ((WeakReference) iterator.next())
                                                .get();
                                        if (delegate == null) {
                                            continue;
                                        }
                                        Context delegateContext = delegate.e();
                                        if (delegateContext == null) {
                                            continue;
                                        }
                                        systemService = delegateContext.getSystemService("locale");
                                    } else {
                                        systemService = null;
                                    }
                                    if (systemService != null) {
                                        LocaleList list = androidx.appcompat.app.c.b.a(systemService);
                                        locales = new LocaleListHolder(new PlatformLocales(list));
                                        // The labeled break skips the DEFAULT assignment that
                                        // follows the loop.
                                        break resolved;
                                    }
                                    break;
                                }
                                locales = LocaleListHolder.DEFAULT;
                            } else {
                                locales = androidx.appcompat.app.c.c_3;
                                if (locales == null) {
                                    locales = LocaleListHolder.DEFAULT;
                                }
                            }
                        }
                        // Only an empty locale list triggers the tag lookup from the context and
                        // the call on the locale service. A non-empty list goes straight to
                        // enabling the component.
                        if (locales.impl.list.isEmpty()) {
                            String tags = androidx.appcompat.app.d.b(context);
                            Object systemService = context.getSystemService("locale");
                            if (systemService != null) {
                                androidx.appcompat.app.c.b.b(systemService, androidx.appcompat.app.c.a.a(tags));
                            }
                        }
                        // Flag value 1 is DONT_KILL_APP, so enabling the component does not stop
                        // the running app.
                        context.getPackageManager().setComponentEnabledSetting(name, 1, 1);
                    }
                }
                // This line runs on every kind-0 call, whatever the SDK level or component state.
                androidx.appcompat.app.c.f = true;
                return;
            case 1:
                {
                    ProfileInstallExecutor executor = new ProfileInstallExecutor();
                    androidx.profileinstaller.c.c_2 callback = androidx.profileinstaller.c.a;
                    // A new executor is created on each run and passed with the Context, the
                    // shared callback and false.
                    androidx.profileinstaller.c.b((Context) this.arg, executor, callback, false);
                    return;
                }
            default:
                ((VideoSink.Listener) this.arg).onFrameAvailableForRendering();
                return;
        }
    }
}

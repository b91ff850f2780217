/*
 * AppSdk passes the wall-clock time in milliseconds, its code and the logged text.
 */
package com.torvetia.app.sdk;

/** The measurement SDK's (Nielsen's, served nowhere) listener for its events; part of the stand-in AppSdk. */
public interface IAppNotifier {
    void onAppSdkEvent(long timestamp, int code, String description);
}

/*
 * Every call is dropped once the constructor has seen no appid; play clears earlier metadata and
 * playhead, so stop reports -1 until setPlayheadPosition follows loadMetadata, and a playhead set
 * before metadata is ignored without a notice.
 */
package com.torvetia.app.sdk;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

/**
 * Stand-in for the Nielsen measurement SDK's AppSdk (served nowhere). It checks the calls as the SDK
 * does (an app id to start, play before metadata, metadata before playhead), keeps the viewing
 * session's channel, metadata and playhead, tells the listener of each change (code 0, or 1 for a
 * refused call), and sends no measurement.
 */
public class AppSdk {
    public static final int EVENT_STARTUP = 2000;
    public static final int EVENT_INITIATE = 2001;
    public static final int EVENT_FATAL = 1;
    private static final String TAG = "AppSdk";

    private final IAppNotifier notifier;
    private final boolean valid;
    private JSONObject channel;
    private JSONObject metadata;
    private long playhead = -1;

    public AppSdk(Context context, JSONObject config, IAppNotifier notifier) {
        this.notifier = notifier;
        this.valid = config != null && config.optString("appid").length() > 0;
        notify(valid ? EVENT_STARTUP : EVENT_FATAL, valid ? "AppSdk started" : "AppSdk: no app id");
    }

    public boolean isValid() {
        return valid;
    }

    public void play(JSONObject channelInfo) {
        if (!valid) return;
        channel = channelInfo;
        metadata = null;
        playhead = -1;
        notify(EVENT_INITIATE, "play " + channelInfo);
    }

    public void loadMetadata(JSONObject contentMetadata) {
        if (!valid) return;
        if (channel == null) {
            notify(EVENT_FATAL, "loadMetadata before play");
            return;
        }
        metadata = contentMetadata;
        notify(0, "metadata " + contentMetadata.optString("assetid"));
    }

    public void setPlayheadPosition(long position) {
        if (!valid || metadata == null) return;
        playhead = position;
    }

    public void stop() {
        if (!valid) return;
        notify(0, "stop at " + playhead);
    }

    public void end() {
        if (!valid) return;
        channel = null;
        metadata = null;
        playhead = -1;
        notify(0, "end");
    }

    private void notify(int code, String description) {
        Log.d(TAG, description);
        if (notifier != null) {
            notifier.onAppSdkEvent(System.currentTimeMillis(), code, description);
        }
    }
}

/*
 * attach holds the activity only through a weak reference, so keeping it here does not stop a
 * destroyed activity from being collected.
 */
package dk.torletro.tvuniverse.tracking

import android.app.Activity
import java.lang.ref.WeakReference

/**
 * Stand-in: the analytics SDK's in-app messages, which the served mixpanel-android 7 no longer has
 * (it shows none). attach keeps the screen in front that messages would show on.
 */
class InAppMessageHandler {
    private var screen: WeakReference<Activity>? = null

    fun attach(activity: Activity) {
        screen = WeakReference(activity)
    }
}

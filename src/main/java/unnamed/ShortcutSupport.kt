/*
 * Registers one dynamic launcher shortcut to the TV guide, on API 25 and later only. The shortcut
 * reopens the calling activity's own class with the SHOW_EPG action, and a shortcut with the same
 * id is updated rather than added twice.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.os.Build
import yiuo.mobile.tv.R

/** The app's launcher shortcuts (Android 7.1 and later): the TV guide, opened by the screen that adds it. */
object ShortcutSupport {
    @JvmStatic
    fun isSupported(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1

    /**
     * Counts only dynamic shortcuts against the per-activity maximum; for example, 4 dynamic
     * shortcuts with a maximum of 4 counts as reached.
     */
    @JvmStatic
    fun isShortcutLimitReached(manager: ShortcutManager): Boolean =
        manager.dynamicShortcuts.size >= manager.maxShortcutCountPerActivity

    @JvmStatic
    fun setupShortcuts(activity: Activity) {
        if (!isSupported()) return
        val manager = activity.getSystemService(ShortcutManager::class.java) ?: return
        val guide = ShortcutInfo.Builder(activity, "tv_guide")
            .setShortLabel(activity.getString(R.string.GlobalActionTvGuide))
            .setIcon(Icon.createWithResource(activity, R.drawable.ic_tv_guide))
            .setIntent(Intent(activity, activity.javaClass).setAction("dk.torletro.tvuniverse.SHOW_EPG"))
            .build()
        // Adding beyond the maximum throws, so at the limit the guide is only updated.
        // updateShortcuts changes existing ids only, so a guide that is not yet present then stays
        // absent.
        if (manager.dynamicShortcuts.any { it.id == guide.id } || isShortcutLimitReached(manager)) manager.updateShortcuts(listOf(guide))
        else manager.addDynamicShortcuts(listOf(guide))
    }
}

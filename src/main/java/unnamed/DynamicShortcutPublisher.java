/*
 * Publishes three launcher shortcuts, for the TV guide, my page and live TV, and maps their intent
 * actions back to navigation actions. publishShortcuts gives each shortcut a label, an icon and an
 * intent to MainNavigationActivity carrying one action string. resolveShortcutAction recognises
 * exactly those three strings, so the two methods must be changed together.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.os.Build;

import dk.torletro.navigation.MainNavigationActivity;

import java.util.ArrayList;

import yiuo.mobile.tv.R;

@TargetApi(25)
public final class DynamicShortcutPublisher implements ShortcutHandler {
    @Override
    public final void publishShortcuts(Context context) {
        ShortcutManager shortcutManager;
        // Skips publishing below API 25, when no ShortcutManager is available, or when two or more
        // dynamic shortcuts already exist. With zero or one existing shortcut, the full list of
        // three is set.
        if (Build.VERSION.SDK_INT >= 25 && (shortcutManager = context.getSystemService(ShortcutManager.class)) != null && shortcutManager.getDynamicShortcuts().size() <= 1) {
            ArrayList arrayList = new ArrayList();
            Intent intent = new Intent(context, MainNavigationActivity.class);
            // A single intent object serves all three shortcuts, and its action is set just before
            // each shortcut is built.
            intent.setFlags(603979776);
            arrayList.add(TvGuideShortcutHelper.newBuilder(context).setShortLabel(context.getString(R.string.GlobalActionTvGuide)).setIcon(Icon.createWithResource(context, R.drawable.ic_tv_guide)).setIntent(intent.setAction("dk.torletro.SHOW_EPG")).build());
            arrayList.add(ShortcutHelper.newShowMyPageShortcutBuilder(context).setShortLabel(context.getString(R.string.MyPageTitle)).setIcon(Icon.createWithResource(context, R.drawable.ic_profile)).setIntent(intent.setAction("dk.torletro.SHOW_MIN_SIDE")).build());
            arrayList.add(LiveTvShortcutHelper.newBuilder(context).setShortLabel(context.getString(R.string.GlobalLiveTv)).setIcon(Icon.createWithResource(context, R.drawable.ic_live_icon)).setIntent(intent.setAction("dk.torletro.SHOW_LIVE_TV")).build());
            DynamicShortcuts.set(shortcutManager, arrayList);
        }
    }

    @Override
    public final ShortcutHandler.Action resolveShortcutAction(String str) {
        if (str.equals("dk.torletro.SHOW_MIN_SIDE")) {
            return ShortcutHandler.Action.ShowMyPage.INSTANCE;
        }
        if (str.equals("dk.torletro.SHOW_EPG")) {
            return ShortcutHandler.Action.ShowTvGuide.INSTANCE;
        }
        if (str.equals("dk.torletro.SHOW_LIVE_TV")) {
            return ShortcutHandler.Action.ShowLiveTv.INSTANCE;
        }
        return null;
    }
}

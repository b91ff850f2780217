/*
 * Pairs the watch-TV and TV-guide toolbar actions with their view id and their title, icon and
 * layout resources.
 */
package dk.torletro.navigation

import yiuo.mobile.tv.R

enum class ToolbarMenuItem(
    val id: Int,
    val title: Int,
    val iconRes: Int,
    val layoutRes: Int
) {

    WATCH_TV(
        id = R.id.action_watch_tv,
        title = R.string.GlobalActionWatchTv,
        iconRes = R.drawable.ic_live_tv,
        layoutRes = R.layout.toolbar_menu_watch_tv
    ),
    EPG(
        id = R.id.action_tv_guide,
        title = R.string.GlobalActionTvGuide,
        iconRes = R.drawable.ic_tv_guide,
        layoutRes = R.layout.toolbar_menu_tv_guide
    )
}

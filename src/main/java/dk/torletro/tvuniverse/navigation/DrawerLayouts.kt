/*
 * Start-edge shortcuts for DrawerLayout; closeMenu is just another name for closeDrawer.
 */
package dk.torletro.tvuniverse.navigation

import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout

/** The older navigation screen's drawer sits at the start edge. */
fun DrawerLayout.isDrawerOpen(): Boolean = isDrawerOpen(GravityCompat.START)

/**
 * The one-argument closeDrawer animates the drawer shut.
 */
fun DrawerLayout.closeDrawer() = closeDrawer(GravityCompat.START)

fun DrawerLayout.closeMenu() = closeDrawer()

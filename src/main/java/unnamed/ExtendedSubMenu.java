/*
 * Joins AppMenu and Android's SubMenu in one interface, adding no members.
 */
package unnamed;

import android.view.SubMenu;

public interface ExtendedSubMenu extends AppMenu, SubMenu
{
}

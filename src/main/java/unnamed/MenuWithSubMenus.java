/*
 * Menu whose addSubMenu creates a regular item, attaches a new NestedMenuPopup tied to this menu
 * and that item, sets the popup's header title from the item's field e, and returns the popup as
 * the SubMenu.
 */
package unnamed;

import android.content.Context;
import android.view.SubMenu;

public final class MenuWithSubMenus extends androidx.appcompat.view.menu.f {
    public MenuWithSubMenus(Context context) {
        super(context);
    }

    @Override // androidx.appcompat.view.menu.f, android.view.Menu
    public final SubMenu addSubMenu(int i, int i2, int i3, CharSequence charSequence) {
        androidx.appcompat.view.menu.h item = a(i, i2, i3, charSequence);
        NestedMenuPopup nestedMenuPopup = new NestedMenuPopup(this.a_4, this, item);
        item.o = nestedMenuPopup;
        nestedMenuPopup.setHeaderTitle(item.e);
        return nestedMenuPopup;
    }
}
